package unnamed;

import java.text.DecimalFormat;

public class FileSizeUtils {

    /** The size as its number and its unit, e.g. {"1.5", "MB"}. */
    public static String[] splitSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new String[]{new DecimalFormat("0.#").format(value), units[unit]};
    }
}
