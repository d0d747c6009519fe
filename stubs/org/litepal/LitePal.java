package org.litepal;

import android.content.Context;

/**
 * Stand-in for LitePal (not served): it holds the Context its database would use.
 */
public class LitePal {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
