/*
 * Click handler that opens the app details for the item's package name through CleanHelper, closes
 * the dialog, and reports a details event to JunkCleanReporter. It then records the click with
 * Sensors Data.
 */
package com.lorvaria.cleaner.junkclean;

import android.view.View;

import com.lorvaria.cleaner.junkclean.bean.JunkCleanInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.CleanHelper;
import unnamed.JunkCleanDialog;
import unnamed.JunkCleanReporter;
import unnamed.JunkCleanTypeListAdapter;

public class JunkCleanTypeListAdapter$6 implements View.OnClickListener {
    final JunkCleanTypeListAdapter adapter;
    final JunkCleanDialog dialog;
    final JunkCleanInfo info;

    public JunkCleanTypeListAdapter$6(JunkCleanTypeListAdapter junkCleanTypeListAdapter, JunkCleanInfo junkCleanInfo, JunkCleanDialog junkCleanDialog) {
        adapter = junkCleanTypeListAdapter;
        info = junkCleanInfo;
        dialog = junkCleanDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Uses the adapter's context. The package name is passed as is, with no null check in this
        // handler.
        CleanHelper.openAppDetails(JunkCleanTypeListAdapter.getContext(adapter), info.getPackageName());
        dialog.dismiss();
        // The details event is reported on every click, after the dialog is closed, with null as
        // the third argument.
        JunkCleanReporter.reportEvent("Junk clean page", "memory Window_details", null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
