package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

public class LockScreenUtils {

    /** The lock screen's look: style 1 (LockScreenViewStyle1) is the one there is. */
    public static Style getStyle(Context context) {
        return new Style(1);
    }

    /** While the keyguard is locked or the screen is off, the lock screen shows over it. */
    public static boolean shouldShowLockScreen(Context context) {
        return context.getSystemService(KeyguardManager.class).isKeyguardLocked()
                || !context.getSystemService(PowerManager.class).isInteractive();
    }

    public static boolean isKeyguardSecure(Context context) {
        return context.getSystemService(KeyguardManager.class).isKeyguardSecure();
    }

    public static class Style {
        private final int styleId;

        Style(int styleId) {
            this.styleId = styleId;
        }

        public int getStyleId() {
            return styleId;
        }
    }
}
