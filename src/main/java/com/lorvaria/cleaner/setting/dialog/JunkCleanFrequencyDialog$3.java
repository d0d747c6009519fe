/*
 * Click listener for the third option of the junk-clean frequency dialog; it records the value 7
 * as the dialog's current choice and then reports the click for tracking.
 */
package com.lorvaria.cleaner.setting.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.JunkCleanFrequencyDialog;

public class JunkCleanFrequencyDialog$3
  implements View.OnClickListener
{
  final JunkCleanFrequencyDialog dialog;

  public JunkCleanFrequencyDialog$3(JunkCleanFrequencyDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view)
  {
    // Like the other options, this only sets the choice; saving waits for the confirm button.
    JunkCleanFrequencyDialog.setFrequency(this.dialog, 7);
    
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
