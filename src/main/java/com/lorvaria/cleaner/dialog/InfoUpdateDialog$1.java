/*
 * Click handler for InfoUpdateDialog. It passes the current text of the dialog's name input, as a
 * String, to the dialog's listener through onNameChanged, and then records the click with Sensors
 * Data.
 */
package com.lorvaria.cleaner.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.InfoUpdateDialog;

public class InfoUpdateDialog$1 implements View.OnClickListener {
    final InfoUpdateDialog dialog;

    public InfoUpdateDialog$1(InfoUpdateDialog infoUpdateDialog) {
        dialog = infoUpdateDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // With no listener set, the input is not read and only the click is tracked.
        if (InfoUpdateDialog.getListener(dialog) != null) {
            InfoUpdateDialog.getListener(dialog).onNameChanged(InfoUpdateDialog.getNameInput(dialog).getText().toString());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
