/*
 * Click handler that passes the adapter, the chosen JunkCleanInfo, the iterator over its list and
 * the dialog to the adapter's static onItemClean. It then records the click with Sensors Data.
 */
package com.lorvaria.cleaner.junkclean;

import android.view.View;

import com.lorvaria.cleaner.junkclean.bean.JunkCleanInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Iterator;

import unnamed.JunkCleanDialog;
import unnamed.JunkCleanTypeListAdapter;

public class JunkCleanTypeListAdapter$5 implements View.OnClickListener {
    final JunkCleanTypeListAdapter adapter;
    final JunkCleanDialog dialog;
    final JunkCleanInfo info;
    final Iterator iterator;

    /**
     * The iterator comes from whoever builds this handler and is passed on unchanged, so
     * onItemClean receives it at the position the caller left it.
     */
    public JunkCleanTypeListAdapter$5(JunkCleanTypeListAdapter junkCleanTypeListAdapter, JunkCleanInfo junkCleanInfo, Iterator iterator, JunkCleanDialog junkCleanDialog) {
        adapter = junkCleanTypeListAdapter;
        info = junkCleanInfo;
        this.iterator = iterator;
        dialog = junkCleanDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        JunkCleanTypeListAdapter.onItemClean(adapter, info, iterator, dialog);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
