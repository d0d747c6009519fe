/*
 * Dialog base whose subclasses give a layout id and a setup hook. onCreate runs them in that
 * order, so views found in initViews already exist.
 */
package com.obraren.sceneadsdk.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * A dialog that shows getLayoutId() with the dialog animation and sets it up in initViews().
 */
public abstract class AnimationDialog extends Dialog {

    public AnimationDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public void dismissDialog() {
        dismiss();
    }
}
