package com.lorvaria.cleaner.application;

import android.app.Application;

import unnamed.AppContextHolder;

/** The app's Application (manifest). */
public class CleanerApplication extends Application {

    private static CleanerApplication instance;

    public static CleanerApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextHolder.init(this);
    }
}
