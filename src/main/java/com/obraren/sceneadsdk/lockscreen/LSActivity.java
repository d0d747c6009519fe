package com.obraren.sceneadsdk.lockscreen;

import android.os.Bundle;
import android.view.WindowManager;

import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.lockscreen.fragment.ChargeLockScreenFragment;
import com.obraren.sceneadsdk.lockscreen.fragment.OpenLockScreenAdFragment;

import unnamed.SlideListener;

/**
 * The lock-screen activity: shows the charging lock screen over the keyguard; sliding it away
 * shows the opening ad, which closes this activity when it ends.
 */
public class LSActivity extends BaseActivity implements SlideListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ChargeLockScreenFragment()).commit();
        }
    }

    @Override
    public void onSlideFinish() {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new OpenLockScreenAdFragment()).commitAllowingStateLoss();
    }
}
