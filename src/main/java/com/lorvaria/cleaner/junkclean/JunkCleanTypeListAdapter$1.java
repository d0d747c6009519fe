/*
 * Click handler on a group row that flips the selection of the children in that group. It takes
 * the group's JunkCleanInfo from the view's tag and looks up the children in the adapter's
 * group-to-children map.
 */
package com.lorvaria.cleaner.junkclean;

import android.view.View;

import com.lorvaria.cleaner.junkclean.bean.JunkCleanInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.JunkCleanTypeListAdapter;

public class JunkCleanTypeListAdapter$1 implements View.OnClickListener {
    final JunkCleanTypeListAdapter adapter;

    public JunkCleanTypeListAdapter$1(JunkCleanTypeListAdapter junkCleanTypeListAdapter) {
        adapter = junkCleanTypeListAdapter;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        JunkCleanInfo group = (JunkCleanInfo) view.getTag();
        // Acts only when the tag is present and the group's scan has finished. Otherwise the click
        // is just tracked.
        if (group != null && group.isScanFinish()) {
            boolean isChoosed = group.isChoosed();
            List<JunkCleanInfo> list = (List<JunkCleanInfo>) JunkCleanTypeListAdapter.getChildInfoMap(adapter).get(group);
            if (list != null && list.size() > 0) {
                for (JunkCleanInfo child : list) {
                    if (child.getFileSize() > 0) {
                        // Each child is set to the opposite of the group's current choice, not
                        // toggled one by one. For example, a chosen group makes every child above
                        // size 0 unchosen. Children of size 0 or less keep their state.
                        child.setIsChoosed(!isChoosed);
                    }
                }
                // Refreshes only when the group has at least one child. An empty or missing child
                // list changes nothing.
                adapter.notifyDataSetChanged();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
