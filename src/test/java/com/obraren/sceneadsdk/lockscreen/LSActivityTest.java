/*
 * Runs the lock screen activity under Robolectric and checks four behaviours: its clock, the news
 * list with pull-to-refresh and paging, the guide-coin marks on news rows, and the swipe that
 * shows an ad whose close ends the activity. Each test gets its own controller, which is set up at
 * construction and destroyed after the test. Most checks idle the main looper first, so work the
 * activity posted has already run.
 */
package com.obraren.sceneadsdk.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.sceneadsdk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LSActivityTest {

    private final ActivityController<LSActivity> controller = Robolectric.buildActivity(LSActivity.class).setup();
    private final LSActivity activity = controller.get();

    @After
    public void destroy() {
        controller.destroy();
    }

    private RecyclerView news() {
        // Idles the main looper before the lookup, so the list holds whatever the activity posted
        // while loading.
        ShadowLooper.idleMainLooper();
        return activity.findViewById(R.id.news_home_recycle_view);
    }

    @Test
    public void showsTheChargingLockScreenWithNewsAndRefreshesWhenTheScreenTurnsOn() {
        TextView time = activity.findViewById(R.id.lockersdk_time);
        // The clock shows five characters. Clearing it and seeing five again proves that the
        // screen-on broadcast rewrote it.
        assertEquals(5, time.getText().length());
        assertTrue(news().getAdapter().getItemCount() > 10);
        time.setText("");
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        assertEquals(5, time.getText().length());
    }

    @Test
    public void pullingRefreshesPageOneAndScrollingLoadsPageTwo() {
        RecyclerView list = news();
        list.scrollToPosition(10);
        ShadowLooper.idleMainLooper();
        // Scrolling to row 10 triggers the next page load, which raises the count to 21.
        assertEquals(21, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        ((SmartRefreshLayout) activity.findViewById(R.id.news_list_refreshLayout)).autoRefresh();
        // Advances the main looper's clock by 2.5 seconds, so the delayed refresh work and its
        // banner run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        TextView banner = activity.findViewById(R.id.tv_update_news);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("为您更新了10条资讯", banner.getText().toString());
        // After the refresh the list holds 11 rows, so a refresh replaces the paged rows rather
        // than adding to them.
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void readingNewsEarnsGuideCoinsUntilTheLimitHidesThem() {
        RecyclerView list = news();
        // Each pass clicks the first row while its coin mark is still visible. After five clicks
        // the mark is gone.
        for (int i = 0; i < 5; i++) {
            assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.news_guide_coin).getVisibility());
            list.getChildAt(0).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.news_guide_coin).getVisibility());
    }

    @Test
    public void slidingAwayShowsTheOpeningAdWhoseCloseEndsTheLockScreen() {
        View lock = activity.findViewById(R.id.lock_screen_view);
        long now = SystemClock.uptimeMillis();
        // A down event near the left edge and an up event near the right edge, at the same height
        // and time, make one horizontal swipe across the lock view.
        lock.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 20, 0));
        lock.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, lock.getWidth() - 5, 20, 0));
        ShadowLooper.idleMainLooper();
        ViewGroup ad = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.ad_view)).getChildAt(0);
        assertFalse(activity.isFinishing());
        // The second child of the ad's root acts as its close control.
        ad.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
    }
}
