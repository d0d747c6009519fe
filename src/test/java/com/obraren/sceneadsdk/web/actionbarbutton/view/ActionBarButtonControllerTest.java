/*
 * Builds the action bar button controller over a bare layout with two web-page buttons, both
 * flagged with a red dot, and checks clicks on the bar and in its overflow popup. The bar's first
 * child is the first button; its second child opens a popup holding the other button. Picking a
 * button launches its page URL and hides its red dot. The dot stays hidden when the controller is
 * rebuilt.
 */
package com.obraren.sceneadsdk.web.actionbarbutton.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.web.actionbarbutton.data.ActionBarButtonBean;
import com.obraren.sceneadsdk.web.actionbarbutton.data.ActionBarButtonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import unnamed.ActionBarButtonController;

@RunWith(RobolectricTestRunner.class)
public class ActionBarButtonControllerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final LinearLayout bar = new LinearLayout(activity);

    private static String page(String name) {
        // Builds a button's action JSON: a webview type with the page URL under param.htmlUrl.
        return "{\"type\":\"webview\",\"param\":{\"htmlUrl\":\"https://web.example/" + name + "\"}}";
    }

    private ActionBarButtonController controller() {
        // Clearing the bar first lets a test build a second controller on the same layout. The
        // red-dot test does this to check that the dot stays hidden.
        bar.removeAllViews();
        activity.setContentView(bar);
        return new ActionBarButtonController(bar, new ActionBarButtonData(Arrays.asList(
                new ActionBarButtonBean("签到", page("sign"), true), new ActionBarButtonBean("规则", page("rule"), true))));
    }

    private String launched() {
        // Pops the next activity started from the activity and returns its data URI.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void pickingAButtonLaunchesItsPageAndClearsItsRedDotForGood() {
        controller();
        View button = bar.getChildAt(0);
        button.performClick();
        assertEquals("https://web.example/sign", launched());
        assertEquals(View.INVISIBLE, button.findViewById(R.id.redpoint).getVisibility());
        controller();
        assertEquals(View.INVISIBLE, bar.getChildAt(0).findViewById(R.id.redpoint).getVisibility());
    }

    @Test
    public void moreOpensTheOtherButtonsAndPicksOne() {
        ActionBarButtonController controller = controller();
        bar.getChildAt(1).performClick();
        PopupWindow window = ActionBarButtonController.getWindow(controller);
        assertTrue(window.isShowing());
        View item = ((ViewGroup) window.getContentView()).getChildAt(0);
        assertEquals(View.VISIBLE, item.findViewById(R.id.redpoint).getVisibility());
        item.performClick();
        assertEquals("https://web.example/rule", launched());
        assertEquals(View.INVISIBLE, item.findViewById(R.id.redpoint).getVisibility());
        assertFalse(window.isShowing());
    }
}
