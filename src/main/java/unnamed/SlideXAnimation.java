/*
 * Moves a view sideways frame by frame, from a start offset to a target offset, and stores each
 * offset in the lock-screen layout as it goes.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.oppo.wallpaper.view.LockScreenLayout;

/** Slides the target's content sideways from one offset to another. */
public class SlideXAnimation extends Animation {
    private final LockScreenLayout layout;
    private final int toValue;
    private final float fromOffsetX;
    private final View target;

    public SlideXAnimation(LockScreenLayout layout, int toValue, float fromOffsetX, View target) {
        this.layout = layout;
        this.toValue = toValue;
        this.fromOffsetX = fromOffsetX;
        this.target = target;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear between the two ends: going from 0 to 300, time 0.5 gives 150, so the view is
        // scrolled to -150 and its content shifts 150 px right.
        float offsetX = fromOffsetX + (toValue - fromOffsetX) * interpolatedTime;
        LockScreenLayout.setOffsetX(layout, offsetX);
        target.scrollTo((int) -offsetX, 0);
    }
}
