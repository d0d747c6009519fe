/*
 * Launches HomeActivity under Robolectric and drives its clean tab as a user would: the background
 * scan and the top-image clean that follows it, the score and carousel, the menu rows with their
 * tips and locks, the fading title bar, touch handling over the news feed, the settings entry and
 * the first-run guide. Each test calls start, which builds the activity and waits for the scan to
 * settle before any view is read. Updates arrive through the event bus, broadcasts and
 * preferences. Because the bus and the animation clock outlive a single test, every activity built
 * here is recorded and destroyed in close.
 */
package com.lorvaria.cleaner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.main.data.HomeTopScanData;
import com.lorvaria.cleaner.main.home.style3.bean.UnLockEvent;
import com.lorvaria.cleaner.main.model.PenguinViewModel;
import com.lorvaria.cleaner.resultpage.PgResultPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppPreferences;
import unnamed.AutoPermissionEvent;
import unnamed.CleanTaskEvent;
import unnamed.EventBusHelper;
import unnamed.PrefKeys;
import unnamed.SharedPrefs;

/** The clean tab as the launcher shows it: scan, clean, score, menu, title bar, guide and events. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Every activity a test creates is kept here, so close can destroy them all, including the
     * earlier activity in tests that start twice.
     */
    private final List<ActivityController<HomeActivity>> started = new ArrayList<>();
    private HomeActivity activity;

    /**
     * Builds and fully sets up a new activity, makes it the one the helpers read, and then waits
     * for its scan.
     */
    private void start() throws InterruptedException {
        started.add(Robolectric.buildActivity(HomeActivity.class).setup());
        activity = started.get(started.size() - 1).get();
        waitForScan();
    }

    /** The event bus and the animation clock outlive a test: its pages close and their animations end. */
    @After
    public void close() {
        started.forEach(ActivityController::destroy);
        idle();
    }

    /**
     * Polls the view model's scan result up to 300 times. Each pass sleeps 5 ms of real time, so
     * background scan threads can progress, and then runs 10 ms of main-looper time to deliver
     * their results. The loop stops once the state is no longer 1, the value held right after a
     * rescan starts. If the state never leaves 1 the loop simply ends, and the final idle still
     * runs.
     */
    private void waitForScan() throws InterruptedException {
        PenguinViewModel model = new ViewModelProvider(activity).get(PenguinViewModel.class);
        for (int i = 0; i < 300; i++) {
            HomeTopScanData data = model.getScanResult().getValue();
            if (data != null && data.getState() != 1) {
                break;
            }
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        idle();
    }

    /**
     * Two seconds of looper time are long enough for the page's posted work and animations to
     * finish before assertions are made.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Reads an adapter position's item view. This works only for rows that are laid out; for any
     * other row the holder is null.
     */
    private View menuRow(int position) {
        return ((RecyclerView) view(R.id.home_pg_recycle)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A match in the ARouter log means a tap handed that path to the router, even though no route
     * for it could be found.
     */
    private boolean routerAskedFor(String path) {
        return ShadowLog.getLogsForTag("ARouter").stream().anyMatch(log -> log.msg.equals("no route for " + path));
    }

    @Test
    public void scanFindsJunkAndTheTopImageCleansItToTheScore() throws Exception {
        // A 2048-byte file in the cache directory is the only junk. That is why the scan shows "2"
        // with the unit "KB".
        try (FileOutputStream junk = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.tmp"))) {
            junk.write(new byte[2048]);
        }
        start();
        assertEquals(View.VISIBLE, view(R.id.group_clean_2).getVisibility());
        assertEquals("2", text(R.id.group_clean_2_mb_title));
        assertEquals("KB", text(R.id.group_clean_2_mb_tip));

        // The top-image tap cleans the found junk at once: the file is gone, and the result page
        // opens with result type 9.
        view(R.id.home_pg_top_iv).performClick();
        assertFalse(new File(activity.getCacheDir(), "junk.tmp").exists());
        Intent result = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(PgResultPageActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(9, result.getIntExtra("KEY_RESULT_TYPE", 0));
        // After the animations settle, the score reads 90 and the carousel replaces the top image.
        idle();
        assertEquals("90", text(R.id.g3_score));
        assertEquals(View.VISIBLE, view(R.id.carouse_view).getVisibility());
        assertEquals(View.GONE, view(R.id.home_pg_top_iv).getVisibility());
    }

    @Test
    public void noJunkShowsTheCarouselWhoseRescanScansAgain() throws Exception {
        start();
        assertEquals(View.VISIBLE, view(R.id.carouse_view).getVisibility());
        assertEquals(View.GONE, view(R.id.home_pg_top_iv).getVisibility());

        ((ViewGroup) view(R.id.carouse_view)).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, view(R.id.home_pg_top_iv).getVisibility());
        assertEquals(View.GONE, view(R.id.carouse_view).getVisibility());
        assertEquals(1, new ViewModelProvider(activity).get(PenguinViewModel.class).getScanResult().getValue().getState());
        waitForScan();
        assertEquals(View.VISIBLE, view(R.id.carouse_view).getVisibility());
    }

    @Test
    public void menuHighlightsFirstUnusedEntryAndATapAsksTheRouterForItsPath() throws Exception {
        start();
        // There are six menu entries. The first one not yet used gets the highlight tip color.
        assertEquals(6, ((RecyclerView) view(R.id.home_pg_recycle)).getAdapter().getItemCount());
        TextView firstTip = menuRow(0).findViewById(R.id.item_tip);
        assertEquals(activity.getColor(R.color.color_f79c04), firstTip.getCurrentTextColor());
        menuRow(0).performClick();
        assertTrue(routerAskedFor("/boost/QuickenActivity"));

        // A CleanTaskEvent with the value 10 marks the first entry as done and moves the highlight
        // to the second row.
        EventBusHelper.getDefault().post(new CleanTaskEvent(10));
        idle();
        assertEquals("已优化", ((TextView) menuRow(0).findViewById(R.id.item_tip)).getText().toString());
        TextView secondTip = menuRow(1).findViewById(R.id.item_tip);
        assertEquals(activity.getColor(R.color.color_f79c04), secondTip.getCurrentTextColor());
    }

    @Test
    public void batteryLevelBecomesThePowerSavingTip() throws Exception {
        start();
        // The level is 57 out of a scale of 100. The value is stored as the string "57" and shown
        // on the second row's tip.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));
        idle();
        assertEquals("57", AppPreferences.getBatteryLevel());
        assertEquals("电量57%", ((TextView) menuRow(1).findViewById(R.id.item_tip)).getText().toString());
    }

    @Test
    public void unlockTakesTheVirusScanLockAway() throws Exception {
        start();
        // The fourth row shows a lock until the unlock flag is set and an UnLockEvent announces
        // it.
        assertEquals(View.VISIBLE, menuRow(3).findViewById(R.id.item_lock_iv).getVisibility());
        SharedPrefs.putBoolean(activity, PrefKeys.KEY_VIRUS_SCAN_UNLOCKED, true);
        EventBusHelper.getDefault().post(new UnLockEvent(11));
        idle();
        assertEquals(View.GONE, menuRow(3).findViewById(R.id.item_lock_iv).getVisibility());
    }

    @Test
    public void titleBarFadesInOnScrollAndBackGoesToTheTop() throws Exception {
        start();
        RecyclerView list = (RecyclerView) view(R.id.content_recycler_view);
        // Scrolling 2000 px makes the title-bar background fully opaque (alpha 255) and shows the
        // back icon.
        list.scrollBy(0, 2000);
        assertEquals(255, view(R.id.pg_title_bar).getBackground().getAlpha());
        assertEquals(View.VISIBLE, view(R.id.icpg_back).getVisibility());

        // The back icon hides at once. After idling, the list is scrolled back to offset 0 and the
        // title bar is fully transparent again.
        view(R.id.icpg_back).performClick();
        assertEquals(View.GONE, view(R.id.icpg_back).getVisibility());
        idle();
        assertEquals(0, list.computeVerticalScrollOffset());
        assertEquals(0, view(R.id.pg_title_bar).getBackground().getAlpha());
        assertEquals(View.GONE, view(R.id.icpg_back).getVisibility());
    }

    @Test
    public void newsFeedKeepsTheTouchesOnIt() throws Exception {
        start();
        RecyclerView list = (RecyclerView) view(R.id.content_recycler_view);
        list.scrollBy(0, 2000);
        idle();
        int[] at = new int[2];
        list.findViewHolderForAdapterPosition(1).itemView.getLocationOnScreen(at);
        // A touch 10 px inside the second item's top-left corner makes the list stop intercepting
        // touches. A touch 10 px above that item lets interception resume.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        assertTrue(((ShadowViewGroup) shadowOf(list)).getDisallowInterceptTouchEvent());
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] - 10, 0));
        assertFalse(((ShadowViewGroup) shadowOf(list)).getDisallowInterceptTouchEvent());
    }

    @Test
    public void settingsIconOpensThePermissionGuideUntilThePermissionsAreGiven() throws Exception {
        start();
        assertEquals(View.VISIBLE, view(R.id.icpg_setting).getVisibility());
        view(R.id.icpg_setting).performClick();
        assertTrue(routerAskedFor("/permission/AutoPermissionActivity"));

        // With the location permission granted and overlays allowed, the sticky
        // AutoPermissionEvent makes the page hide the settings icon and its red dot.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
        EventBusHelper.getDefault().postSticky(new AutoPermissionEvent(0));
        assertEquals(View.GONE, view(R.id.icpg_setting).getVisibility());
        assertEquals(View.GONE, view(R.id.icpg_red_dot).getVisibility());
    }

    @Test
    public void aSettingsEntrySwitchedOffStaysHidden() throws Exception {
        // Turning the setting_entry_enabled preference off before the activity starts keeps both
        // views hidden from the beginning.
        SharedPrefs.putBoolean(RuntimeEnvironment.getApplication(), "setting_entry_enabled", false);
        start();
        assertEquals(View.GONE, view(R.id.icpg_setting).getVisibility());
        assertEquals(View.GONE, view(R.id.icpg_red_dot).getVisibility());
    }

    @Test
    public void theGuideWaitsForAListLaidOutLate() {
        // The activity is created and started, 60 ms of looper time pass, and only then is it
        // resumed and made visible. The guide must still appear once the list is finally laid out.
        started.add(Robolectric.buildActivity(HomeActivity.class).create().start());
        ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS);
        activity = started.get(0).resume().visible().get();
        idle();
        assertEquals(View.VISIBLE, view(R.id.home_guide_mask).getVisibility());
    }

    @Test
    public void newUserSeesTheGuideMaskOnce() throws Exception {
        // The first start shows the guide mask and records that the guide was shown. Tapping the
        // mask hides it, and a second activity never shows it again.
        start();
        assertEquals(View.VISIBLE, view(R.id.home_guide_mask).getVisibility());
        assertTrue(AppPreferences.isNewUserGuideShown());
        view(R.id.home_guide_mask).performClick();
        assertEquals(View.GONE, view(R.id.home_guide_mask).getVisibility());

        start();
        assertEquals(View.GONE, view(R.id.home_guide_mask).getVisibility());
    }
}
