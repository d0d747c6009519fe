package com.obraren.sceneadsdk.adcore.core;

import android.view.ViewGroup;

import unnamed.AdStyleFactoryProvider;

/**
 * Per-request ad params: where a banner goes and who draws the ad. Without a container the ad
 * shows full screen.
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;
    private AdStyleFactoryProvider cusStyleRenderFactory;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public AdStyleFactoryProvider getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public void setCusStyleRenderFactory(AdStyleFactoryProvider cusStyleRenderFactory) {
        this.cusStyleRenderFactory = cusStyleRenderFactory;
    }
}
