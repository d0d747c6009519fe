package com.obraren.sceneadsdk.lockscreen.base;

import android.content.Context;

import java.util.Map;

import unnamed.AppUtils;

/**
 * Several installed apps may carry the SDK's lock screen; only the highest-ranked one shows it.
 */
public class LockCompatUtils {

    private static final Map<String, Integer> PRIORITIES = new LockCompatUtils$1();

    /** True unless an installed app ranks above this one (an unlisted app ranks lowest). */
    public static boolean isTopHost(Context context) {
        Integer own = PRIORITIES.get(context.getPackageName());
        for (Map.Entry<String, Integer> host : PRIORITIES.entrySet()) {
            if ((own == null || host.getValue() > own) && AppUtils.isInstalled(context, host.getKey())) {
                return false;
            }
        }
        return true;
    }
}
