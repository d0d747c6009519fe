package com.tencent.mmkv;

import android.content.Context;

/**
 * Stand-in for MMKV, whose native library runs only on a device: initialize gives its root folder.
 */
public class MMKV {
    public static String initialize(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }
}
