/*
 * Inflates the tips layout once and adds or removes that same view as a floating window drawn over
 * other apps. Both show and hide check whether the view is attached, so repeated calls do nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fenberen.ringshow.accessibilitysuper.guide.TipsWindowViewManager$1;
import com.fenberen.ringshow.accessibilitysuper.guide.TipsWindowViewManager$2;
import com.lorvaria.cleaner.R;

/** The floating tips window of the accessibility-permission guide, with two close controls. */
public class TipsWindowViewManager {
    private final WindowManager windowManager;
    private final View view;

    public TipsWindowViewManager(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Inflated with no parent, so the layout's root params are dropped; the window params
        // built in show take their place.
        view = LayoutInflater.from(context).inflate(R.layout.layout_tips_window, null);
        view.findViewById(R.id.tips_close).setOnClickListener(new TipsWindowViewManager$1(this));
        // Both close controls get a listener created with this manager.
        view.findViewById(R.id.tips_know).setOnClickListener(new TipsWindowViewManager$2(this));
    }

    public void show() {
        if (view.getParent() == null) {
            // The window is full width, content height and non-focusable, so key input keeps going
            // to the app behind it. From Android 8.0 the overlay window type is required; older
            // versions use the phone type.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            // Pins the window to the bottom edge of the screen.
            params.gravity = Gravity.BOTTOM;
            windowManager.addView(view, params);
        }
    }

    public void hide() {
        if (view.getParent() != null) {
            windowManager.removeView(view);
        }
    }
}
