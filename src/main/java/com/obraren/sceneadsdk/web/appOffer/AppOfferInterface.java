/*
 * Bridges JavaScript calls from a web page to the shared app-offer manager and pushes the
 * manager's updates back into the page. Page calls arrive as JSON objects. Statistics requests,
 * app lists, cancel and open actions go straight to the manager, while download and install first
 * ask for a storage permission and continue in a callback. The instance observes the manager from
 * a background registration, and both observed messages and permission denials reach the page
 * through notifyWebMessage. destroy() unregisters it and drops the manager reference.
 */
package com.obraren.sceneadsdk.web.appOffer;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.lifecycle.Observer;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.log.LogUtils;
import com.obraren.sceneadsdk.web.appOffer.permission.PermissionRequestActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppOfferManager;
import unnamed.AppUtils;
import unnamed.BaseWebInterface;
import unnamed.MarketUtils;
import unnamed.OfferApp;
import unnamed.ThreadUtils;
import unnamed.WebBridgeConfig;
import unnamed.WebViewUtils;

import wendu.dsbridge.DWebView;

public class AppOfferInterface extends BaseWebInterface implements Observer<Object[]> {

    /**
     * Called for each message array the manager publishes, and the array is forwarded to the page
     * unchanged.
     */
    @Override
    public void onChanged(Object[] messages) {
        this.notifyWebMessage(messages);
    }

    public AppOfferInterface(Context context, WebView webview, WebBridgeConfig config) {
        super(context, webview, config);
        this.offerManager = AppOfferManager.getInstance(context);
        // Registration runs asynchronously, so updates published before it completes do not reach
        // this page.
        ThreadUtils.runAsync(() -> {
            this.registerObserver();
        });
    }

    public void initStatistics(JSONObject param) {
        LogUtils.logd("AppOfferInterface", "initStatistics");
        if (param == null) {
            return;
        }
        // The request id is read from the "param" key, and a missing or empty value records
        // nothing.
        String requestUuid = param.optString("param");
        if (TextUtils.isEmpty(requestUuid)) {
            return;
        }
        this.offerManager.recordStatistics(requestUuid);
    }

    public void filterApps(JSONObject param) {
        LogUtils.logd("AppOfferInterface", "filterApp");
        if (param == null) {
            return;
        }
        JSONArray data = param.optJSONArray("app");
        if (data == null) {
            return;
        }
        // Entries that are not objects are skipped, so a three-item array with one null gives a
        // list of two apps. Absent fields become empty strings.
        List<OfferApp> list = new ArrayList<>(data.length());
        for (int i = 0; i < data.length(); i++) {
            JSONObject app = data.optJSONObject(i);
            if (app != null) {
                OfferApp offerApp = new OfferApp();
                offerApp.setPackName(app.optString("packName"));
                offerApp.setDownPrdId(app.optString("down_prd_id"));
                offerApp.setSourceActivity(app.optString("source_activity"));
                offerApp.setUrl(app.optString("url"));
                list.add(offerApp);
            }
        }
        this.offerManager.filterApps(list);
    }

    public void handleAppAction(JSONObject json) {
        LogUtils.logd("AppOfferInterface", "appAction");
        if (json == null) {
            return;
        }
        String action = json.optString("action");
        if (action == null) {
            return;
        }
        // An empty or unknown action matches no case and does nothing. Actions that need a package
        // name return early when it is empty.
        switch (action) {
            case "action_download_start":
                String packName = json.optString("packName");
                String url = json.optString("url");
                if (TextUtils.isEmpty(packName) || TextUtils.isEmpty(url)) {
                    return;
                }
                // The whole JSON object is kept so downloadApp can read marketOption after write
                // permission is answered.
                PermissionRequestActivity.requestPermissions(this.mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, (granted, deniedAgain) -> {
                    this.downloadApp(json, packName, url, granted, deniedAgain);
                });
                break;
            case "action_download_stop":
                String stopPackName = json.optString("packName");
                if (TextUtils.isEmpty(stopPackName)) {
                    return;
                }
                this.offerManager.cancelDownload(stopPackName);
                break;
            case "action_install_app":
                String installPackName = json.optString("packName");
                if (TextUtils.isEmpty(installPackName)) {
                    return;
                }
                PermissionRequestActivity.requestPermissions(this.mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, (granted, deniedAgain) -> {
                    this.installApp(installPackName, granted, deniedAgain);
                });
                break;
            case "action_open_app":
                String openPackName = json.optString("packName");
                if (TextUtils.isEmpty(openPackName)) {
                    return;
                }
                this.offerManager.openPackage(openPackName);
                break;
            case "action_request_permissions":
                this.offerManager.checkPermissions();
        }
    }

    /**
     * With permission, a market option opens the store page, or one accepted by
     * isMarketOption(..., true) downloads the APK, each setting state 1. If that step throws or no
     * option matches, the package gets state 0 and the manager tracks a download from url. A
     * denial sends denied_again or denied_init to the page.
     */
    private void downloadApp(JSONObject json, String packName, String url, Boolean granted, Boolean deniedAgain) {
        if (granted) {
            String marketOption = json.optString("marketOption");
            if (MarketUtils.isMarketOption(marketOption)) {
                try {
                    AppUtils.openMarket(this.mContext, packName);
                    this.offerManager.setDownloadState(packName, 1);
                    return;
                } catch (Exception e) {
                    LogUtils.loge("AppOfferInterface", e);
                }
            } else if (MarketUtils.isMarketOption(marketOption, true)) {
                try {
                    MarketUtils.downloadApk(this.mContext, packName);
                    this.offerManager.setDownloadState(packName, 1);
                    return;
                } catch (Exception e) {
                    LogUtils.loge("AppOfferInterface", e);
                }
            }
            this.offerManager.setDownloadState(packName, 0);
            this.offerManager.trackDownload(url, packName);
        } else {
            this.notifyWebMessage(new Object[]{deniedAgain ? "denied_again" : "denied_init"});
        }
    }

    /**
     * Installs only when read permission is granted. Otherwise it sends the same denial message as
     * downloadApp.
     */
    private void installApp(String packName, Boolean granted, Boolean deniedAgain) {
        if (granted) {
            this.offerManager.installPackage(packName);
        } else {
            this.notifyWebMessage(new Object[]{deniedAgain ? "denied_again" : "denied_init"});
        }
    }

    private void registerObserver() {
        this.offerManager.addObserver(this);
    }

    @Override
    public void destroy() {
        // The null check turns a second destroy() into a no-op. The observer is removed before the
        // base class tears down.
        if (this.offerManager != null) {
            this.offerManager.removeObserver(this);
            this.offerManager = null;
        }
        super.destroy();
    }

    public void notifyWebMessage(Object[] messages) {
        // In debug builds the messages are logged after a fixed prefix, each one preceded by a
        // comma.
        if (SceneAdSdk.isDebug()) {
            StringBuilder builder = new StringBuilder("回调h5");
            for (Object message : messages) {
                builder.append(", ");
                builder.append(message);
            }
            LogUtils.logd("AppOfferInterface", builder.toString());
        }
        DWebView webView = (DWebView) this.webViewReference.get();
        // After the view reference is cleared, messages are dropped silently.
        if (webView == null) {
            return;
        }
        // WebViewUtils combines the function template and the message array into a script that is
        // then evaluated in the web view.
        String js = WebViewUtils.buildJsCall("javascript:onNotifyWebMessage()", messages);
        WebViewUtils.evaluate(webView, js);
    }

    /**
     * Shared manager instance, null after destroy().
     */
    private AppOfferManager offerManager;
}
