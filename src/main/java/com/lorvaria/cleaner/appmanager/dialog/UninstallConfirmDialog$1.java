/*
 * Click listener that jumps the UninstallConfirmDialog list back to its first item and records the
 * click.
 */
package com.lorvaria.cleaner.appmanager.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.UninstallConfirmDialog;

public class UninstallConfirmDialog$1 implements View.OnClickListener {
    final UninstallConfirmDialog dialog;

    public UninstallConfirmDialog$1(UninstallConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // scrollToPosition jumps without animation; position 0 is the top of the list.
        UninstallConfirmDialog.getRecyclerView(this.dialog).scrollToPosition(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
