/*
 * Process-wide singleton that picks the next offered app and drives it to open, install or
 * download. When there is no offer to pick, a pending flag is set and new offers are fetched
 * through an OfferRequest whose OfferCallback is bound to this instance. Installed apps open at
 * once, while other apps wait for write permission. As a manager observer, it answers a
 * download_finish message by asking for read permission and installing the named package.
 */
package com.obraren.sceneadsdk.web.appOffer;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.log.LogUtils;
import com.obraren.sceneadsdk.web.appOffer.permission.PermissionRequestActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppOfferManager;
import unnamed.AppUtils;
import unnamed.MarketUtils;
import unnamed.OfferApp;
import unnamed.OfferCallback;
import unnamed.OfferData;
import unnamed.OfferRequest;
import unnamed.ThreadUtils;
import unnamed.ToastUtil;

public final class AppOfferProvider implements Observer<Object[]> {

    /**
     * Volatile, so the double-checked locking in getInstance cannot publish a partly built
     * instance.
     */
    private static volatile AppOfferProvider instance;

    private AppOfferProvider() {
        // The offerManager field initializer has already run at this point, so the background
        // registration sees a non-null manager.
        ThreadUtils.runAsync(() -> {
            this.registerObserver();
        });
    }

    @Override
    public void onChanged(Object[] messages) {
        this.handleWebMessage(messages);
    }

    static AppOfferProvider getInstance() {
        if (instance == null) {
            synchronized (AppOfferProvider.class) {
                if (instance == null) {
                    instance = new AppOfferProvider();
                }
            }
        }
        return instance;
    }

    public static void refreshOffers() {
        AppOfferProvider provider = getInstance();
        provider.fetchOffers();
    }

    public static void requestOffers() {
        AppOfferProvider provider = getInstance();
        provider.startNextOffer(true);
    }

    private void registerObserver() {
        this.offerManager.addObserver(this);
    }

    void fetchOffers() {
        Application context = SceneAdSdk.getApplication();
        new OfferRequest(context)
            .prepare()
            .setCallback(new OfferCallback(this))
            .execute();
    }

    /**
     * @param doFetchData 如果没有数据，是否请求更多数据
     */
    public void startNextOffer(boolean doFetchData) {
        // With no offer data yet and doFetchData true, pickOffer returns null, requestPending
        // becomes true and a fetch starts. With false, the call simply ends.
        OfferApp offerApp = this.pickOffer();
        if (offerApp == null) {
            if (doFetchData) {
                this.requestPending = true;
                this.fetchOffers();
            }
            return;
        }

        String packName = offerApp.getPackName();
        Application context = SceneAdSdk.getApplication();
        boolean isInstalled = AppUtils.isInstalled(context, packName);
        // 如果安装了，直接打开
        if (isInstalled) {
            this.openApp(packName);
            this.offerManager.trackEvent("dis_app_open", offerApp);
            return;
        }

        // If write permission is denied, the flow ends without any notice.
        PermissionRequestActivity.requestPermissions(context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
            (granted, deniedAgain) -> onInstallPermission(offerApp, granted, deniedAgain));
    }

    private void onInstallPermission(OfferApp offerApp, Boolean granted, Boolean deniedAgain) {
        if (!granted) {
            return;
        }

        this.downloadOrInstall(offerApp);
    }

    /**
     * Filter result i is read as the result for offers.get(i). Results [{state:
     * installed_app_outside}, {}, {state: download_finish}] skip the first two entries and pick
     * the third with state download_finish. If every entry is skipped, the first offer is returned
     * marked installed_app_outside. An empty list returns null.
     */
    @Nullable
    private OfferApp pickOffer() {
        if (this.offerData == null) return null;
        List<OfferApp> offers = this.offerData.getOffers();
        // Statistics are recorded for the request id on every pick, before the offer list is
        // checked for null.
        this.offerManager.recordStatistics(String.valueOf(this.offerData.getRequestId()));

        if (offers == null) return null;

        OfferApp picked = null;
        JSONArray filterResult = this.offerManager.filterApps(offers);

        for (int i = 0; i < filterResult.length(); i++) {
            JSONObject result = filterResult.optJSONObject(i);
            if (result == null || result.length() == 0) continue;

            String state = result.optString("state");
            if ("installed_app_outside".equals(state)) continue;

            // 选出第一个
            picked = offers.get(i);
            picked.setState(state);
            break;
        }

        // 都过滤掉了
        if (picked == null && offers.size() != 0) {
            picked = offers.get(0);
            picked.setState("installed_app_outside");
        }

        return picked;
    }

    private void openApp(String packName) {
        this.offerManager.openPackage(packName);
    }

    private void downloadOrInstall(OfferApp offerApp) {
        String packName = offerApp.getPackName();
        String marketOption = offerApp.getMarketOption();
        Application context = SceneAdSdk.getApplication();

        // The market branch sets state 1 before opening the store, and the APK branch sets it
        // after downloading. If either throws, the error is logged and control falls through to
        // the install-or-download step below.
        if (MarketUtils.isMarketOption(marketOption)) {
            try {
                this.offerManager.setDownloadState(packName, 1);
                AppUtils.openMarket(context, packName);
                ToastUtil.showToast(context, "请在应用市场下载");
                return;
            } catch (Exception e) {
                LogUtils.loge("AppOfferView", e);
            }
        } else if (MarketUtils.isMarketOption(marketOption, true)) {
            try {
                MarketUtils.downloadApk(context, packName);
                this.offerManager.setDownloadState(packName, 1);
                ToastUtil.showToast(context, "请在应用宝下载");
                return;
            } catch (Exception e) {
                LogUtils.loge("AppOfferView", e);
            }
        }

        // An offer whose filter state is download_finish is installed. Any other state gets state
        // 0 and a tracked download from its URL.
        if ("download_finish".equals(offerApp.getState())) {
            this.offerManager.trackEvent("install_start", offerApp);
            this.offerManager.installPackage(packName);
        } else {
            this.offerManager.setDownloadState(packName, 0);
            this.offerManager.trackDownload(offerApp.getUrl(), packName);
            ToastUtil.showToast(context, "应用正在下载");
        }
    }

    public void handleWebMessage(Object[] messages) {
        if (messages == null || messages.length == 0) {
            return;
        }
        // Only the first element is read, as a String action. download_finish leads to an install
        // of the package named in the second element.
        String action = (String) messages[0];
        if ("download_finish".equals(action)) {
            PermissionRequestActivity.requestPermissions(SceneAdSdk.getApplication(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                (granted, deniedAgain) -> {
                    this.onStoragePermission(messages, granted, deniedAgain);
                });
        }
    }

    private void onStoragePermission(Object[] messages, Boolean granted, Boolean deniedAgain) {
        if (!granted) return;

        // Without a second element, nothing is installed.
        if (messages.length > 1) {
            String packName = (String) messages[1];
            this.offerManager.installPackage(packName);
        }
    }

    /**
     * These static accessors expose the private fields to other classes, and each setter returns
     * the value it stored.
     */
    public static OfferData getOfferData(AppOfferProvider provider) {
        return provider.offerData;
    }

    public static OfferData setOfferData(AppOfferProvider provider, OfferData offerData) {
        provider.offerData = offerData;
        return offerData;
    }

    public static boolean setRequestPending(AppOfferProvider provider, boolean requestPending) {
        provider.requestPending = requestPending;
        return requestPending;
    }

    public static boolean isRequestPending(AppOfferProvider provider) {
        return provider.requestPending;
    }

    /**
     * Set when a fetch starts because no offer was available. Inside this class, only the
     * accessors read or reset it.
     */
    private boolean requestPending;
    private OfferData offerData;
    private final AppOfferManager offerManager = AppOfferManager.getInstance(SceneAdSdk.getApplication());

}
