/*
 * Click handler that adds the item's package name to the junk clean white list and removes that
 * item from the list the iterator walks. It then refreshes the adapter and shows a success toast,
 * and after that it closes the dialog and reports an add event.
 */
package com.lorvaria.cleaner.junkclean;

import android.view.View;
import android.widget.Toast;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.junkclean.bean.JunkCleanInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Iterator;

import unnamed.JunkCleanDialog;
import unnamed.JunkCleanReporter;
import unnamed.JunkCleanTypeListAdapter;
import unnamed.JunkCleanWhiteListManager;

public class JunkCleanTypeListAdapter$7 implements View.OnClickListener {
    final JunkCleanTypeListAdapter adapter;
    final JunkCleanDialog dialog;
    final JunkCleanInfo info;
    final Iterator iterator;

    public JunkCleanTypeListAdapter$7(JunkCleanTypeListAdapter junkCleanTypeListAdapter, JunkCleanInfo junkCleanInfo, Iterator iterator, JunkCleanDialog junkCleanDialog) {
        adapter = junkCleanTypeListAdapter;
        info = junkCleanInfo;
        this.iterator = iterator;
        dialog = junkCleanDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        String packageName = info.getPackageName();
        // A null package name skips the white list, the removal, the refresh and the toast.
        if (packageName != null) {
            JunkCleanWhiteListManager.getInstance(JunkCleanTypeListAdapter.getContext(adapter)).add(packageName);
            // Matching is by identity, not equals, and starts from the iterator's current
            // position, so earlier entries are never checked. Each identical entry found after
            // that point is removed before the refresh.
            while (iterator.hasNext()) {
                if (((JunkCleanInfo) iterator.next()) == info) {
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
            Toast.makeText(JunkCleanTypeListAdapter.getContext(adapter), R.string.junk_clean_dialog_add_success_toast, Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
        // Unlike the toast, this add event is reported even when the package name is null, because
        // it sits outside the null check.
        JunkCleanReporter.reportEvent("Junk clean page", "memory Window_add", null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
