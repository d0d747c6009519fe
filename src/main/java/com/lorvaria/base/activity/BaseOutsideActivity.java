package com.lorvaria.base.activity;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

/**
 * Base of the pages shown outside the app: sets the page's layout, then lets it set up its views
 * and its data.
 */
public abstract class BaseOutsideActivity extends ComponentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView(savedInstanceState);
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle bundle);

    protected abstract void initData();

    public void closePage() {
        finish();
    }
}
