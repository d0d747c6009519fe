package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/** Sets up a lock screen's window: its content reaches under the status bar. */
public class LockScreenHelper {

    public static void init(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
