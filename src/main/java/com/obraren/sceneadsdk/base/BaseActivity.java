/*
 * A FragmentActivity base whose isPageDestroyed reports the platform's isDestroyed state.
 */
package com.obraren.sceneadsdk.base;

import androidx.fragment.app.FragmentActivity;

/**
 * The SDK's activity base.
 */
public class BaseActivity extends FragmentActivity {

    public boolean isPageDestroyed() {
        return isDestroyed();
    }
}
