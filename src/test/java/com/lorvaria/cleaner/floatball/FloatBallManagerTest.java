/*
 * Checks that tapping the floating ball opens its popup menu, and that tapping the menu's content
 * closes the menu and removes the ball's window from the activity's window manager.
 */
package com.lorvaria.cleaner.floatball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import unnamed.FloatBallManager;

@RunWith(RobolectricTestRunner.class)
public class FloatBallManagerTest {

    @Test
    public void menuCloseTakesAwayBallAndMenu() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        // Records how many windows exist before the ball is shown. The ball's view should then sit
        // at this index, and the final size check proves its window was removed again.
        int windows = windowManager.getViews().size();
        FloatBallManager manager = new FloatBallManager(activity);
        manager.show();
        // Runs posted main-looper work so the ball's view is attached before the click reaches it.
        ShadowLooper.idleMainLooper();
        windowManager.getViews().get(windows).performClick();
        PopupWindow menu = FloatBallManager.getFloatMenu(manager);
        assertTrue(menu.isShowing());

        menu.getContentView().performClick();
        assertFalse(menu.isShowing());
        assertEquals(windows, windowManager.getViews().size());
    }
}
