package com.obraren.sceneadsdk.adcore.ad.source;

import android.app.Activity;

import com.obraren.sceneadsdk.log.LogUtils;

/**
 * One ad network the SDK loads from, with its app keys. Networks that need an Activity get ready
 * when the first one starts.
 */
public class AdSource {

    private final String sourceType;
    private final String[] keys;
    private boolean ready;

    public AdSource(String sourceType, String[] keys) {
        this.sourceType = sourceType;
        this.keys = keys;
    }

    public void initWhenActivityStart(Activity activity) {
        if (!ready) {
            ready = true;
            LogUtils.logi(null, sourceType + " ready with " + keys.length + " key(s) at " + activity.getClass().getSimpleName());
        }
    }
}
