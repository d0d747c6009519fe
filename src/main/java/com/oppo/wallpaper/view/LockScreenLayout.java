/*
 * Turns one touch gesture on this layout into either a tap on one of two function buttons or a
 * rightward or upward slide, then finishes it with a 300 ms animation. onTouch records the down
 * point. Once the drag passes the touch slop, it moves from idle to a horizontal or vertical
 * slide, and while sliding it scrolls the view by an offset clamped at zero. On release it either
 * animates the offset back to zero or carries it on to the full width or height, depending on
 * whether one third of that size was passed. onFinishInflate must run before touches arrive, since
 * it loads the slop, the tap distance and the buttons.
 */
package com.oppo.wallpaper.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.obraren.sceneadsdk.R;

import unnamed.SlideXAnimation;
import unnamed.SlideXEndListener;
import unnamed.SlideYAnimation;
import unnamed.SlideYEndListener;
import unnamed.SlideListener;
import unnamed.SlideCallbacks;

public class LockScreenLayout extends ConstraintLayout implements View.OnTouchListener,
        SlideCallbacks.SlideCallback {

    /**
     * Only a release returns the state to STATE_IDLE; in STATE_LOCKED every event is consumed with
     * no effect.
     */
    private static final int STATE_IDLE = 0; // 默认状态
    private static final int STATE_HORIZONTAL_SLIDE = 1; // 水平滑动状态
    private static final int STATE_VERTICAL_SLIDE = 2; // 垂直滑动状态
    private static final int STATE_LOCKED = 3; // 不响应触摸的状态

    /**
     * A release commits only when the offset is at least a third of the size: with a width of 1080
     * px, an offset of 400 (0.37) animates on to 1080, while 300 (0.28) animates back to 0.
     */
    private static final float SLIDE_THRESHOLD_RATIO = 1f / 3; // 触发移动动画的滑动距离阈值

    /**
     * The two delays below work out to 500 ms and 2000 ms.
     */
    private static final int MILLIS_PER_SECOND = 1000;
    private static final long SHORT_DELAY_MILLIS = MILLIS_PER_SECOND / 2;
    private static final long LONG_DELAY_MILLIS = 2 * MILLIS_PER_SECOND;

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    /**
     * Offsets are pixel distances from where the slide began, never negative during a drag, and
     * are the start value of the release animations.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Distance in pixels that the tap animation moves to, loaded from a dimension resource at
     * inflate.
     */
    private int moveDistance;
    private int touchSlop;

    private ImageView phoneCallButton;
    private ImageView takePhotoButton;

    private SlideListener listener;

    private int state = STATE_IDLE;
    private boolean phoneCallPressed = false;
    private boolean takePhotoPressed = false;
    /**
     * Vertical moves change offsetY only while this is true, and it starts false; horizontal moves
     * are enabled from the start.
     */
    private boolean verticalScrollEnabled = false;
    private boolean horizontalScrollEnabled = true;

    public LockScreenLayout(Context context) {
        super(context);
    }

    public LockScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockScreenLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Either button lookup may give null if the layout lacks that id; isTouchInside then
        // treats that button as never touched.
        moveDistance = getResources().getDimensionPixelSize(R.dimen.lockersdk_lock_screen_function_button_click_move_distance);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // The layout listens to its own touches, so the view passed to onTouch is this layout.
        setOnTouchListener(this);
        phoneCallButton = findViewById(com.obraren.wallpaper.R.id.lock_screen_phone_call);
        takePhotoButton = findViewById(com.obraren.wallpaper.R.id.lock_screen_take_photo);
    }

    public void setListener(SlideListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessors for the slide animations and their end listeners.
     */
    public static SlideListener getListener(LockScreenLayout layout) {
        return layout.listener;
    }

    /**
     * Lets another class set the offset that the next release and animation start from.
     */
    public static void setOffsetX(LockScreenLayout layout, float offsetX) {
        layout.offsetX = offsetX;
    }

    public static void setOffsetY(LockScreenLayout layout, float offsetY) {
        layout.offsetY = offsetY;
    }

    /**
     * Animates the given view to toValue along Y with both end flags off, as the vertical revert
     * path does.
     */
    public static void dispatchAnimateToY(LockScreenLayout layout, View view, int toValue) {
        layout.animateToY(view, toValue, false, false);
    }

    /**
     * A null view counts as not touched, so a missing button can never be pressed.
     */
    private boolean isTouchInside(View view, float x, float y) {
        if (view == null) {
            return false;
        }
        RectF viewRect = getViewRect(view);
        return viewRect.contains(x, y);
    }

    /**
     * Builds the view's bounds in screen coordinates; a 120 px square button placed at (100, 1800)
     * gives the rectangle (100, 1800, 220, 1920).
     */
    private RectF getViewRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /**
     * Returns true in every case, so the checks in the move branches never end a slide early.
     */
    private boolean canScroll() {
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (state == STATE_LOCKED) {
            return true;
        }
        // These are relative to this view, whereas the button test below uses raw screen
        // coordinates.
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // The pressed flags are only acted on at release, and only if no slide started in
                // between. The buttons' rectangles are in screen coordinates, as the raw point is.
                takePhotoPressed = isTouchInside(takePhotoButton, event.getRawX(), event.getRawY());
                phoneCallPressed = isTouchInside(phoneCallButton, event.getRawX(), event.getRawY());
                break;
            // A cancel is handled as a release, so an interrupted gesture also completes or
            // reverts its slide.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_IDLE) {
                    // A tap on a button with no slide in between moves this layout to moveDistance
                    // with the runnable flag on; this is the only call that sets that flag.
                    if (phoneCallPressed || takePhotoPressed) {
                        animateToY(this, moveDistance, false, true);
                    }
                } else if (state == STATE_HORIZONTAL_SLIDE) {
                    int width = getMeasuredWidth();
                    float offset = offsetX / width;
                    // The end-point checks skip an animation when the offset is already at its
                    // target.
                    if (offset < SLIDE_THRESHOLD_RATIO) {
                        if (offsetX != 0) {
                            animateToX(view, 0, false);
                        }
                    } else {
                        // Committing passes postRemoved as true to the end listener; reverting
                        // passes false.
                        if (offsetX != width) {
                            animateToX(view, width, true);
                        }
                    }
                } else if (state == STATE_VERTICAL_SLIDE) {
                    int height = getMeasuredHeight();
                    float offset = offsetY / height;
                    if (offset < SLIDE_THRESHOLD_RATIO) {
                        if (this.offsetY != 0) {
                            animateToY(view, 0, false, false);
                        }
                    } else {
                        if (this.offsetY != height) {
                            animateToY(view, height, true, false);
                        }
                    }
                }
                // Every release resets to idle whichever branch ran, so the next down starts a
                // fresh gesture.
                state = STATE_IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_IDLE) {
                    // Only a rightward or upward drag starts a slide, and rightward is tested
                    // first, so with a slop of 24 px a drag 30 px right and 40 px up becomes
                    // horizontal. The position at the crossing becomes the origin, so the slop
                    // itself is not part of the offset.
                    if (x - downX > touchSlop) {
                        state = STATE_HORIZONTAL_SLIDE;
                        lastX = x;
                    } else if (downY - y > touchSlop) {
                        state = STATE_VERTICAL_SLIDE;
                        this.lastY = y;
                    }
                } else if (state == STATE_HORIZONTAL_SLIDE) {
                    if (!canScroll()) {
                        state = STATE_IDLE;
                        break;
                    }
                    if (horizontalScrollEnabled) {
                        // Leftward travel past the origin is pinned at 0; scrolling to -offsetX
                        // shifts the content right, so with lastX 200 and x 500 the content moves
                        // 300 px right.
                        offsetX = x - lastX;
                        if (offsetX < 0) {
                            offsetX = 0;
                        }
                        view.scrollTo((int) -offsetX, 0);
                    }
                } else if (state == STATE_VERTICAL_SLIDE) {
                    if (!canScroll()) {
                        state = STATE_IDLE;
                        break;
                    }
                    if (verticalScrollEnabled) {
                        // An upward drag gives a positive offset, and scrolling to +offsetY shifts
                        // the content up by that amount.
                        offsetY = lastY - y;
                        if (offsetY < 0) {
                            offsetY = 0;
                        }
                        view.scrollTo(0, (int) offsetY);
                    }
                }
                break;
        }
        // Consuming every event, including the down, keeps the move and up events of the gesture
        // coming to this listener.
        return true;
    }

    /**
     * The animation starts from the current offsetX and runs 300 ms on a decelerating curve. It is
     * started on this layout even though it is given the target view, and the flag and target are
     * handed to the end listener as given.
     */
    private void animateToX(View view, int toValue, boolean postRemoved) {
        Animation animation = new SlideXAnimation(this, toValue, offsetX, view);
        animation.setAnimationListener(new SlideXEndListener(this, postRemoved, toValue));
        animation.setDuration(300);
        animation.setInterpolator(new LinearOutSlowInInterpolator());
        startAnimation(animation);
    }

    /**
     * Same as animateToX on the Y axis, starting from offsetY; postRunnable and the view also go
     * to the end listener.
     */
    private void animateToY(View view, int toValue, boolean postRemoved, boolean postRunnable) {
        Animation animation = new SlideYAnimation(this, toValue, offsetY, view);
        animation.setAnimationListener(new SlideYEndListener(this, postRemoved, postRunnable, view));
        animation.setDuration(300);
        animation.setInterpolator(new LinearOutSlowInInterpolator());
        startAnimation(animation);
    }

    /**
     * Each SlideCallback method has an empty body, so those callbacks change nothing here.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onClick() {

    }

    @Override
    public void onIndexChanged(int index) {

    }

    @Override
    public void onStart() {

    }
}
