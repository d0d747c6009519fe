package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarHelper {

    /** Lays the page under a translucent status bar; the view, if any, moves down below the bar. */
    public static void setTranslucent(Activity activity, View view) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (view != null) {
            BarUtils.addMarginTopEqualStatusBarHeight(view);
        }
    }
}
