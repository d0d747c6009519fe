package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * File helpers.
 */
public class FileUtil {
    /** Appends the text to the file, making its folder first; false if it can't be written. */
    public static boolean appendToFile(String path, String content) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
