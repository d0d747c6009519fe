/*
 * Loads one ad into a container view and can close the host activity. initView keeps the activity
 * and the ad_view container. initData builds an AdWorker for the current slot id, with that
 * container and an OpenLockScreenAdListener holding this fragment, then starts loading. onDestroy
 * destroys the worker.
 */
package com.obraren.sceneadsdk.lockscreen.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseFragment;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;

import unnamed.AdWorker;
import unnamed.OpenLockScreenAdListener;

/**
 * 开屏广告
 */
public class OpenLockScreenAdFragment extends BaseFragment {

    private final String tag = "OpenLockScreenAd";
    private final String defaultAdSlotId = "53";
    private AdWorker adWorker;
    private FrameLayout adContainer;
    /**
     * loadAd reads this slot id when initData runs, so setAdSlotId must be called before then to
     * take effect.
     */
    private String adSlotId = defaultAdSlotId;
    private Activity activity;

    public static AdWorker getAdWorker(OpenLockScreenAdFragment fragment) {
        return fragment.adWorker;
    }

    public static void finishHostActivity(OpenLockScreenAdFragment fragment) {
        fragment.finishActivity();
    }

    @Override
    public boolean shouldShowTitleBar() {
        return false;
    }

    /**
     * Null or empty ids are ignored, and the current slot is kept.
     */
    public void setAdSlotId(String adSlotId) {
        if (!TextUtils.isEmpty(adSlotId)) {
            this.adSlotId = adSlotId;
        }
    }

    @Override
    public void initView() {
        activity = getActivity();
        // If rootView is null, adContainer stays null and is still passed to the params.
        if (rootView != null) {
            adContainer = rootView.findViewById(R.id.ad_view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_open_lock_screen_ad;
    }

    @Override
    public void initData() {
        loadAd();
    }

    /**
     * 加载广告
     */
    private void loadAd() {
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(adContainer);
        adWorker = new AdWorker(getActivity(),
                adSlotId,
                adWorkerParams,
                new OpenLockScreenAdListener(this));
        adWorker.load();
    }

    /**
     * Uses the activity saved in initView, so it still works after detach, when getActivity
     * returns null.
     */
    private void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            adWorker.destroy();
        }
    }

}
