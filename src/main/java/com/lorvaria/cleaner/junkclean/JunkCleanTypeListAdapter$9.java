/*
 * Click handler that passes the adapter, item, iterator and dialog to the adapter's static
 * onConfirmClean. It then reports a confirm event for big-file items and records the click.
 */
package com.lorvaria.cleaner.junkclean;

import android.view.View;

import com.lorvaria.cleaner.junkclean.bean.JunkCleanInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Iterator;

import unnamed.JunkCleanDialog;
import unnamed.JunkCleanReporter;
import unnamed.JunkCleanTypeListAdapter;

public class JunkCleanTypeListAdapter$9 implements View.OnClickListener {
    final JunkCleanTypeListAdapter adapter;
    final JunkCleanDialog dialog;
    final JunkCleanInfo info;
    final Iterator iterator;

    public JunkCleanTypeListAdapter$9(JunkCleanTypeListAdapter junkCleanTypeListAdapter, JunkCleanInfo junkCleanInfo, Iterator iterator, JunkCleanDialog junkCleanDialog) {
        adapter = junkCleanTypeListAdapter;
        info = junkCleanInfo;
        this.iterator = iterator;
        dialog = junkCleanDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The confirm step runs first, and the type check below reads the item afterwards. The
        // check therefore sees the item as onConfirmClean left it.
        JunkCleanTypeListAdapter.onConfirmClean(adapter, info, iterator, dialog);
        // Only items of type IJunkType.BIG_FILE report the event. Every other type goes straight
        // to click tracking.
        if (info.getType() == IJunkType.BIG_FILE) {
            JunkCleanReporter.reportEvent("Junk clean page", "confirm window_clean", null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
