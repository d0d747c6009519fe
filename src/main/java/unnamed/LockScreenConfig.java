package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The lock screen's settings; news shows unless switched off.
 */
public class LockScreenConfig {

    private final SharedPreferences preferences;

    private LockScreenConfig(Context context) {
        preferences = context.getSharedPreferences("sceneadsdk_lock_screen", Context.MODE_PRIVATE);
    }

    /** The state is kept in preferences, so each instance reads the same. */
    public static LockScreenConfig getInstance(Context context) {
        return new LockScreenConfig(context);
    }

    public boolean isNewsEnabled() {
        return preferences.getBoolean("news_enabled", true);
    }
}
