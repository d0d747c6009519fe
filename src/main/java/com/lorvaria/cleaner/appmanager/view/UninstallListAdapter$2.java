/*
 * Row click listener for UninstallListAdapter that flips the row's item_select checkbox, so
 * tapping anywhere on the row toggles its selection.
 */
package com.lorvaria.cleaner.appmanager.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.UninstallListAdapter;

public class UninstallListAdapter$2 implements View.OnClickListener {
    final UninstallListAdapter adapter;

    public UninstallListAdapter$2(UninstallListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only container views are searched for the checkbox. Any other view is just recorded as a
        // click, and its state is left unchanged.
        if (v instanceof ViewGroup) {
            CheckBox cb = ((ViewGroup) v).findViewById(R.id.item_select);
            cb.setChecked(!cb.isChecked());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
