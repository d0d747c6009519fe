/*
 * Click listener that opens the controller's dropdown window below the anchor layout, then reports
 * the click to analytics.
 */
package com.obraren.sceneadsdk.web.actionbarbutton.view;

import android.view.View;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.ActionBarButtonController;

public class ActionBarButtonController$2 implements View.OnClickListener {

  final ActionBarButtonController controller;
  final RelativeLayout anchor;

  public ActionBarButtonController$2(ActionBarButtonController controller, RelativeLayout anchor) {
    this.controller = controller;
    this.anchor = anchor;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // The x offset moves the window left so its right edge sits 30% into the anchor: a 400 px
    // window under a 200 px anchor gets -400 + 60 = -340.
    ActionBarButtonController.getWindow(controller).showAsDropDown(anchor, -ActionBarButtonController.getWindow(controller).getWidth() +
        (int) (anchor.getWidth() * 0.3f), 0);

    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
