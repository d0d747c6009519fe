/*
 * Handles a click on an item in the button dropdown window. It finds the item's button by the
 * index in the view's tag, clears a pending red dot, passes the index to the window's item
 * listener when one is set, and closes the window.
 */
package com.obraren.sceneadsdk.web.actionbarbutton.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.web.actionbarbutton.data.ActionBarButtonBean;

import unnamed.ActionBarButtonWindow;

public class ActionBarButtonWindow$1 implements View.OnClickListener {

  final ActionBarButtonWindow window;

  public ActionBarButtonWindow$1(ActionBarButtonWindow window) {
    this.window = window;
  }
  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // An exception anywhere in this block is swallowed and dismiss() is skipped, but the click
    // still goes to analytics.
    try {
      int index = (int) v.getTag();
      ActionBarButtonBean button = ActionBarButtonWindow.getButtons(window).get(index);
      if (button.hasRedPoint()) {
        button.clearRedPoint();
        v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
      }
      if (ActionBarButtonWindow.getListener(window) != null) {
        ActionBarButtonWindow.getListener(window).onItemClick(index);
      }
      window.dismiss();
    } catch (Exception ignore) {

    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
