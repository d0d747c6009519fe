/*
 * Reads and writes booleans in the private preference file shared_prefs, opening it on each call.
 * Android returns the same cached instance for a given name, so a put is visible to the next get.
 */
package unnamed;

import android.content.Context;

/** Flags kept in the app's shared preferences. */
public class SharedPrefs {

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // defValue is returned when the key has never been set.
        return context.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
