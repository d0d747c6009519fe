/*
 * Click listener that jumps the UninstallConfirmDialog list to its last item and records the
 * click.
 */
package com.lorvaria.cleaner.appmanager.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.UninstallConfirmDialog;

public class UninstallConfirmDialog$2 implements View.OnClickListener {
    final UninstallConfirmDialog dialog;

    public UninstallConfirmDialog$2(UninstallConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The last position is the item count minus one, read from the dialog's adapter at click
        // time: with 5 items it scrolls to 4.
        UninstallConfirmDialog.getRecyclerView(this.dialog).scrollToPosition(UninstallConfirmDialog.getAdapter(this.dialog).getItems().size() - 1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
