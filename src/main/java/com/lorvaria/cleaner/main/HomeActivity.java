package com.lorvaria.cleaner.main;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.main.fragment.PenguinFragment;

import unnamed.EventBusHelper;
import unnamed.NewUserGuideEvent;
import unnamed.UserStateConfig;

/**
 * The launcher: hosts the clean tab (PenguinFragment) and lays the new-user guide mask over it. A
 * new user's start posts the guide's event; a tap on the mask takes it away.
 */
public class HomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.home_guide_mask).setOnClickListener(v -> hideGuideMask());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_container, PenguinFragment.newInstance(), "PenguinFragment").commit();
        }
        if (UserStateConfig.isNewUser()) {
            EventBusHelper.getDefault().postSticky(new NewUserGuideEvent());
        }
    }

    public String getCurrentFragmentTag() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.home_container);
        return fragment != null ? fragment.getTag() : null;
    }

    /** Darkens the page but for the hint, set at the target's height. */
    public void showGuideMask(View target, boolean needScroll) {
        if (needScroll) {
            target.requestRectangleOnScreen(new Rect(0, 0, target.getWidth(), target.getHeight()));
        }
        int[] at = new int[2];
        target.getLocationInWindow(at);
        findViewById(R.id.home_guide_tip).setY(at[1]);
        findViewById(R.id.home_guide_mask).setVisibility(View.VISIBLE);
    }

    public void hideGuideMask() {
        findViewById(R.id.home_guide_mask).setVisibility(View.GONE);
    }
}
