/*
 * Helpers that make a view VISIBLE or GONE and ignore a null view.
 */
package com.obraren.sceneadsdk.util;

import android.view.View;

public class ViewUtils {

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
