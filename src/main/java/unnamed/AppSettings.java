package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's saved settings. */
public class AppSettings {
    private static final String KEY_JUNK_CLEAN_FREQUENCY = "junk_clean_frequency";
    private static final String KEY_MEMORY_THRESHOLD = "memory_threshold";
    private static final String KEY_CITY = "city";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static void saveJunkCleanFrequency(Context context, int days) {
        getPreferences(context).edit().putInt(KEY_JUNK_CLEAN_FREQUENCY, days).apply();
    }

    /** Days between junk cleans: 1, 3 or 7; 1 until one is saved. */
    public static int getJunkCleanFrequency(Context context) {
        return getPreferences(context).getInt(KEY_JUNK_CLEAN_FREQUENCY, 1);
    }

    public static void saveMemoryThreshold(Context context, float threshold) {
        getPreferences(context).edit().putFloat(KEY_MEMORY_THRESHOLD, threshold).apply();
    }

    /** Share of the memory in use (0 to 1) above which the app warns; 0.8 until one is saved. */
    public static float getMemoryThreshold(Context context) {
        return getPreferences(context).getFloat(KEY_MEMORY_THRESHOLD, 0.8f);
    }

    /** The place the device was located in. */
    public static void saveLocation(String city, String province) {
        getPreferences(AppContextHolder.getInstance().getContext()).edit()
                .putString("location_city", city).putString("location_province", province).apply();
    }

    /** The lock screen's city. */
    public static void saveCity(String city) {
        getPreferences(AppContextHolder.getInstance().getContext()).edit().putString(KEY_CITY, city).apply();
    }

    public static String getCity() {
        return getPreferences(AppContextHolder.getInstance().getContext()).getString(KEY_CITY, null);
    }

    /** Notes that the game accelerator was used. */
    public static void markGameAccelerate(Context context) {
        getPreferences(context).edit().putBoolean("game_accelerated", true).apply();
    }
}
