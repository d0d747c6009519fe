/*
 * Tests the outside message page under Robolectric: whether openIfEligible starts it, what it
 * lists and shows once it is created, and how its buttons end it. The tests steer eligibility by
 * editing the "sp_helper" preferences directly: the stored config under
 * OutsideConfigManager.CONFIG_KEY, the show count and the last show time. Tests that build the
 * activity call page(), which polls until a message row appears before anything is checked.
 */
package com.oppo.outsidead.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.outsidead.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.OutsideConfigManager;

@RunWith(RobolectricTestRunner.class)
public class MessageOutsideActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * commit writes synchronously, so the next openIfEligible or activity setup reads the edited
     * value.
     */
    private final SharedPreferences sp = app.getSharedPreferences("sp_helper", Context.MODE_PRIVATE);

    /**
     * Returns null when the eligibility check started nothing, because getNextStartedActivity
     * gives null when no start was recorded.
     */
    private Intent opened() {
        MessageOutsideActivity.openIfEligible();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the page and waits for its messages (read off the main thread) and its ads. */
    private MessageOutsideActivity page() throws InterruptedException {
        MessageOutsideActivity activity = Robolectric.buildActivity(MessageOutsideActivity.class).setup().get();
        ViewGroup messages = activity.findViewById(R.id.ll_messages);
        // Polls up to 300 times at 10 ms, about three seconds, and drains the main looper each
        // round so results posted back to it reach the views; it stops at the first row.
        for (int i = 0; i < 300 && messages.getChildCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    private static String text(ViewGroup group, int index) {
        return ((TextView) group.getChildAt(index)).getText().toString();
    }

    @Test
    public void opensThePageWhenTheBundledConfigAllows() {
        Intent intent = opened();
        assertEquals(MessageOutsideActivity.class.getName(), intent.getComponent().getClassName());
        // openIfEligible takes no context, and a start from outside an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void staysShutWhenTheConfigIsMissingDisabledUsedUpOrTooSoon() {
        // The edits build on one another: first the config stored as the JSON text "null", then an
        // explicit isEnabled false, then no stored config with a count of 4, then a count of 3
        // with the last show stamped at this moment. The removal on the third step still holds on
        // the fourth, so both of those steps check the counters against the config the page falls
        // back to.
        sp.edit().putString(OutsideConfigManager.CONFIG_KEY, "null").commit();
        assertNull(opened());
        sp.edit().putString(OutsideConfigManager.CONFIG_KEY, "{\"isEnabled\":false,\"maxTimes\":3,\"intervalMinutes\":30}").commit();
        assertNull(opened());
        sp.edit().remove(OutsideConfigManager.CONFIG_KEY).putInt("KEY_MESSAGE_OUTSIDE_TIMES", 4).commit();
        assertNull(opened());
        sp.edit().putInt("KEY_MESSAGE_OUTSIDE_TIMES", 3).putLong("KEY_MESSAGE_OUTSIDE_LAST_SHOW_TIMES", System.currentTimeMillis()).commit();
        assertNull(opened());
    }

    @Test
    public void listsTheBundledMessagesShowsTheAdAndCountsTheShow() throws Exception {
        MessageOutsideActivity activity = page();
        ViewGroup messages = activity.findViewById(R.id.ll_messages);
        // Robolectric gives each test a fresh application and preferences, so these are the
        // bundled messages, and each row joins the sender and the body with a newline.
        assertEquals(2, messages.getChildCount());
        assertEquals("10086\n您的手机内存不足，请及时清理。", text(messages, 0));
        // The container's first child is the ad view; its first child holds the title and the
        // description, again joined by a newline.
        ViewGroup ad = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fl_ad_container)).getChildAt(0);
        assertEquals("Ad 1843\nPlaceholder ad 1843", text(ad, 0));
        // A single show moves the counter from 0 to 1 and stamps a nonzero time.
        assertEquals(1, sp.getInt("KEY_MESSAGE_OUTSIDE_TIMES", 0));
        assertTrue(sp.getLong("KEY_MESSAGE_OUTSIDE_LAST_SHOW_TIMES", 0) > 0);
    }

    @Test
    public void deleteShowsTheFullScreenAdWhoseCloseClosesThePage() throws Exception {
        MessageOutsideActivity activity = page();
        activity.findViewById(R.id.tv_delete).performClick();
        // The delete click hands its work to the main looper, so the dialog exists only after
        // idling.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup ad = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Ad 1815\nPlaceholder ad 1815", text(ad, 0));
        // Child 1 of the ad view is its close control, the same layout AdWorkerTest closes;
        // closing this full-screen ad also ends the page.
        ad.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeFinishesThePage() throws Exception {
        MessageOutsideActivity activity = page();
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingConfigClosesThePageWithoutLoadingAds() {
        sp.edit().putString(OutsideConfigManager.CONFIG_KEY, "null").commit();
        // No polling here: with the "null" config the page finishes during setup and the ad
        // container keeps no children.
        MessageOutsideActivity activity = Robolectric.buildActivity(MessageOutsideActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.fl_ad_container)).getChildCount());
    }
}
