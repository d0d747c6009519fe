/*
 * Checks under Robolectric that both the tips_close and tips_know controls of the tips window
 * remove the window that show adds, reading the open windows from the shadow of the app's
 * WindowManager.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.WindowManager;

import com.lorvaria.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class TipsWindowViewManagerTest {

    @Test
    public void eitherCloseControlRemovesTheTipsWindow() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf(app.getSystemService(WindowManager.class));
        TipsWindowViewManager manager = new TipsWindowViewManager(app);
        // One manager is reused, so the second round also checks that show adds the window again
        // after a close; each count assumes no other window is open.
        for (int close : new int[] {R.id.tips_close, R.id.tips_know}) {
            manager.show();
            assertEquals(1, windows.getViews().size());
            windows.getViews().get(0).findViewById(close).performClick();
            assertEquals(0, windows.getViews().size());
        }
    }
}
