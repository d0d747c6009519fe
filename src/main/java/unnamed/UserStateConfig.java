package unnamed;

import android.text.format.DateUtils;

/** The user's state: new within a day of the app's first start; in the newbie guide until its first result page closes. */
public class UserStateConfig {

    public static boolean isNewUser() {
        long firstStart = SpHelper.getLong("first_start_time");
        if (firstStart == 0) {
            firstStart = System.currentTimeMillis();
            SpHelper.putLong("first_start_time", firstStart);
        }
        return System.currentTimeMillis() - firstStart < DateUtils.DAY_IN_MILLIS;
    }

    public static boolean isInNewbieGuide() {
        return SharedPrefs.getBoolean(AppContextHolder.getInstance().getContext(), "in_newbie_guide", true);
    }

    public static void setInNewbieGuide(boolean inGuide) {
        SharedPrefs.putBoolean(AppContextHolder.getInstance().getContext(), "in_newbie_guide", inGuide);
    }
}
