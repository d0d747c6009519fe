/*
 * Confirm listener for the memory-use dialog: it writes the dialog's chosen threshold to
 * AppSettings, calls the optional selection callback, dismisses the dialog and reports the click
 * for tracking.
 */
package com.lorvaria.cleaner.setting.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AppSettings;
import unnamed.MemoryUseDialog;

public class MemoryUseDialog$2
  implements View.OnClickListener
{
  final MemoryUseDialog dialog;

  public MemoryUseDialog$2(MemoryUseDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view)
  {
    AppSettings.saveMemoryThreshold(this.dialog.getContext(), MemoryUseDialog.getThreshold(this.dialog));
    // With no callback set, the threshold is still saved and the dialog still closes.
    if (MemoryUseDialog.getCallback(this.dialog) != null) {
      MemoryUseDialog.getCallback(this.dialog).onSelected();
    }
    this.dialog.dismiss();
    
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
