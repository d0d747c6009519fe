/*
 * Thin wrappers over one private preferences file named sp_helper, fetched again on every call
 * through the application context. Writes use apply, so they return before the data reaches disk.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored settings (SharedPreferences). */
public class SpHelper {

    private static SharedPreferences sp() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences("sp_helper", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * A key that was never written reads as 0.
     */
    public static long getLong(String key) {
        return sp().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    /**
     * A key that was never written reads as null.
     */
    public static String getString(String key) {
        return sp().getString(key, null);
    }
}
