package com.lorvaria.base.activity;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Base of the app's pages: fills the page's @Autowired fields from the extras it was opened with.
 */
public class BaseActivity extends ComponentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }
}
