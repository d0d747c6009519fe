/*
 * Tests the lock screen activity SuoPingActivity: that start launches it over the keyguard, which
 * back and system-dialog events close it, how a time zone change refreshes the clock and date,
 * weather for a located city while the location switch is on, the blurred wallpaper, shortcut
 * routing, the swipe-to-unlock and bounce gestures, and the more button. lockScreen() goes through
 * start and builds the activity from the intent that start recorded. locate stubs the geocoder and
 * simulates a GPS fix, and LocationSettingActivityTest uses it as well. touch and swipe send
 * events given in screen coordinates and convert them to the view's own coordinates.
 */
package com.oppo.wallpaper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.wallpaper.R;
import com.oppo.wallpaper.view.LockScreenLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.AppSettings;
import unnamed.LocationClient;
import unnamed.LocationSettings;

@RunWith(RobolectricTestRunner.class)
public class SuoPingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SuoPingActivity lockScreen() {
        SuoPingActivity.start(app, true);
        // Building from the recorded intent passes whatever start put in it to the activity.
        return Robolectric.buildActivity(SuoPingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static String text(SuoPingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The device is found in the place of the address (as LocationClientTest does it). */
    static void locate(String province, String city, String district) throws Exception {
        // This package has no direct access to the field, so it is opened by reflection;
        // LocationClientTest, in LocationClient's package, reads it directly.
        Field geocoder = LocationClient.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setSubLocality(district);
        address.setThoroughfare("文三路");
        // The shadow geocoder answers every lookup with this one address.
        shadowOf((Geocoder) geocoder.get(LocationClient.getInstance(RuntimeEnvironment.getApplication()))).setFromLocation(Arrays.asList(address));
        // The fix keeps its default coordinates; the stubbed geocoder answers with the address set
        // above whatever the fix says.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(location);
        // Draining the looper delivers the simulated fix and whatever the client posts in
        // response.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startShowsTheLockScreenOverTheKeyguard() throws Exception {
        // The manifest has to declare singleTask launch mode for the activity.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                app.getPackageManager().getActivityInfo(new ComponentName(app, SuoPingActivity.class), 0).launchMode);
        // With the keyguard locked, start is exercised in the locked case the flags below are
        // checked for.
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        SuoPingActivity.start(app, true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        SuoPingActivity activity = Robolectric.buildActivity(SuoPingActivity.class, intent).setup().get();
        int flags = activity.getWindow().getAttributes().flags;
        // FLAG_SHOW_WHEN_LOCKED puts the window above the keyguard, and FLAG_DISMISS_KEYGUARD
        // removes a keyguard that is not secure.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD) != 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lockScreenView).getVisibility());
    }

    @Test
    public void backIsIgnoredHomeAndRecentsClose() {
        SuoPingActivity activity = lockScreen();
        // Neither back nor a system-dialog close with reason "assist" ends the page; the same
        // broadcast with reason "homekey" does.
        activity.onBackPressed();
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "assist"));
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachClockTickShowsTheTimeAndDateOfTheCurrentZone() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // Built under UTC, then the default zone moves to Tokyo and the time is blanked, so
            // only the handler for the time zone broadcast can fill it again with Tokyo time.
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            SuoPingActivity activity = lockScreen();
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
            ((TextView) activity.findViewById(R.id.tv_time)).setText("");
            app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            ShadowLooper.idleMainLooper();
            Date now = new Date();
            assertEquals(new SimpleDateFormat("HH:mm").format(now), text(activity, R.id.tv_time));
            // The date reads month/day, two spaces, a bar, two spaces, then the weekday in
            // Chinese.
            assertEquals(new SimpleDateFormat("MM/dd").format(now) + "  |  " + new SimpleDateFormat("EEEE", Locale.CHINESE).format(now),
                    text(activity, R.id.tv_date));
        } finally {
            // Restores the zone that was active before, so later tests in the same JVM keep it.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aLocatedCityShowsItsWeatherOnlyWhileTheLocationSwitchIsOn() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With the switch off, a located Shanghai must leave no city saved in AppSettings.
        LocationSettings.INSTANCE.setEnabled(false);
        lockScreen();
        locate("上海市", "上海市", "徐汇区");
        assertNull(AppSettings.getCity());
        LocationSettings.INSTANCE.setEnabled(true);
        SuoPingActivity activity = lockScreen();
        locate("浙江省", "杭州市", "西湖区");
        // The weather arrives asynchronously, so this polls up to about three seconds until the
        // status text is filled.
        for (int i = 0; i < 300 && text(activity, R.id.lockscreen_weather_temperate_status).isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(Arrays.asList("晴", "多云", "雨").contains(text(activity, R.id.lockscreen_weather_temperate_status)));
        // The temperature is an optional minus sign, digits and °C, for example "-3°C" or "21°C".
        assertTrue(text(activity, R.id.lockscreen_weather_temperate_count).matches("-?\\d+°C"));
        // The weather city shows the locality, not the province or district.
        assertEquals("杭州市", text(activity, R.id.lockscreen_weather_city));
        assertNotNull(((ImageView) activity.findViewById(R.id.lockscreen_weather_bg_iv)).getDrawable());
    }

    @Test
    public void theWallpaperShowsBlurredBehind() throws Exception {
        // 64 and 96 both divide by 8, so the shrunk size in the description is exactly 8 x 12.
        Bitmap wallpaper = Bitmap.createBitmap(64, 96, Bitmap.Config.ARGB_8888);
        WallpaperManager.getInstance(app).setBitmap(wallpaper);
        SuoPingActivity activity = lockScreen();
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.bg_wallpaper)).getDrawable()).getBitmap();
        assertEquals(96, shown.getHeight());
        // blurred: shrunk to an eighth and stretched back
        assertTrue(shadowOf(shown).getDescription().contains("scaled to 8 x 12 with filter true scaled to 64 x 96"));
    }

    @Test
    public void aShortcutAsksTheRouterForItsPath() {
        SuoPingActivity activity = lockScreen();
        ((ViewGroup) activity.findViewById(R.id.bottom_feature_recycle)).getChildAt(0).performClick();
        // The router has no route for the path in the test app and logs the path it was asked for,
        // which is the first line under that tag.
        assertEquals("no route for /boost/QuickenActivity", ShadowLog.getLogsForTag("ARouter").get(0).msg);
    }

    /** A touch at a point on the screen, handed to the view in its own coordinates. */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The event is created at screen coordinates and then shifted by minus the view's screen
        // position, because dispatchTouchEvent expects coordinates local to the view.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        event.offsetLocation(-at[0], -at[1]);
        view.dispatchTouchEvent(event);
    }

    private static void swipe(LockScreenLayout layout, float distance) {
        // Starts the drag one pixel past the touch slop, so the first move already counts as a
        // drag; with a slop of 8 it would be at 19. The distance is added from that point.
        float startX = 10 + ViewConfiguration.get(layout.getContext()).getScaledTouchSlop() + 1;
        touch(layout, MotionEvent.ACTION_DOWN, 10, 200);
        touch(layout, MotionEvent.ACTION_MOVE, startX, 200);
        touch(layout, MotionEvent.ACTION_MOVE, startX + distance, 200);
        touch(layout, MotionEvent.ACTION_UP, startX + distance, 200);
        // Gives the settle or unlock animation 400 ms of main-looper time to finish.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    @Test
    public void swipingRightPastAThirdUnlocksAShorterSwipeSnapsBack() {
        SuoPingActivity activity = lockScreen();
        LockScreenLayout layout = activity.findViewById(R.id.container2);
        // A quarter of the width falls short of the unlock threshold and scrolls back to 0.
        swipe(layout, layout.getWidth() / 4f);
        assertEquals(0, layout.getScrollX());
        assertFalse(activity.isFinishing());
        // Half the width goes past it: the content ends a full width to the right, a scrollX of
        // minus the width, and the page finishes.
        swipe(layout, layout.getWidth() / 2f);
        assertEquals(-layout.getWidth(), layout.getScrollX());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingThePhoneButtonBouncesTheScreen() {
        SuoPingActivity activity = lockScreen();
        LockScreenLayout layout = activity.findViewById(R.id.container2);
        // With the layout moved down, the bounce has room to show a scroll offset.
        layout.setTranslationY(100); // below the top of the screen
        int[] phone = new int[2];
        activity.findViewById(R.id.lock_screen_phone_call).getLocationOnScreen(phone);
        // A one-element array because the lambda cannot assign a local variable.
        int[] highest = {0};
        // Records the largest vertical scroll the layout reaches while bouncing.
        layout.setOnScrollChangeListener((v, x, y, oldX, oldY) -> highest[0] = Math.max(highest[0], y));
        // A tap one pixel inside the top-left corner of the phone button, given in screen
        // coordinates.
        touch(layout, MotionEvent.ACTION_DOWN, phone[0] + 1, phone[1] + 1);
        touch(layout, MotionEvent.ACTION_UP, phone[0] + 1, phone[1] + 1);
        // One second lets the bounce rise and settle back completely.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The bounce peaks at a scroll of 30 and returns to 0 without unlocking.
        assertEquals(30, highest[0]);
        assertEquals(0, layout.getScrollY());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void moreOpensTheLocationSettings() {
        SuoPingActivity activity = lockScreen();
        activity.findViewById(R.id.lock_more_iv).performClick();
        // The more icon starts LocationSettingActivity.
        assertEquals(LocationSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
