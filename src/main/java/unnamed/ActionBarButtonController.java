/*
 * Fills an action-bar ViewGroup from the button data. The first BAR_BUTTONS buttons go straight
 * into the bar; any further ones go into an ActionBarButtonWindow opened from a "more" anchor.
 * Both routes end in onButtonSelected, which launches the page of the button at its index in the
 * full list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obraren.sceneadsdk.web.actionbarbutton.data.ActionBarButtonBean;
import com.obraren.sceneadsdk.web.actionbarbutton.data.ActionBarButtonData;
import com.obraren.sceneadsdk.web.actionbarbutton.view.ActionBarButtonController$1;
import com.obraren.sceneadsdk.web.actionbarbutton.view.ActionBarButtonController$2;

import java.util.List;

/**
 * Puts a web page's action-bar buttons into the bar: the first BAR_BUTTONS as buttons (tag = index),
 * the rest in a drop-down under a "more" button. A picked button launches its page.
 */
public class ActionBarButtonController {

    private static final int BAR_BUTTONS = 1;

    public final ActionBarButtonData buttonData;
    private final Context context;
    private ActionBarButtonWindow window;

    public ActionBarButtonController(ViewGroup bar, ActionBarButtonData buttonData) {
        this.buttonData = buttonData;
        this.context = bar.getContext();
        List<ActionBarButtonBean> buttons = buttonData.getButtons();
        // Both bounds limit the loop, so a list shorter than BAR_BUTTONS adds only the buttons it
        // has, and no anchor is added.
        for (int i = 0; i < buttons.size() && i < BAR_BUTTONS; i++) {
            View button = ActionBarButtonWindow.itemView(bar, buttons.get(i).getTitle(), buttons.get(i).hasRedPoint());
            button.setTag(i);
            button.setOnClickListener(new ActionBarButtonController$1(this));
            bar.addView(button);
        }
        if (buttons.size() > BAR_BUTTONS) {
            // The window reports indices within its sublist, and adding BAR_BUTTONS maps them back
            // to the full list: with 3 buttons, window item 1 is button 2.
            window = new ActionBarButtonWindow(context, buttons.subList(BAR_BUTTONS, buttons.size()),
                    index -> onButtonSelected(BAR_BUTTONS + index));
            // The cast needs the root of the item layout to be a RelativeLayout.
            RelativeLayout anchor = (RelativeLayout) ActionBarButtonWindow.itemView(bar, "更多", false);
            anchor.setOnClickListener(new ActionBarButtonController$2(this, anchor));
            bar.addView(anchor);
        }
    }

    public void onButtonSelected(int index) {
        SceneLauncher.launch(context, buttonData.getButtons().get(index).getLaunch());
    }

    public static ActionBarButtonWindow getWindow(ActionBarButtonController controller) {
        return controller.window;
    }
}
