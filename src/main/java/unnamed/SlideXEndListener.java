/*
 * Finishes a sideways slide. When the animation ends it sets the layout's offset to the exact
 * target; then, if the slide was meant to remove the screen, it tells the layout's slide listener.
 */
package unnamed;

import android.view.animation.Animation;

import com.oppo.wallpaper.view.LockScreenLayout;

/** At the end of a sideways slide: the offset is the target; slid off, the listener unlocks. */
public class SlideXEndListener implements Animation.AnimationListener {
    private final LockScreenLayout layout;
    private final boolean postRemoved;
    private final int toValue;

    public SlideXEndListener(LockScreenLayout layout, boolean postRemoved, int toValue) {
        this.layout = layout;
        this.postRemoved = postRemoved;
        this.toValue = toValue;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LockScreenLayout.setOffsetX(layout, toValue);
        SlideListener listener = LockScreenLayout.getListener(layout);
        // The listener is read from the layout at the end rather than stored here; if none is set
        // or postRemoved is false, only the offset is updated.
        if (postRemoved && listener != null) {
            listener.onSlideFinish();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
