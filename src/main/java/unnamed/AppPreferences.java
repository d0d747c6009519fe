package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** What the clean tab keeps between starts: whether the new-user guide was shown, the last battery level. */
public class AppPreferences {

    private static SharedPreferences sp() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static boolean isNewUserGuideShown() {
        return sp().getBoolean("new_user_guide_shown", false);
    }

    public static void setNewUserGuideShown(boolean shown) {
        sp().edit().putBoolean("new_user_guide_shown", shown).apply();
    }

    public static void setBatteryLevel(String level) {
        sp().edit().putString("battery_level", level).apply();
    }

    /** The battery level (percent) last reported, or null. */
    public static String getBatteryLevel() {
        return sp().getString("battery_level", null);
    }
}
