/*
 * Click listener for a CleanAPKConfirmDialog button that moves the dialog's view pager back one
 * page and records the click with the analytics helper.
 */
package com.lorvaria.cleaner.appmanager.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.CleanAPKConfirmDialog;

public class CleanAPKConfirmDialog$2 implements View.OnClickListener {
    final CleanAPKConfirmDialog dialog;

    public CleanAPKConfirmDialog$2(CleanAPKConfirmDialog dialog) {
        this.dialog = dialog;
    }

    // Moves the pager one page back, stopping at the first page
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With no pager yet, the click is only recorded. Each exit path calls trackViewOnClick, so
        // every click is reported exactly once.
        if (CleanAPKConfirmDialog.getViewPager(this.dialog) == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Clamping at zero keeps page 0 in place: current 0 gives max(-1, 0) = 0, while current 2
        // gives 1.
        CleanAPKConfirmDialog.getViewPager(this.dialog).setCurrentItem(Math.max(CleanAPKConfirmDialog.getViewPager(this.dialog).getCurrentItem() - 1, 0));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
