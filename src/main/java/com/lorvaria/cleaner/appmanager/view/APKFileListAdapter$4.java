/*
 * Click listener for APKFileListAdapter that selects or clears every folder at once, redraws the
 * list and notifies the adapter's listener.
 */
package com.lorvaria.cleaner.appmanager.view;

import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.APKFileListAdapter;

public class APKFileListAdapter$4 implements View.OnClickListener {
    final APKFileListAdapter adapter;

    public APKFileListAdapter$4(APKFileListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v instanceof ViewGroup) {
            // Select all folders unless every folder is already selected
            boolean selectAll;
            // Equal counts mean every folder is selected, so the click clears them all. For
            // example, 4 of 4 gives false and 1 of 4 gives true. An empty folder list gives 0 ==
            // 0, so false.
            if (this.adapter.getSelectedFolderCount() == APKFileListAdapter.getFolderList(this.adapter).size()) {
                selectAll = false;
            } else {
                selectAll = true;
            }
            this.adapter.setAllFoldersSelected(selectAll);
            // A full rebind makes every visible folder checkbox show the new state.
            this.adapter.notifyDataSetChanged();
            // The listener is optional; when it is set, it is called with false.
            if (APKFileListAdapter.getListener(this.adapter) != null) {
                APKFileListAdapter.getListener(this.adapter).onSelectionChanged(false);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
