/*
 * Click handler that closes the JunkCleanDialog given at construction and records the click with
 * Sensors Data.
 */
package com.lorvaria.cleaner.junkclean;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.JunkCleanDialog;
import unnamed.JunkCleanSecondItemAdapter;

public class JunkCleanSecondItemAdapter$1 implements View.OnClickListener {
    final JunkCleanSecondItemAdapter adapter;
    final JunkCleanDialog dialog;

    public JunkCleanSecondItemAdapter$1(JunkCleanSecondItemAdapter junkCleanSecondItemAdapter, JunkCleanDialog junkCleanDialog) {
        adapter = junkCleanSecondItemAdapter;
        dialog = junkCleanDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only closes the dialog. No item or list state changes, so the adapter is not notified.
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
