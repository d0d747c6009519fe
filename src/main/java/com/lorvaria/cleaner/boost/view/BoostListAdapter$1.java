/*
 * Click handler for a row that finds the row's item_select checkbox, flips its checked state, and
 * then reports the click to Sensors Data auto-tracking.
 */
package com.lorvaria.cleaner.boost.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.BoostListAdapter;

public class BoostListAdapter$1 implements View.OnClickListener {
    final BoostListAdapter adapter;

    public BoostListAdapter$1(BoostListAdapter boostListAdapter) {
        adapter = boostListAdapter;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A click on a view that is not a ViewGroup skips the toggle but is still tracked.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            CheckBox checkBox = viewGroup.findViewById(R.id.item_select);
            checkBox.setChecked(!checkBox.isChecked());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
