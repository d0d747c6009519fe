/*
 * Click handler that adds the item's package name to the junk clean white list and drops that item
 * from the list the iterator walks. It then refreshes the adapter, shows a success toast, closes
 * the dialog and records the click.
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
import unnamed.JunkCleanSecondItemAdapter;
import unnamed.JunkCleanWhiteListManager;

public class JunkCleanSecondItemAdapter$4 implements View.OnClickListener {
    final JunkCleanSecondItemAdapter adapter;
    final JunkCleanDialog dialog;
    final JunkCleanInfo info;
    final Iterator iterator;

    public JunkCleanSecondItemAdapter$4(JunkCleanSecondItemAdapter junkCleanSecondItemAdapter, JunkCleanInfo junkCleanInfo, Iterator iterator, JunkCleanDialog junkCleanDialog) {
        adapter = junkCleanSecondItemAdapter;
        info = junkCleanInfo;
        this.iterator = iterator;
        dialog = junkCleanDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        String packageName = info.getPackageName();
        // A null package name skips the white list, the removal and the refresh, but the dialog is
        // still closed.
        if (packageName != null) {
            JunkCleanWhiteListManager.getInstance(JunkCleanSecondItemAdapter.getContext(adapter)).add(packageName);
            // Matching is by identity (==), not equals. It starts from the iterator's current
            // position, so only entries still ahead of it are checked. Every identical entry found
            // there is removed.
            while (iterator.hasNext()) {
                if (((JunkCleanInfo) iterator.next()) == info) {
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
            // The toast shows only when the package was added.
            Toast.makeText(JunkCleanSecondItemAdapter.getContext(adapter), R.string.junk_clean_dialog_add_success_toast, Toast.LENGTH_SHORT).show();
        }
        // Runs on both branches, so the dialog always closes once the handler gets past the
        // package-name read.
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
