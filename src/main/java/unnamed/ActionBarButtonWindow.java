/*
 * A focusable popup whose content is a white vertical LinearLayout holding one inflated item per
 * button it is given. The static itemView builds the same item view for this list and for the
 * controller's bar. The static getters expose the button list and the listener outside the
 * instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.web.actionbarbutton.data.ActionBarButtonBean;
import com.obraren.sceneadsdk.web.actionbarbutton.view.ActionBarButtonWindow$1;

import java.util.List;

/**
 * The drop-down of the action-bar buttons that don't fit in the bar; each item's tag is its index.
 */
public class ActionBarButtonWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    private final List<ActionBarButtonBean> buttons;
    private final OnItemClickListener listener;

    public ActionBarButtonWindow(Context context, List<ActionBarButtonBean> buttons, OnItemClickListener listener) {
        // WRAP_CONTENT sizes the popup to its items, and the final true makes it focusable.
        super(new LinearLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.buttons = buttons;
        this.listener = listener;
        LinearLayout list = (LinearLayout) getContentView();
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < buttons.size(); i++) {
            View item = itemView(list, buttons.get(i).getTitle(), buttons.get(i).hasRedPoint());
            // The tag is the index within this list, which starts at 0 even when the list holds
            // only the buttons left over from the bar.
            item.setTag(i);
            item.setOnClickListener(new ActionBarButtonWindow$1(this));
            list.addView(item);
        }
    }

    /** A button's view: its title and, when set, its red dot. */
    static View itemView(ViewGroup parent, String title, boolean redPoint) {
        // attachToRoot is false: the parent only supplies layout params, and the caller adds the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sceneadsdk_action_bar_button_item, parent, false);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        // INVISIBLE rather than GONE keeps the dot's space, so titles line up whether or not the
        // dot shows.
        view.findViewById(R.id.redpoint).setVisibility(redPoint ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    public static List<ActionBarButtonBean> getButtons(ActionBarButtonWindow window) {
        return window.buttons;
    }

    public static OnItemClickListener getListener(ActionBarButtonWindow window) {
        return window.listener;
    }
}
