/*
 * Hosts a full-screen lock view and listens for screen on and off broadcasts while the fragment
 * lives. The layout, with or without news, is chosen from LockScreenConfig. initView binds the
 * LockerScreenView and gives it the child fragment manager and the host activity as slide
 * listener. initData then registers a ChargeScreenReceiver built with this fragment. onResume
 * resumes the view, and onDestroy destroys it and unregisters the receiver before the base
 * teardown.
 */
package com.obraren.sceneadsdk.lockscreen.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseFragment;
import com.obraren.sceneadsdk.lockscreen.LockerScreenView;

import unnamed.ChargeScreenReceiver;
import unnamed.LockScreenConfig;
import unnamed.SlideListener;

public class ChargeLockScreenFragment extends BaseFragment {

    private LockerScreenView mLockScreenView;
    private BroadcastReceiver screenReceiver;
    @Override
    public boolean shouldShowTitleBar() {
        return false;
    }

    /**
     * Static accessor that lets other classes reach the private lock view; it is null until
     * initView runs.
     */
    public static LockerScreenView getLockScreenView(ChargeLockScreenFragment fragment) {
        return fragment.mLockScreenView;
    }

    @Override
    public int getLayoutId() {
        boolean isNewsEnable = LockScreenConfig.getInstance(getContext()).isNewsEnabled();
        return isNewsEnable ? R.layout.lockersdk_fragment_chare_lock_screen : R.layout.lockersdk_fragment_chare_lock_screen_without_news;
    }

    @Override
    public void initView() {
        mLockScreenView = rootView.findViewById(R.id.lock_screen_view);
        mLockScreenView.setFragmentManager(getChildFragmentManager());
        // The cast requires the host activity to implement SlideListener; any other host throws
        // ClassCastException here.
        mLockScreenView.setSlideListener((SlideListener) getActivity());
    }

    @Override
    public void initData() {
        registerScreenReceiver();
    }

    /**
     * 注册屏幕广播
     */
    private void registerScreenReceiver() {
        // 注册屏幕广播
        screenReceiver = new ChargeScreenReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // Registered on the activity, so onDestroy must unregister it on that same activity.
        getActivity().registerReceiver(screenReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLockScreenView != null) {
            mLockScreenView.resume();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (mLockScreenView != null) {
            mLockScreenView.destroy();
        }
        // Non-null only once initData has run; getActivity must still return the activity here, or
        // the unregister call fails.
        if (screenReceiver != null) {
            getActivity().unregisterReceiver(screenReceiver);
        }
        super.onDestroy();
    }
}
