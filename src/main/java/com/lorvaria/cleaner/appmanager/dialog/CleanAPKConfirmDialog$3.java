/*
 * Click listener for a CleanAPKConfirmDialog button that moves the dialog's view pager forward one
 * page and records the click.
 */
package com.lorvaria.cleaner.appmanager.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.CleanAPKConfirmDialog;

public class CleanAPKConfirmDialog$3 implements View.OnClickListener {
    final CleanAPKConfirmDialog dialog;

    public CleanAPKConfirmDialog$3(CleanAPKConfirmDialog dialog) {
        this.dialog = dialog;
    }

    // Moves the pager one page forward, stopping at the last page
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The adapter is needed as well because its page count sets the upper bound; if either the
        // pager or the adapter is missing, the click is only recorded.
        if (CleanAPKConfirmDialog.getViewPager(this.dialog) == null || CleanAPKConfirmDialog.getAdapter(this.dialog) == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // With 3 pages the last index is 2: current 1 gives min(2, 2) = 2, and current 2 gives
        // min(3, 2) = 2, so the pager stays where it is.
        CleanAPKConfirmDialog.getViewPager(this.dialog).setCurrentItem(Math.min(CleanAPKConfirmDialog.getViewPager(this.dialog).getCurrentItem() + 1, CleanAPKConfirmDialog.getAdapter(this.dialog).getCount() - 1));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
