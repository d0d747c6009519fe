/*
 * Logs the scheme-specific part of the data URI of each intent this receiver gets. An intent with
 * no data is skipped, so nothing is logged for it.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.log.LogUtils;

/**
 * Hears each newly installed app.
 */
public class AppInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() != null) {
            LogUtils.logi(null, "app installed : " + intent.getData().getSchemeSpecificPart());
        }
    }
}
