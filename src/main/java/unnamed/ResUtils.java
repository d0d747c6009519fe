package unnamed;

import android.content.res.Resources;

import androidx.core.content.ContextCompat;

public class ResUtils {

    /** The dimension in pixels, or defValue when the resource can't be read. */
    public static float getDimension(int resId, int defValue) {
        try {
            return AppContextHolder.getInstance().getContext().getResources().getDimension(resId);
        } catch (Resources.NotFoundException e) {
            return defValue;
        }
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(AppContextHolder.getInstance().getContext(), resId);
    }
}
