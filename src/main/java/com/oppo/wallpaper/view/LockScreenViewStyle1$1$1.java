/*
 * Click listener for one feature shortcut: it navigates through ARouter to the item's route path,
 * then reports the click to Sensors Data auto-tracking.
 */
package com.oppo.wallpaper.view;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.FeatureItem;
import unnamed.FeatureAdapter;

public class LockScreenViewStyle1$1$1 implements View.OnClickListener {
    final FeatureAdapter adapter;
    final FeatureItem item;

    public LockScreenViewStyle1$1$1(FeatureAdapter featureAdapter, FeatureItem featureItem) {
        this.adapter = featureAdapter;
        this.item = featureItem;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The path is read from the item at click time, so the target is whatever the item holds
        // then.
        ARouter.getInstance().build(this.item.getRoutePath()).navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
