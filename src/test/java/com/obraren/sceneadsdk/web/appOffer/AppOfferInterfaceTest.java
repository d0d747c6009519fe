/*
 * Exercises the app-offer JavaScript bridge of a web page. It covers statistics, app-list
 * filtering, starting and stopping an offer download, the market, install and open actions, the
 * permission flow, and download completion. Each result is read back in one of three ways: as the
 * javascript: URL loaded into the web view, as the next activity started from the application, or
 * through the shadow download manager. Before each test the manager's static instance is cleared
 * by reflection and a fresh bridge is made.
 */
package com.obraren.sceneadsdk.web.appOffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.obraren.sceneadsdk.web.appOffer.permission.PermissionRequestActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import unnamed.AppOfferManager;
import unnamed.ThreadUtils;
import unnamed.WebBridgeConfig;
import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class AppOfferInterfaceTest {

    /**
     * The offer JSON lacks its closing brace, so callers can append extra fields such as
     * marketOption before closing it.
     */
    private static final String OFFER = "{action:'action_download_start',packName:'com.example.offer',url:'https://d.example/offer.apk'";

    private final Application app = RuntimeEnvironment.getApplication();
    private final DWebView webView = new DWebView(Robolectric.buildActivity(Activity.class).setup().get());
    private final ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    private AppOfferInterface bridge;

    @Before
    public void openPage() throws Exception {
        // Setting the static instance field to null drops any manager left by an earlier test.
        Field instance = AppOfferManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        bridge = new AppOfferInterface(app, webView, new WebBridgeConfig());
        CountDownLatch registered = new CountDownLatch(1);
        // Blocks the test thread until this task has run through ThreadUtils.runAsync.
        ThreadUtils.runAsync(registered::countDown);
        registered.await();
    }

    private String page() {
        // Idling first lets posted web view loads run before the last loaded URL is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(webView).getLastLoadedUrl();
    }

    private void action(String json) throws Exception {
        bridge.handleAppAction(new JSONObject(json));
    }

    private String started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Returns the package, data and MIME type joined by spaces, or null when nothing was
        // started. Parts that are absent print as null.
        return intent == null ? null : intent.getPackage() + " " + intent.getDataString() + " " + intent.getType();
    }

    @Test
    public void recordsStatisticsAndFiltersTheAppList() throws Exception {
        bridge.initStatistics(new JSONObject("{param:'r1'}"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SdkServer");
        // The param value is sent to the statistics endpoint as requestId, which the test checks
        // through the SdkServer log line.
        assertEquals("offer/statistics {\"requestId\":\"r1\"}", logs.get(logs.size() - 1).msg);
        bridge.filterApps(new JSONObject("{app:[{packName:'com.lorvaria.cleaner'}]}"));
        // A package the bridge finds installed is reported as installed_app_outside. A package
        // neither installed nor downloading is reported as not_download.
        assertEquals("javascript:onNotifyWebMessage(\"installed_app_outside\",\"com.lorvaria.cleaner\")", page());
        bridge.filterApps(new JSONObject("{app:[{packName:'com.example.offer'}]}"));
        assertEquals("javascript:onNotifyWebMessage(\"not_download\",\"com.example.offer\")", page());
    }

    @Test
    public void downloadsStopsInstallsAndOpensOfferedApps() throws Exception {
        // With storage permissions already granted, the download starts at once instead of
        // launching the permission activity.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        action(OFFER + "}");
        assertEquals(1, downloads.getRequestCount());
        bridge.filterApps(new JSONObject("{app:[{packName:'com.example.offer'}]}"));
        assertEquals("javascript:onNotifyWebMessage(\"downloading\",\"com.example.offer\")", page());
        action("{action:'action_download_stop',packName:'com.example.offer'}");
        // Stopping by package removes the enqueued request.
        assertEquals(0, downloads.getRequestCount());

        action(OFFER + ",marketOption:'market'}");
        // The plain market option starts a view intent on the market URI with no target package.
        // The yyb option targets one package with the same URI.
        assertEquals("null market://details?id=com.example.offer null", started());
        action(OFFER + ",marketOption:'yyb'}");
        assertEquals("com.tencent.android.qqdownloader market://details?id=com.example.offer null", started());
        action("{action:'action_install_app',packName:'com.example.offer'}");
        // Install starts a view intent on the file-provider content URI of the saved APK, typed as
        // an Android package archive.
        assertEquals("null content://com.lorvaria.cleaner.scenesdk.fileprovider/offer_apks/com.example.offer.apk application/vnd.android.package-archive", started());

        ComponentName game = new ComponentName("com.example.game", "com.example.game.Main");
        // Registering a launcher activity for the game package lets the bridge resolve a launch
        // intent for it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);
        action("{action:'action_open_app',packName:'com.example.game'}");
        assertEquals(game, shadowOf(app).getNextStartedActivity().getComponent());
        action("{action:'action_request_permissions'}");
        // Because the permissions were granted above, the request reports granted straight away.
        assertEquals("javascript:onNotifyWebMessage(\"granted\")", page());
        action("{action:'action_unknown',packName:'com.example.offer'}");
        // An unknown action starts nothing.
        assertNull(started());
    }

    @Test
    public void pushesDownloadsAndRefusalsToThePage() throws Exception {
        action(OFFER + "}");
        // Without storage permissions, the download action starts the permission activity. Its
        // intent is reused to build that activity twice.
        Intent ask = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(PermissionRequestActivity.class, ask).create().get()
                .onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        // A denied result is reported to the page as denied_init, and no download is enqueued
        // until the later grant.
        assertEquals("javascript:onNotifyWebMessage(\"denied_init\")", page());
        action(OFFER + "}");
        Robolectric.buildActivity(PermissionRequestActivity.class, ask).create().get()
                .onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, downloads.getRequestCount());

        // The download-complete broadcast with id 0 makes the bridge tell the page that the offer
        // finished.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        assertEquals("javascript:onNotifyWebMessage(\"download_finish\",\"com.example.offer\")", page());
    }
}
