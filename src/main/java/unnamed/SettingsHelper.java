package unnamed;

import android.content.Context;

public class SettingsHelper {

    /** The settings (permission guide) entry stays hidden during app-store review. */
    public static boolean shouldHideSettingEntry(Context context) {
        return ReviewModeUtil.isReviewMode(context);
    }
}
