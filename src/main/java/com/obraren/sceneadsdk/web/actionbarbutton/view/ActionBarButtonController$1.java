/*
 * Handles a click on an action-bar button view by selecting it on the controller, clearing its red
 * dot once, and reporting the click to analytics.
 */
package com.obraren.sceneadsdk.web.actionbarbutton.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.web.actionbarbutton.data.ActionBarButtonBean;

import unnamed.ActionBarButtonController;

/** 按钮点击监听 */
public class ActionBarButtonController$1 implements View.OnClickListener {

  final ActionBarButtonController controller;

  public ActionBarButtonController$1(ActionBarButtonController controller) {
    this.controller = controller;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // The tag must hold an Integer index into the controller's button list, and selection runs
    // before the red-dot check.
    int index = (int) v.getTag();
    controller.onButtonSelected(index);
    ActionBarButtonBean button = controller.buttonData.getButtons().get(index);
    if (button.hasRedPoint()) {
      button.clearRedPoint();
      v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
