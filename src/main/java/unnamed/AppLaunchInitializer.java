/*
 * Each init call adds one to "launch_times" in the "scenesdkother" preferences, starting from 0,
 * so the first call stores 1.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the app's launches.
 */
public class AppLaunchInitializer {
    public static void init(Application application) {
        SharedPreferences sp = application.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE);
        sp.edit().putInt("launch_times", sp.getInt("launch_times", 0) + 1).apply();
    }
}
