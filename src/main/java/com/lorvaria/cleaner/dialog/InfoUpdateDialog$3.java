/*
 * Click handler for InfoUpdateDialog that calls onConfirm on the dialog's listener, if one is set,
 * and then records the click with Sensors Data.
 */
package com.lorvaria.cleaner.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.InfoUpdateDialog;

public class InfoUpdateDialog$3 implements View.OnClickListener {
    final InfoUpdateDialog dialog;

    public InfoUpdateDialog$3(InfoUpdateDialog infoUpdateDialog) {
        dialog = infoUpdateDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // No input text is passed here. Confirmation carries no value, and a missing listener
        // leaves only the tracking call.
        if (InfoUpdateDialog.getListener(dialog) != null) {
            InfoUpdateDialog.getListener(dialog).onConfirm();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
