/*
 * A second click listener of the same kind: it hides the manager's tips window and then reports
 * the click to the Sensors Data auto-tracking helper.
 */
package com.fenberen.ringshow.accessibilitysuper.guide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.TipsWindowViewManager;

public class TipsWindowViewManager$2
  implements View.OnClickListener
{
  final TipsWindowViewManager manager;

  public TipsWindowViewManager$2(TipsWindowViewManager manager)
  {
    this.manager = manager;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view)
  {
    this.manager.hide();
    // Reported only after hide() returns; an exception from hide() means the click is not tracked.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
