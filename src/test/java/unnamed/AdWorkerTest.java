/*
 * Tests AdWorker's load, show and close cycle. With a banner container set in AdWorkerParams, the
 * ad view goes into that container and is removed on close. With no params it shows in a dialog,
 * which close dismisses. An empty position makes the load fail. The shared listener writes each
 * callback's name into one string, so a single comparison checks both which callbacks ran and
 * their order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    /**
     * Every name except "closed" ends with a space, so a full cycle reads "loaded showed closed".
     */
    private final StringBuilder events = new StringBuilder();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private final NativeInteractionListener listener = new NativeInteractionListener() {
        @Override
        public void onAdLoaded() {
            events.append("loaded ");
        }

        @Override
        public void onAdFailed(String msg) {
            events.append("failed ");
        }

        @Override
        public void onAdShowed() {
            events.append("showed ");
        }

        @Override
        public void onAdClosed() {
            events.append("closed");
        }
    };

    @Test
    public void loadsShowsInTheBannerContainerAndCloses() {
        FrameLayout container = new FrameLayout(activity);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // The worker is built here from a SceneAdRequest and in the other tests from a plain
        // position string.
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("1864"), params, listener);
        worker.load();
        // The load result arrives through the main looper, so the looper is drained before show.
        ShadowLooper.idleMainLooper();
        worker.show(activity);
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        // Child 1 of the ad view is its close control.
        ad.getChildAt(1).performClick();
        assertEquals("loaded showed closed", events.toString());
        // Closing removes the ad view from the banner container again.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void withoutAContainerShowsFullScreen() {
        AdWorker worker = new AdWorker(activity, "1815", null, listener);
        worker.load();
        ShadowLooper.idleMainLooper();
        worker.show(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup ad = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ad.getChildAt(1).performClick();
        assertEquals("loaded showed closed", events.toString());
        // Closing the full-screen ad dismisses its dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anEmptyPositionFails() {
        // An empty position gets only the failure callback, with no loaded or showed.
        new AdWorker(activity, "", null, listener).load();
        ShadowLooper.idleMainLooper();
        assertEquals("failed ", events.toString());
    }
}
