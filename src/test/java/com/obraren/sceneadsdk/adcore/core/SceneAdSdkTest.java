/*
 * Exercises the static SceneAdSdk entry points against the test application, which has already
 * initialised the SDK with prdid 180100. The event handlers here subscribe on the shared bus and
 * write into one events string, so a test can assert the order in which events arrived. Tests that
 * call TestCleanerApplication.newProcess then check how calls behave before init: some throw the
 * needs-init error, some only log, and some do nothing. Several tests read results back from
 * ShadowLog tags, LogCollector lines or named SharedPreferences files rather than from return
 * values.
 */
package com.obraren.sceneadsdk.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import com.lorvaria.cleaner.application.TestCleanerApplication;
import com.obraren.sceneadsdk.adcore.web.SceneWebFragment;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppStateEvent;
import unnamed.EventBusHelper;
import unnamed.LogCollector;
import unnamed.LoginEvent;
import unnamed.WebMessageEvent;

@RunWith(RobolectricTestRunner.class)
public class SceneAdSdkTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Subscribers and callbacks append tokens here, so a single string comparison checks both
     * which events arrived and their order.
     */
    private final StringBuilder events = new StringBuilder();

    @Subscribe
    public void on(AppStateEvent event) {
        events.append("state").append(event.getState()).append(' ');
    }

    @Subscribe
    public void on(LoginEvent event) {
        events.append("login ").append(event.getIdentify()).append(' ');
    }

    @Subscribe
    public void on(WebMessageEvent event) {
        events.append("web ").append(event.getMessage().getType());
    }

    /**
     * The bus outlives the test, so this instance is removed from it. Otherwise later posts would
     * still reach a finished test.
     */
    @After
    public void unregister() {
        EventBusHelper.getDefault().unregister(this);
    }

    /**
     * Passes only if the call throws a RuntimeException whose message is the exact needs-init
     * text.
     */
    private static void assertNeedsInit(org.junit.function.ThrowingRunnable call) {
        assertEquals("please call the init() method first!", assertThrows(RuntimeException.class, call).getMessage());
    }

    /**
     * Returns the newest message logged under the tag. If nothing was logged under it, the get
     * call fails.
     */
    private static String lastLog(String tag) {
        return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
    }

    private SharedPreferences sp(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theAppStartInitialisesTheSdkOnce() {
        assertTrue(SceneAdSdk.hasSdkInit());
        assertFalse(SceneAdSdk.isOnlyPreInit());
        assertSame(app, SceneAdSdk.getApplication());
        assertEquals("180100", SceneAdSdk.getPrdid());
        // A second init with another prdid is ignored, and the first value stays.
        SceneAdSdk.init(app, SceneAdParams.builder().prdid("2").build());
        assertEquals("180100", SceneAdSdk.getPrdid());
    }

    @Test
    public void initRegistersTheAdSourcesWithAKey() {
        Activity activity = activity();
        TestCleanerApplication.newProcess();
        // After newProcess, onActivityStart throws until init runs again.
        assertNeedsInit(() -> SceneAdSdk.onActivityStart(activity));
        // Only a non-empty app id registers a source. So only the CSJ line appears, and no GDT
        // line is logged.
        SceneAdSdk.init(app, SceneAdParams.builder().csjAppId("5001").gdtAppId("").build());
        SceneAdSdk.onActivityStart(activity);
        assertTrue(LogCollector.getInstance().getLogs().contains("xmscenesdk : CSJ ready with 1 key(s) at Activity"));
        assertFalse(String.valueOf(LogCollector.getInstance().getLogs()).contains("GDT ready"));
    }

    @Test
    public void preInitTakesParamsBeforeInit() {
        TestCleanerApplication.newProcess();
        SceneAdParams params = SceneAdParams.builder().prdid("7").build();
        SceneAdSdk.preInit(app, params);
        assertTrue(SceneAdSdk.isOnlyPreInit());
        // preInit keeps the exact params object it was given. The later init then clears the
        // pre-init-only flag.
        assertSame(params, SceneAdSdk.getParams());
        SceneAdSdk.init(app, params);
        assertFalse(SceneAdSdk.isOnlyPreInit());
    }

    @Test
    public void aHelperProcessIsNotInitialised() {
        android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo();
        // A running process with this pid but a name ending in :remote is not the main process.
        // preInit is skipped there, so the prdid stays at 180100.
        process.processName = app.getPackageName() + ":remote";
        process.pid = android.os.Process.myPid();
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(java.util.Collections.singletonList(process));
        SceneAdSdk.preInit(app, SceneAdParams.builder().prdid("7").build());
        assertEquals("180100", SceneAdSdk.getPrdid());
        assertFalse(SceneAdSdk.isMainProcess(app));
    }

    @Test
    public void reportsItsState() {
        assertTrue(SceneAdSdk.isMainProcess(app));
        assertTrue(SceneAdSdk.getSDKStatusJson(app).contains("\"init\":true"));
    }

    @Test
    public void tracksTheTopActivityAndTheForeground() {
        EventBusHelper.getDefault().register(this);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), SceneAdSdk.getTopActivity());
        // Once the activity is paused, stopped and destroyed, there is no top activity. Two state
        // events arrive in order, and the last SdkServer log is an activation.
        controller.pause().stop().destroy();
        assertNull(SceneAdSdk.getTopActivity());
        assertEquals("state1 state2 ", events.toString());
        assertTrue(lastLog("SdkServer").startsWith("activate"));
    }

    @Test
    public void registersFacades() {
        // The handle registerFacade returns is the one unRegisterFacade takes back. After
        // newProcess, registering needs init again.
        SceneAdSdk.unRegisterFacade(SceneAdSdk.registerFacade(app, null));
        TestCleanerApplication.newProcess();
        assertNeedsInit(() -> SceneAdSdk.registerFacade(app, null));
    }

    @Test
    public void readsItsSettings() {
        assertFalse(SceneAdSdk.isDebug());
        assertFalse(SceneAdSdk.isTest());
        assertEquals("0", SceneAdSdk.getCurChannel());
        SceneAdSdk.setStartFrom("push");
        assertEquals("push", SceneAdSdk.getStartFrom());
        TestCleanerApplication.newProcess();
        // After newProcess, isDebug reports true, the activity channel is empty, and getAppVersion
        // needs init.
        assertTrue(SceneAdSdk.isDebug());
        assertEquals("", SceneAdSdk.getActivityChannel());
        assertNeedsInit(SceneAdSdk::getAppVersion);
    }

    @Test
    public void postsAChangedUserIdentity() {
        EventBusHelper.getDefault().register(this);
        SceneAdSdk.updateUserIdentify("u1");
        // Sending the same identity twice posts a single login event.
        SceneAdSdk.updateUserIdentify("u1");
        assertTrue(SceneAdSdk.isLogin());
        assertEquals("login u1 ", events.toString());
        // gotoLogin runs the handler supplied in the current params.
        SceneAdSdk.setParams(SceneAdParams.builder().gotoLoginHandler(() -> events.append("goto")).build());
        SceneAdSdk.gotoLogin();
        assertEquals("login u1 goto", events.toString());
    }

    @Test
    public void anActivityChannelBeforeInitIsAppliedByInit() {
        TestCleanerApplication.newProcess();
        // A channel set before init is applied by init. Setting an empty channel afterwards leaves
        // c1 stored in scenesdkother.
        SceneAdSdk.updateActivityChannel("c1");
        SceneAdSdk.init(app, SceneAdParams.builder().build());
        assertEquals("c1", SceneAdSdk.getActivityChannel());
        SceneAdSdk.updateActivityChannel("");
        assertEquals("c1", sp("scenesdkother").getString("activity_channel", null));
    }

    @Test
    public void keepsAndCollectsDeviceIds() {
        // udid and deviceId return the same object, and the device id set here is what getDeviceId
        // reports.
        assertSame(SceneAdSdk.udid("u"), SceneAdSdk.deviceId("d1"));
        assertEquals("d1", SceneAdSdk.getDeviceId(app));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        SceneAdSdk.autoGetOAID();
        // With an ANDROID_ID set, the collected OAID is 36 characters long, and a report carrying
        // type 3 is logged.
        assertEquals(36, SceneAdSdk.getMdidInfo().getOaid().length());
        assertTrue(lastLog("SdkServer").contains("\"type\":3"));
        assertThrows(IllegalStateException.class, SceneAdSdk::autoGetIMEI);
    }

    @Test
    public void reportsActivationAndBehaviour() {
        // The activation callback receives true, and the later prejudge with channel c1 receives
        // false, giving "truefalse".
        SceneAdSdk.deviceActivate(2, natural -> events.append(natural));
        assertTrue(lastLog("SdkServer").startsWith("activate") && lastLog("SdkServer").contains("\"type\":2"));
        SceneAdSdk.triggerBehavior(5, 2, "x");
        assertTrue(lastLog("SdkServer").startsWith("behavior"));
        SceneAdSdk.updateActivityChannel("c1");
        SceneAdSdk.prejudgeNatureChannel(natural -> events.append(natural));
        assertEquals("truefalse", events.toString());
    }

    @Test
    public void asksForThePrivacyAgreementOnce() {
        Activity activity = activity();
        SceneAdSdk.checkPrivacyAgreement(activity, () -> events.append("agreed "));
        // Agreeing runs the first callback. The second check then runs its callback straight away,
        // with no tap on a dialog.
        ShadowDialog.getLatestDialog().findViewById(com.obraren.sceneadsdk.R.id.agree).performClick();
        ShadowLooper.idleMainLooper();
        SceneAdSdk.checkPrivacyAgreement(activity, () -> events.append("again"));
        assertEquals("agreed again", events.toString());
    }

    @Test
    public void signsRequests() throws Exception {
        JSONObject header = new JSONObject(SceneAdSdk.createRequestHeaderStr(app));
        // The signature in the request header is 64 characters long. A signed body carries the
        // original text under data.
        assertEquals(64, header.getString("signature").length());
        assertEquals("b", new JSONObject(SceneAdSdk.signRequestBody("b")).getString("data"));
        assertEquals("180100", SceneAdSdk.getRequestHeader().getString("prdid"));
        // With params cleared, the header's prdid falls back to an empty string.
        SceneAdSdk.setParams(null);
        assertEquals("", SceneAdSdk.getRequestHeader().getString("prdid"));
    }

    @Test
    public void logsTheDeviceInAndAsksWeChat() {
        ShadowLooper.idleMainLooper();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        SceneAdSdk.setWebAuthorizeListener(result -> events.append(result.getUserId()).append(' '));
        // A repeated preInit with an ANDROID_ID of a1 passes the user id device-a1 to the
        // authorize listener. callWxLoginAuthorization then hands its callback null.
        SceneAdSdk.preInit(app, SceneAdSdk.getParams());
        ShadowLooper.idleMainLooper();
        SceneAdSdk.callWxLoginAuthorization(app, result -> events.append(result));
        assertEquals("device-a1 null", events.toString());
    }

    @Test
    public void opensTheSupportPages() {
        Activity activity = activity();
        // openWheel starts an activity whose data string ends with the wheel type as a query. The
        // fragment factories both return a SceneWebFragment.
        SceneAdSdk.openWheel("daily", new SceneAdPath());
        assertEquals("https://web.example/scenead-frontend/wheel?type=daily", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(SceneAdSdk.generateWheelFragment(new SceneAdPath()) instanceof SceneWebFragment);
        assertTrue(SceneAdSdk.generateIntegralWallFragment() instanceof SceneWebFragment);
        // The sign-in dialog shows the given text as its message. After newProcess, openWheel
        // needs init.
        SceneAdSdk.showSignInDialog("day 3", new SceneAdPath());
        assertEquals("day 3", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        TestCleanerApplication.newProcess();
        assertNeedsInit(() -> SceneAdSdk.openWheel("daily", null));
    }

    @Test
    public void opensTheSdkPages() {
        Activity activity = activity();
        SceneAdSdk.openLogoutPage(activity);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://web.example/scenead-frontend/logout/agreement?appname="));
        SceneAdSdk.openDebugPage(activity);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        TestCleanerApplication.newProcess();
        // After newProcess, openLogoutPage starts nothing and does not throw.
        SceneAdSdk.openLogoutPage(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void restoresALoggedOutAccount() {
        // With is_logout set in scenesdk_account, the offline check reports a logout. Confirming
        // the restore dialog clears the flag, and it stays cleared after newProcess.
        sp("scenesdk_account").edit().putBoolean("is_logout", true).apply();
        assertTrue(SceneAdSdk.checkUserLogoutOffline());
        SceneAdSdk.checkUserLogout(activity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(SceneAdSdk.checkUserLogoutOffline());
        TestCleanerApplication.newProcess();
        assertFalse(SceneAdSdk.checkUserLogoutOffline());
    }

    @Test
    public void switchesTheLockScreen() {
        // Turning the lock screen on writes the local flag to scenesdkother and the show flag to
        // scenesdk_lockscreen. Turning the welfare entrance on writes its own flag.
        SceneAdSdk.setNeedLockerScreen(true);
        SceneAdSdk.setShowLockWelfareEntrance(true);
        assertTrue(sp("scenesdkother").getBoolean("key_can_show_lock_screen_set_by_local", false));
        assertTrue(sp("scenesdk_lockscreen").getBoolean("can_show_lock_screen", false));
        assertTrue(sp("scenesdk_lockscreen").getBoolean("show_welfare_entrance", false));
        // Once the package named here is installed, the same call stores false for
        // can_show_lock_screen.
        shadowOf(app.getPackageManager()).installPackage(new android.content.pm.PackageInfo() {{
            packageName = "com.obraren.jdd";
        }});
        SceneAdSdk.setNeedLockerScreen(true);
        assertFalse(sp("scenesdk_lockscreen").getBoolean("can_show_lock_screen", true));
        TestCleanerApplication.newProcess();
        // Before init, turning the welfare entrance off leaves the stored true in place.
        SceneAdSdk.setShowLockWelfareEntrance(false);
        assertTrue(sp("scenesdk_lockscreen").getBoolean("show_welfare_entrance", false));
    }

    @Test
    public void tracksPagesOnceUroiIsSetUp() {
        // init logs k1 together with a fixed suffix. Page-show events are then logged with the
        // page name in JSON.
        SceneAdSdk.initCsjUroiSdk("k1", null);
        assertTrue(SceneAdSdk.hasCsjUroiSdkInit());
        assertEquals("init k1 未知", ShadowLog.getLogsForTag("CsjUroi").get(0).msg);
        SceneAdSdk.pageShowStatistic("home");
        assertTrue(lastLog("CsjUroi").startsWith("page_show {\"page\":\"home\""));
        SceneAdSdk.track("e", new JSONObject());
        TestCleanerApplication.newProcess();
        // After newProcess, track only logs a reminder line and does not throw.
        SceneAdSdk.track("e", new JSONObject());
        assertTrue(LogCollector.getInstance().getLogs().contains("xmscenesdk : 请先初始化再调用 SceneAdSdk.track"));
    }

    @Test
    public void keepsTheKuaiShouCallbackKey() {
        // An empty key does not count as initialised; a non-empty key does.
        SceneAdSdk.initKuaiShouCallbackSdk("", 1);
        assertFalse(SceneAdSdk.hasInitKuaiShouCallbackSdk());
        SceneAdSdk.initKuaiShouCallbackSdk("k", 1);
        assertTrue(SceneAdSdk.hasInitKuaiShouCallbackSdk());
    }

    @Test
    public void switchesAuditMode() {
        SceneAdSdk.setAuditMode(true);
        assertTrue(SceneAdSdk.isInAuditMode());
        // Audit mode is switched off again before the test ends.
        SceneAdSdk.setAuditMode(false);
    }

    @Test
    public void refreshesConfigs() {
        // The refreshed out-ad config is stored in scenesdkother and includes the current prdid.
        SceneAdSdk.refreshOutAdConfig();
        assertTrue(sp("scenesdkother").getString("out_ad_config", "").contains("\"prdid\":\"180100\""));
        SceneAdSdk.setParams(SceneAdParams.builder().requestXmossHandler(() -> events.append("xmoss")).build());
        // requestXmossConfig runs the handler supplied in the current params.
        SceneAdSdk.requestXmossConfig();
        assertEquals("xmoss", events.toString());
        TestCleanerApplication.newProcess();
        // Before init, preLoadAd only logs a reminder line.
        SceneAdSdk.preLoadAd();
        assertTrue(LogCollector.getInstance().getLogs().contains("xmscenesdk : 请先初始化再调用 preLoadAd"));
    }

    @Test
    public void theAppStartListensForInstalls() {
        ShadowLooper.idleMainLooper();
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"));
        // After startup work runs, exactly one receiver handles the package-added broadcast, and
        // it logs the installed package name.
        assertEquals(1, shadowOf(app).getReceiversForIntent(added).size());
        app.sendBroadcast(added);
        ShadowLooper.idleMainLooper();
        assertTrue(LogCollector.getInstance().getLogs().contains("xmscenesdk : app installed : com.example.game"));
    }

    @Test
    public void postsWebPageMessages() {
        EventBusHelper.getDefault().register(this);
        // The message type given here reaches subscribers as the type of the posted
        // WebMessageEvent.
        SceneAdSdk.notifyWebPageMessage("coin", "{}");
        assertEquals("web coin", events.toString());
    }
}
