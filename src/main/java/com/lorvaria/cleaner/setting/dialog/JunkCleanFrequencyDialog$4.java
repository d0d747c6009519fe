/*
 * Confirm listener for the junk-clean frequency dialog: it saves the frequency last chosen by the
 * option listeners (1, 3 or 7) to AppSettings, notifies the optional callback, dismisses the
 * dialog and reports the click.
 */
package com.lorvaria.cleaner.setting.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AppSettings;
import unnamed.JunkCleanFrequencyDialog;

public class JunkCleanFrequencyDialog$4
  implements View.OnClickListener
{
  final JunkCleanFrequencyDialog dialog;

  public JunkCleanFrequencyDialog$4(JunkCleanFrequencyDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view)
  {
    AppSettings.saveJunkCleanFrequency(this.dialog.getContext(), JunkCleanFrequencyDialog.getFrequency(this.dialog));
    // A null callback is skipped, so confirming still saves and closes the dialog.
    if (JunkCleanFrequencyDialog.getCallback(this.dialog) != null) {
      JunkCleanFrequencyDialog.getCallback(this.dialog).onSelected();
    }
    // Dismissed after the callback, so the callback runs while the dialog is still showing.
    this.dialog.dismiss();
    
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
