/*
 * Handles the end of a slide animation with two independent follow-ups chosen at construction. One
 * tells the layout's slide listener that the slide finished; the other queues a move of the target
 * back to offset 0. Both may run, or neither.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.oppo.wallpaper.view.LockScreenLayout;

/**
 * At the end of an upward slide: slid off, the listener unlocks; a button's hint slides back down.
 */
public class SlideYEndListener implements Animation.AnimationListener {
    private final LockScreenLayout layout;
    private final boolean postRemoved;
    private final boolean postRunnable;
    private final View target;

    public SlideYEndListener(LockScreenLayout layout, boolean postRemoved, boolean postRunnable, View target) {
        this.layout = layout;
        this.postRemoved = postRemoved;
        this.postRunnable = postRunnable;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The listener is read at end time, so one set after the animation started is still told;
        // a null listener skips only this step.
        SlideListener listener = LockScreenLayout.getListener(layout);
        if (postRemoved && listener != null) {
            listener.onSlideFinish();
        }
        if (postRunnable) {
            // Posted rather than run at once, so the move back to 0 starts only after this end
            // callback has returned.
            target.post(() -> LockScreenLayout.dispatchAnimateToY(layout, target, 0));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
