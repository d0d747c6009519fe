/*
 * Drives a vertical scroll animation. Each frame interpolates between a start offset and an end
 * offset, stores that offset on the layout and scrolls the target view to it, so the layout and
 * the view stay in step.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.oppo.wallpaper.view.LockScreenLayout;

/** Slides the target's content up from one offset to another. */
public class SlideYAnimation extends Animation {
    private final LockScreenLayout layout;
    private final int toValue;
    private final float fromOffsetY;
    private final View target;

    public SlideYAnimation(LockScreenLayout layout, int toValue, float fromOffsetY, View target) {
        this.layout = layout;
        this.toValue = toValue;
        this.fromOffsetY = fromOffsetY;
        this.target = target;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The blend is linear: from 0 to 300, an interpolated time of 0.5 gives 150.
        float offsetY = fromOffsetY + (toValue - fromOffsetY) * interpolatedTime;
        LockScreenLayout.setOffsetY(layout, offsetY);
        target.scrollTo(0, (int) offsetY);
    }
}
