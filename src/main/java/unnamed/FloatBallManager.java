/*
 * Builds a green oval view as the ball and wraps it in FloatBall, which adds it to and removes it
 * from the WindowManager, and builds a focusable popup holding a single close button. Tapping the
 * ball drops the popup below it. The close button's listener is a separate class that reaches the
 * ball and the menu through the static getters. show only adds the ball; the menu appears on a
 * tap.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.floatball.FloatBallManager$2;

/** The ball floating over other apps. A tap on it opens its menu, whose close button takes both away. */
public class FloatBallManager {
    private final FloatBall floatBall;
    private final PopupWindow floatMenu;

    public FloatBallManager(Context context) {
        View ball = new View(context);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(0xFF2E7D32);
        ball.setBackground(shape);
        // The ball is 48 dp square, converted to pixels with the screen density; density 2.75
        // gives 132 px.
        floatBall = new FloatBall(ball, (int) (48 * context.getResources().getDisplayMetrics().density));
        Button close = new Button(context);
        close.setText(R.string.float_ball_close);
        close.setOnClickListener(new FloatBallManager$2(this));
        // Focusable true lets the popup take input focus while it is shown.
        floatMenu = new PopupWindow(close, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ball.setOnClickListener(v -> floatMenu.showAsDropDown(ball));
    }

    public void show() {
        floatBall.show();
    }

    /**
     * Static accessors let the separate listener class reach these private fields.
     */
    public static FloatBall getFloatBall(FloatBallManager manager) {
        return manager.floatBall;
    }

    public static PopupWindow getFloatMenu(FloatBallManager manager) {
        return manager.floatMenu;
    }

    /** The ball's view in a window of its own over the other apps. */
    public static class FloatBall {
        private final View view;
        private final WindowManager.LayoutParams params;
        private boolean shown;

        FloatBall(View view, int size) {
            this.view = view;
            // From API 26 (O) an overlay window must use TYPE_APPLICATION_OVERLAY, older releases
            // TYPE_PHONE, and adding it needs the overlay permission. FLAG_NOT_FOCUSABLE leaves
            // key input with the app beneath, and TRANSLUCENT keeps the oval's corners
            // see-through.
            params = new WindowManager.LayoutParams(size, size, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }

        void show() {
            // The shown flag keeps a second show from adding the same view again, which
            // WindowManager rejects with an exception.
            if (!shown) {
                ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
                shown = true;
            }
        }

        public void hide() {
            // Removal runs only while shown, so hide before show, or hide twice, does nothing.
            if (shown) {
                ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(view);
                shown = false;
            }
        }
    }
}
