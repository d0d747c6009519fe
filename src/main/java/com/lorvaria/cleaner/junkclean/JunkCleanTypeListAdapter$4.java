/*
 * Click handler that closes the JunkCleanDialog given at construction and records the click with
 * Sensors Data.
 */
package com.lorvaria.cleaner.junkclean;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.JunkCleanDialog;
import unnamed.JunkCleanTypeListAdapter;

public class JunkCleanTypeListAdapter$4 implements View.OnClickListener {
    final JunkCleanTypeListAdapter adapter;
    final JunkCleanDialog dialog;

    public JunkCleanTypeListAdapter$4(JunkCleanTypeListAdapter junkCleanTypeListAdapter, JunkCleanDialog junkCleanDialog) {
        adapter = junkCleanTypeListAdapter;
        dialog = junkCleanDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only closes the dialog. The item list and the selections stay as they are, so no adapter
        // refresh is needed.
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
