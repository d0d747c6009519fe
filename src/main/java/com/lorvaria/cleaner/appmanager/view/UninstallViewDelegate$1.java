/*
 * Click listener that sets AppManageActivity's refresh flag, then calls AppUtils.showAppManage
 * with the context of the delegate's view, and records the click afterwards.
 */
package com.lorvaria.cleaner.appmanager.view;

import android.view.View;

import com.lorvaria.cleaner.appmanager.AppManageActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AppUtils;
import unnamed.UninstallViewDelegate;

public class UninstallViewDelegate$1 implements View.OnClickListener {
    final UninstallViewDelegate delegate;

    public UninstallViewDelegate$1(UninstallViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The static flag is set before showAppManage runs, so anything that call starts can
        // already read it.
        AppManageActivity.needRefresh = true;
        AppUtils.showAppManage(UninstallViewDelegate.getView(this.delegate).getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
