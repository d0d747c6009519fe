package net.keep;

import android.app.Application;

/**
 * Stand-in for net.keep's NetHolder (an unknown outside library): it holds the Application.
 */
public class NetHolder {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }
}
