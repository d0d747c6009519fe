/*
 * Runs once at process start: records the Application for static access, then starts the context
 * holder, the router and the ad SDK in that order. The SDK gets the product id, a debug flag taken
 * from the app's debuggable flag, and the app's version read from the package manager.
 */
package com.lorvaria.cleaner.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import unnamed.AppContextHolder;

/** The app's Application (manifest): starts the router and the ad SDK. */
public class CleanerApplication extends Application {

    /** The app's product id on the SDK server. */
    private static final String PRDID = "180100";

    private static CleanerApplication instance;

    public static CleanerApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance returns this object from here on; before onCreate runs it
        // returns null.
        instance = this;
        AppContextHolder.init(this);
        ARouter.init(this);
        SceneAdParams.SceneAdParamsBuilder params = SceneAdParams.builder()
                .prdid(PRDID)
                .debug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                .needInitOaid(true);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // A missing package info only leaves the version unset; the SDK still starts.
            params.appVersion(info.versionName).appVersionCode(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SceneAdSdk.init(this, params.build());
    }
}
