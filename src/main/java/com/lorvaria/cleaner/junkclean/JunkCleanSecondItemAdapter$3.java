/*
 * Click handler for a junk item's dialog: it opens the item's app details through CleanHelper,
 * using the adapter's context, then dismisses the dialog. The item and the dialog are fixed when
 * the listener is built.
 */
package com.lorvaria.cleaner.junkclean;

import android.view.View;

import com.lorvaria.cleaner.junkclean.bean.JunkCleanInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.CleanHelper;
import unnamed.JunkCleanDialog;
import unnamed.JunkCleanSecondItemAdapter;

public class JunkCleanSecondItemAdapter$3 implements View.OnClickListener {
    final JunkCleanSecondItemAdapter adapter;
    final JunkCleanDialog dialog;
    final JunkCleanInfo info;

    public JunkCleanSecondItemAdapter$3(JunkCleanSecondItemAdapter junkCleanSecondItemAdapter, JunkCleanInfo junkCleanInfo, JunkCleanDialog junkCleanDialog) {
        adapter = junkCleanSecondItemAdapter;
        info = junkCleanInfo;
        dialog = junkCleanDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Opens the system details screen for this item's package, then closes the dialog.
        CleanHelper.openAppDetails(JunkCleanSecondItemAdapter.getContext(adapter), info.getPackageName());
        // Dismissal follows the details call, so the dialog closes only once that call has
        // returned without throwing.
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
