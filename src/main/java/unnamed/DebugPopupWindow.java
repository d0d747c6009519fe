/*
 * A popup holding one white TextView with the SDK status JSON, then each collected log line on its
 * own line; show centres it over the activity's window.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The SDK's debug page: its state and the latest log lines.
 */
public class DebugPopupWindow extends PopupWindow {

    private final Activity activity;

    public DebugPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        TextView text = new TextView(activity);
        text.setBackgroundColor(Color.WHITE);
        text.setTextColor(Color.BLACK);
        // The text is built once here, so a popup kept and shown later does not include log lines
        // added after construction.
        text.setText(SdkStatusHelper.getStatusJson(activity) + "\n" + String.join("\n", LogCollector.getInstance().getLogs()));
        setContentView(text);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    public void show() {
        // The decor view is only the anchor for the window token; the activity must already be
        // attached to a window.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
