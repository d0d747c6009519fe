/*
 * Switches a page between a plainly coloured status bar and a layout drawn behind the bar, and
 * sizes a spacer view to the system's status bar height.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Status bar looks. Immersive pages draw under a tinted status bar and keep a spacer of its height
 * above their content.
 */
public class StatusBarUtils {

    public static void setStatusBar(Activity activity, boolean immersive, int color, int tintColor) {
        // Only the immersive case changes the decor view's flags; other calls leave the existing
        // flags as they were.
        if (immersive) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        activity.getWindow().setStatusBarColor(immersive ? tintColor : color);
    }

    public static void setTranslucent(Activity activity) {
        setStatusBar(activity, true, Color.TRANSPARENT, Color.TRANSPARENT);
    }

    public static void fitStatusBarHeight(Context context, View view) {
        // Looks up the system's own dimension resource; when it is absent the id is 0 and the
        // spacer gets height 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The view must already have layout params, since these are changed in place.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        view.setLayoutParams(params);
    }
}
