/*
 * Click handler on a child row that toggles the selection of the JunkCleanInfo stored as the
 * view's tag, then refreshes the adapter.
 */
package com.lorvaria.cleaner.junkclean;

import android.view.View;

import com.lorvaria.cleaner.junkclean.bean.JunkCleanInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.JunkCleanTypeListAdapter;

public class JunkCleanTypeListAdapter$2 implements View.OnClickListener {
    final JunkCleanTypeListAdapter adapter;

    public JunkCleanTypeListAdapter$2(JunkCleanTypeListAdapter junkCleanTypeListAdapter) {
        adapter = junkCleanTypeListAdapter;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        JunkCleanInfo junkCleanInfo = (JunkCleanInfo) view.getTag();
        // An entry with a file size of 0 or less keeps its choice and triggers no refresh. The
        // click is still tracked.
        if (junkCleanInfo.getFileSize() > 0) {
            junkCleanInfo.setIsChoosed(!junkCleanInfo.isChoosed());
            adapter.notifyDataSetChanged();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
