/*
 * Click listener for one option of the junk-clean frequency dialog; it records the value 1 as the
 * dialog's current choice and then reports the click for tracking.
 */
package com.lorvaria.cleaner.setting.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.JunkCleanFrequencyDialog;

public class JunkCleanFrequencyDialog$1
  implements View.OnClickListener
{
  final JunkCleanFrequencyDialog dialog;

  public JunkCleanFrequencyDialog$1(JunkCleanFrequencyDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view)
  {
    // The confirm listener later reads this value back through getFrequency and saves it to
    // AppSettings.
    JunkCleanFrequencyDialog.setFrequency(this.dialog, 1);
    
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
