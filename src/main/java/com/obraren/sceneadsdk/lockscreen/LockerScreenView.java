/*
 * Reads the time and charge views from its inflated children and refreshes them by posting itself
 * as a Runnable at each minute boundary. When the layout has a news container, it embeds the news
 * fragment there, and it reports a rightward swipe to its SlideListener. The host calls resume and
 * pause with its lifecycle, then destroy to stop the ticks and drop the listener.
 */
package com.obraren.sceneadsdk.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.lockscreen.fragment.LockNewsFragment;

import unnamed.SlideListener;

/**
 * The charging lock screen: time, battery charge and, in the news layout, the lock-screen news.
 * A slide to the right over a third of its width unlocks. While resumed the time follows the
 * clock.
 */
public class LockerScreenView extends LinearLayout implements Runnable {

    private SlideListener slideListener;
    private float downX;

    public LockerScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        // Only a layout with the news container gets the fragment. replace keeps a single fragment
        // there if this is called again, and commitAllowingStateLoss does not throw after the host
        // has saved its state.
        if (findViewById(R.id.lockersdk_news_container) != null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.lockersdk_news_container, LockNewsFragment.newInstance()).commitAllowingStateLoss();
        }
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    /** Shows the time and charge now and again at each minute. */
    public void resume() {
        // Drops any pending tick first, so repeated resumes never leave two refresh chains posted.
        removeCallbacks(this);
        run();
    }

    public void pause() {
        removeCallbacks(this);
    }

    public void destroy() {
        pause();
        slideListener = null;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        ((TextView) findViewById(R.id.lockersdk_time)).setText(DateFormat.format("HH:mm", now));
        // Passing a null receiver only reads the sticky battery intent; nothing stays registered.
        Intent battery = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Level as a percentage of scale, with scale floored at 1 so it never divides by zero;
        // e.g. level 45 of scale 50 gives 90. With no battery intent the level shows as 0.
        int level = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                / Math.max(1, battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
        ((TextView) findViewById(R.id.lockersdk_charge)).setText(getContext().getString(R.string.lockersdk_charging, level));
        // Delay to the next whole minute; e.g. at 12:00:42.500, now % 60000 is 42500, so the next
        // run is 17500 ms later, at 12:01:00.
        postDelayed(this, DateUtils.MINUTE_IN_MILLIS - now % DateUtils.MINUTE_IN_MILLIS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The down position is kept so the up event can measure the swipe. A swipe counts only
            // when it ends more than a third of the view's width to the right, e.g. over 360 px on
            // a 1080 px wide view.
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && event.getX() - downX > getWidth() / 3f
                && slideListener != null) {
            slideListener.onSlideFinish();
        }
        // Every touch is consumed; claiming the down event is what makes the matching up event
        // reach this view.
        return true;
    }
}
