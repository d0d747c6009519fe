/*
 * Takes one ad position through load, show and close. load reads the position's config, picks the
 * first item of its ad configs and asks the ad network for that ad, keeping the result in
 * nativeAd. show wraps the ad with a Close button and puts it in a container or a full-screen
 * dialog, and close or destroy take it down again. The listener is the only link to the caller,
 * and clearing it in destroy silences every later callback.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.List;

import adnetwork.PlaceholderAdNetwork;

/**
 * Loads the ad of one position from the ad network and shows it in the params' banner container,
 * or full screen without one. Every outcome goes to the listener; destroy() detaches it.
 */
public class AdWorker {

    private final String positionId;
    private final AdWorkerParams params;
    private IAdListener listener;
    private NativeAd<?> nativeAd;
    private View adView;
    private Dialog dialog;

    public AdWorker(Activity activity, String positionId, AdWorkerParams params, IAdListener listener) {
        this.positionId = positionId;
        this.params = params;
        this.listener = listener;
    }

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this(activity, request.getSceneAdId(), params, listener);
    }

    /**
     * Reads the position's config; with no ad source in it the load fails at once, else the first
     * source's ad is loaded.
     */
    public void load() {
        StratifyGroupManager.getInstance().addPosition(positionId);
        PositionConfigBean config = JSON.parseObject(PlaceholderAdNetwork.positionConfig(positionId), PositionConfigBean.class);
        if (config.isEmpty()) {
            if (listener != null) {
                listener.onAdFailed("no ad config for position " + positionId);
            }
            return;
        }
        // Plain ad configs are used first; bid configs are used only when the ad config list is
        // null or empty.
        List<PositionConfigBean.PositionConfigItem> pool = config.getAdConfig() != null && !config.getAdConfig().isEmpty()
                ? config.getAdConfig() : config.getBidConfigs();
        // Only the first item of the chosen list is loaded.
        PositionConfigBean.PositionConfigItem item = pool.get(0);
        PlaceholderAdNetwork.load(item.getAdId(), item.getAdName(), new PlaceholderAdNetwork.Callback() {
            @Override
            public void onLoaded(String title, String description) {
                // The ad is kept only while a listener is attached, so a load that finishes after
                // destroy leaves nativeAd null.
                if (listener != null) {
                    nativeAd = new NativeAd<>(title, description);
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onFailed(String message) {
                if (listener != null) {
                    listener.onAdFailed(message);
                }
            }
        });
    }

    public void show(Activity activity) {
        // Falls back to full screen when there are no params or the params carry no banner
        // container.
        show(activity, params != null ? params.getBannerContainer() : null);
    }

    /** Shows the loaded ad in the given container, full screen without one. */
    public void show(Activity activity, ViewGroup container) {
        if (listener == null) {
            return;
        }
        // Reached only while a listener is attached; a show before a successful load reports
        // onAdShowFailed.
        if (nativeAd == null || activity == null) {
            listener.onAdShowFailed();
            return;
        }
        AdStyleFactoryProvider factory = params != null ? params.getCusStyleRenderFactory() : null;
        // The host factory's view is used when it gives one; a missing factory or a null view
        // falls back to a black TextView with the title and description.
        View content = factory != null ? factory.getNativeAdView(nativeAd) : null;
        if (content == null) {
            TextView text = new TextView(activity);
            text.setText(nativeAd.getTitle() + "\n" + nativeAd.getDescription());
            text.setTextColor(Color.BLACK);
            content = text;
        }
        content.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> close());
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFE082);
        box.addView(content);
        box.addView(close);
        // Takes down any earlier dialog or view first, so repeated show calls leave only one ad on
        // screen.
        detach();
        adView = box;
        if (container != null) {
            // The container is emptied first, so the ad replaces whatever it held.
            container.removeAllViews();
            container.addView(box);
        } else {
            dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
            dialog.setContentView(box);
            // Not cancelable, so the back key doesn't dismiss it; only the Close button or destroy
            // takes it down.
            dialog.setCancelable(false);
            dialog.show();
        }
        listener.onAdShowed();
    }

    private void close() {
        detach();
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    private void detach() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Removes the view from whatever parent it has, which covers both the container case and
        // the dialog's content.
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }

    public void destroy() {
        // The listener is cleared before detaching, so destroy reports no onAdClosed and network
        // callbacks that arrive later are dropped.
        listener = null;
        detach();
    }
}
