/*
 * Click listener for an ignore-list row holder; it forwards the click to the holder's selection
 * callback when one is set, then reports the click for tracking.
 */
package com.lorvaria.cleaner.setting.holder;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.IgnoreListHolder;

public class IgnoreListHolder$1
  implements View.OnClickListener
{
  final IgnoreListHolder holder;

  public IgnoreListHolder$1(IgnoreListHolder holder)
  {
    this.holder = holder;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view)
  {
    // With no callback set, the click is only tracked and nothing else happens.
    if (IgnoreListHolder.getCallback(this.holder) != null) {
      IgnoreListHolder.getCallback(this.holder).onSelected();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
