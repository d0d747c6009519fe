/*
 * Wraps an AdWorker built for one ad position and keeps the Activity it was made with, so show
 * hands that same Activity back; load and show each forward one call to the wrapped worker.
 */
package com.lorvaria.base.ad;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import unnamed.AdWorker;

/**
 * Loads a full-screen ad ahead of time and shows it when asked.
 */
public class PreLoadAdWorker {

    private final Activity activity;
    private final AdWorker adWorker;

    public PreLoadAdWorker(Activity activity, String positionId, AdWorkerParams params, IAdListener listener) {
        this.activity = activity;
        this.adWorker = new AdWorker(activity, positionId, params, listener);
    }

    public void load() {
        adWorker.load();
    }

    public void show() {
        adWorker.show(activity);
    }
}
