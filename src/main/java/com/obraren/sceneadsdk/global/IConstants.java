package com.obraren.sceneadsdk.global;

import android.os.Environment;

/**
 * The SDK's constants.
 */
public interface IConstants {
    interface Path {
        /** Where debug builds append their warnings. */
        String LOG_FILE = Environment.getExternalStorageDirectory() + "/xmscenesdk/log.txt";
    }
}
