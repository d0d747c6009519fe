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
import unnamed.JunkCleanSecondItemAdapter;

public class JunkCleanSecondItemAdapter$2 implements View.OnClickListener {
    final JunkCleanSecondItemAdapter adapter;
    final JunkCleanDialog dialog;
    final JunkCleanInfo info;
    final Iterator iterator;

    /**
     * The iterator is captured when the handler is built and passed on unchanged at click time.
     * Whatever position the caller left it at is the position onItemClean receives.
     */
    public JunkCleanSecondItemAdapter$2(JunkCleanSecondItemAdapter junkCleanSecondItemAdapter, JunkCleanInfo junkCleanInfo, Iterator iterator, JunkCleanDialog junkCleanDialog) {
        adapter = junkCleanSecondItemAdapter;
        info = junkCleanInfo;
        this.iterator = iterator;
        dialog = junkCleanDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        JunkCleanSecondItemAdapter.onItemClean(adapter, info, iterator, dialog);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
