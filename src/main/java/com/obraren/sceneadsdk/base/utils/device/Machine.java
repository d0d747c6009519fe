/*
 * Static device helpers: a user agent cached once by initUserAgent, and the Android ID read from
 * secure settings on each call.
 */
package com.obraren.sceneadsdk.base.utils.device;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

/**
 * Facts about this device.
 */
public class Machine {

    private static String sUserAgent;

    public static void initUserAgent(Application application) {
        // Copies the JVM http.agent property; getUserAgent returns null until this has run.
        sUserAgent = System.getProperty("http.agent");
    }

    public static String getUserAgent() {
        return sUserAgent;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
