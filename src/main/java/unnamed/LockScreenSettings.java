package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.sceneadsdk.lockscreen.base.LockCompatUtils;

/**
 * The lock screen's switches.
 */
public class LockScreenSettings {

    private final Context context;
    private final SharedPreferences sp;

    private LockScreenSettings(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("scenesdk_lockscreen", Context.MODE_PRIVATE);
    }

    public static LockScreenSettings getInstance(Context context) {
        return new LockScreenSettings(context);
    }

    /** It shows only if this app also ranks first among the installed apps carrying it. */
    public void setCanShowLockScreen(boolean canShow) {
        sp.edit().putBoolean("can_show_lock_screen", canShow && LockCompatUtils.isTopHost(context)).apply();
    }

    public void setShowWelfareEntrance(boolean show) {
        sp.edit().putBoolean("show_welfare_entrance", show).apply();
    }
}
