/*
 * Click listener for APKFileListAdapter that selects or clears every file at once, redraws the
 * list and notifies the adapter's listener.
 */
package com.lorvaria.cleaner.appmanager.view;

import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.APKFileListAdapter;

public class APKFileListAdapter$3 implements View.OnClickListener {
    final APKFileListAdapter adapter;

    public APKFileListAdapter$3(APKFileListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v instanceof ViewGroup) {
            // Select all files unless every file is already selected
            boolean selectAll;
            // Equal counts mean every file is selected, so the click clears them all. For example,
            // 5 of 5 gives false and 3 of 5 gives true. An empty list gives 0 == 0, so false.
            if (this.adapter.getSelectedFileCount() == APKFileListAdapter.getFileList(this.adapter).size()) {
                selectAll = false;
            } else {
                selectAll = true;
            }
            this.adapter.setAllFilesSelected(selectAll);
            // A full rebind makes every visible checkbox show the new state.
            this.adapter.notifyDataSetChanged();
            // The listener is optional; when it is set, it is called with false.
            if (APKFileListAdapter.getListener(this.adapter) != null) {
                APKFileListAdapter.getListener(this.adapter).onSelectionChanged(false);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
