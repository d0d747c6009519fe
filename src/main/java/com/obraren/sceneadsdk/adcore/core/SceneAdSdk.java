/*
 * Static entry point that holds the SDK's shared state and brings it up in two possible stages.
 * preInit runs the once-only setup, marks the SDK as pre-initialized and, in the main process,
 * starts OAID fetching and account login. init returns early in processes on the ignore list.
 * Otherwise it registers ad-source keys, sets up storage and ad sources, and sets sIsInit. In the
 * main process it then hands the remaining startup work to MainThreadExecutor. Most other members
 * read the static params, and many of them either throw through verifyInstance or log and return
 * until the matching init flag is set.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.base.views.base.BaseFragment;
import com.obraren.sceneadsdk.adcore.web.SceneWebFragment;
import com.obraren.sceneadsdk.base.beans.GeneralWinningDialogBean;
import com.obraren.sceneadsdk.base.beans.qzxsign.QzxSignInDialogBean;
import com.obraren.sceneadsdk.base.beans.sign.SignInDialogBean;
import com.obraren.sceneadsdk.base.beans.wx.IWxCallback;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.IWeChatService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.encode.EncodeUtils;
import com.obraren.sceneadsdk.log.LogUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.keep.NetHolder;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import unnamed.CsjUroiInitializer;
import unnamed.CsjUroiConfig;
import unnamed.CsjUroiTracker;
import unnamed.ContextInitializer;
import unnamed.DebugSwitch;
import unnamed.ActivityCreateMonitor;
import unnamed.AdCacheManager;
import unnamed.AccountLogoutManager;
import unnamed.ActivityChannelManager;
import unnamed.SdkEnvironment;
import unnamed.VersionCodeHandler;
import unnamed.StratifyGroupManager;
import unnamed.GlobalConfigManager;
import unnamed.IGameSdk;
import unnamed.OutAdConfigManager;
import unnamed.AdFacadeListener;
import unnamed.KuaiShouCallbackInfo;
import unnamed.SceneAdFacade;
import unnamed.SdkFlagManager;
import unnamed.AdSourceManager;
import unnamed.AppStateEvent;
import unnamed.LoginEvent;
import unnamed.SceneLauncher;
import unnamed.ProcessFilter;
import unnamed.AppLaunchInitializer;
import unnamed.AdClickHelper;
import unnamed.ChannelReader;
import unnamed.WebMessage;
import unnamed.WebMessageEvent;
import unnamed.AppContextHolder;
import unnamed.RequestParamsHelper;
import unnamed.DataStoreInitializer;
import unnamed.SdkStatusHelper;
import unnamed.ServiceManager;
import unnamed.OaidHelper;
import unnamed.AppInstallChecker;
import unnamed.SharedPrefStore;
import unnamed.MainThreadExecutor;
import unnamed.WebWxLoginCallback;
import unnamed.DebugPopupWindow;
import unnamed.DebugPreferences;
import unnamed.DeviceActivateManager;
import unnamed.LocalAdSourceCallback;
import unnamed.SourceChangeListener;
import unnamed.StartupTaskRunner;
import unnamed.KeepAliveStarter;
import unnamed.LockScreenSettings;
import unnamed.LockScreenStatistics;
import unnamed.BackgroundInitializer;
import unnamed.ComponentLauncher;
import unnamed.PrivacyAgreementListener;
import unnamed.TrackLifecycleCallbacks;
import unnamed.InnerTrackHelper;
import unnamed.InnerTrackManager;
import unnamed.UroiStatsReporter;
import unnamed.EventBusHelper;

/**
 * All members are static and the private constructor blocks instances, so the fields below act as
 * one process-wide state.
 */
public class SceneAdSdk {

    /**
     * Set by both init and preInit; getApplication falls back to Utils.getApp while this is still
     * null.
     */
    private static Application sApplication;

    /**
     * Supplied by init, preInit or setParams. Several getters read it without a null check, so it
     * must be set before they run.
     */
    private static SceneAdParams params;

    /**
     * sIsInit becomes true only after init passes the process filter and reaches the end of its
     * setup steps. sIsOnlyPreInit is true when preInit ran first, and init clears it. The track,
     * profile and logout checks accept either flag.
     */
    private static boolean sIsInit = false;
    private static boolean sIsOnlyPreInit = false;

    /**
     * Lazily filled cache of this process's name, read by initCSJGameSdk.
     */
    private static String sCurrentProcessName;
    /**
     * Weak reference to the most recently seen activity, kept current by ActivityTracker, so a
     * finished activity is not held in memory.
     */
    private static WeakReference<Activity> topActivityWf = null;

    private static String sStartFrom;

    /**
     * Set by setWebAuthorizeListener. accountLogin passes it the login result, or null when login
     * fails.
     */
    private static IWxCallback sWxCallback;

    private static WebWxLoginCallback sWxLoginCallback;

    /**
     * Created on the first registerFacade call and holds each registered facade until
     * unRegisterFacade removes it.
     */
    private static List<SceneAdFacade> sceneAdFacadeList;

    private static boolean sHasCsjUroiSdkInit;

    private static KuaiShouCallbackInfo sKuaiShouCallbackInfo;

    /**
     * One shared instance for the whole process. udid, oaid, vaid, aaid and deviceId each update
     * it and return it, so the calls can be chained.
     */
    private static MdidInfo sMdidInfo = new MdidInfo();

    /**
     * Holds a channel passed to updateActivityChannel before init; postInit applies it and then
     * clears it.
     */
    private static String sActivityChannelCache = null;

    /**
     * Makes registerInstallReceiver register its receiver at most once per process.
     */
    private static boolean sIsRegisterInstallReceiver = false;

    private SceneAdSdk() {
    }

    @MainThread
    public static void init(Application application, SceneAdParams params) {
        // A second call returns here, so params passed to a later call are ignored.
        if (sIsInit) {
            return;
        }
        // The steps up to checkNeedInit run even in filtered processes, so those processes still
        // get the application, params, context holder and service manager.
        Utils.init(application);
        sApplication = application;
        LogUtils.setDebug(params.isDebug());

        SceneAdSdk.params = params;
        AppContextHolder.init(application);
        ServiceManager.init(application);

        AdClickHelper.init(application);

        // currentThreadTimeMillis counts this thread's CPU time, so the duration logged at the end
        // leaves out any time the thread spent blocked.
        long initStartTime = SystemClock.currentThreadTimeMillis();
        // A filtered process returns before sIsInit is set, so verifyInstance keeps throwing
        // there.
        if (checkNeedInit(application) == false) {
            return;
        }

        closeAndroidPDialog();

        // If preInit already ran initOnlyOnceTime, running it again would register the lifecycle
        // callbacks a second time.
        if (!sIsOnlyPreInit) {
            initOnlyOnceTime();
        }
        SdkEnvironment.init(sApplication);

        // Each configured app id is copied into the per-source key map under the names CSJ, GDT
        // and KuaiShou. The mobvista entry is added when either its id or its key is non-empty.
        if (!TextUtils.isEmpty(params.getCsjAppId())) {
            params.setAppKeysByAdSource("CSJ", params.getCsjAppId());
        }
        if (!TextUtils.isEmpty(params.getGdtAppId())) {
            params.setAppKeysByAdSource("GDT", params.getGdtAppId());
        }
        if (!TextUtils.isEmpty(params.getKuaiShouAppId())) {
            params.setAppKeysByAdSource("KuaiShou", params.getKuaiShouAppId());
        }
        if (!TextUtils.isEmpty(params.getMobvistaAppId()) || !TextUtils.isEmpty(params.getMobvistaAppKey())) {
            params.setAppKeysByAdSource("mobvista", params.getMobvistaAppId(), params.getMobvistaAppKey());
        }

        params.loadPairsFromSP();

        LitePal.initialize(sApplication);

        DataStoreInitializer.init(sApplication);

        LogUtils.logi(null, "SceneAd init begin");
        AdSourceManager.init(params);
        // The flag is set only after AdSourceManager.init, so onActivityStart, which calls
        // verifyInstance, can then read the ad sources.
        sIsInit = true;
        sIsOnlyPreInit = false;

        LogUtils.logi(null, "SceneAd init finish");
        DeviceActivateManager.getInstance().init();

        // The stats reporter and the deferred startup work run only in the main process.
        if (isMainProcess(sApplication)) {
            UroiStatsReporter.getInstance(application).start();

            asyncInit(application);
        }

        // A negative value keeps the cache manager's own default; zero or more is passed through.
        if (params.getMaxAdCacheMinute() >= 0) {
            AdCacheManager.getInstance().setMaxCacheMinute(params.getMaxAdCacheMinute());
        }

        if (!TextUtils.isEmpty(params.getCsjGameAppId())) {
            initCSJGameSdk();
        } else {
            LogUtils.logw(null, "未配置CSJ小游戏 AppId，跳过CSJ 小游戏初始化");
        }

        // Must come after sIsInit is set. Otherwise updateActivityChannel would only cache the
        // channel again.
        postInit();

        LogUtils.logd(null, "初始化时间 ： " + (SystemClock.currentThreadTimeMillis() - initStartTime));
    }

    /**
     * Unlike init, it stores sApplication before the process filter and params after it. When init
     * later runs in the main process, its asyncInit repeats the OAID and login calls made here.
     */
    @MainThread
    public static void preInit(Application application, SceneAdParams params) {
        sApplication = application;
        if (checkNeedInit(application) == false) {
            return;
        }
        SceneAdSdk.params = params;
        LogUtils.setDebug(params.isDebug());

        AppContextHolder.init(application);
        ServiceManager.init(application);

        if (!sIsInit) {

            // Marks the partial state so the track and profile methods accept calls, and so init
            // later skips initOnlyOnceTime.
            sIsOnlyPreInit = true;
            initOnlyOnceTime();
        }
        DeviceActivateManager.getInstance().init();

        if (isMainProcess(sApplication)) {
            if (params != null && params.isNeedInitOaid()) {
                autoGetOAID();
            }

            if (params != null) {
                accountLogin();
            }

        }
    }

    private static void postInit() {
        if (!TextUtils.isEmpty(sActivityChannelCache)) {
            updateActivityChannel(sActivityChannelCache);
            sActivityChannelCache = null;
        }
    }

    /**
     * The game SDK starts only in the main process or in a process whose name starts with
     * "<package>:miniapp". For package com.x, "com.x:miniapp1" passes and "com.x:push" is skipped.
     */
    private static void initCSJGameSdk() {

        String mainProcessName = sApplication.getPackageName();

        String miniAppProcessName = mainProcessName + ":miniapp";

        String currentProcessName = getCurrentProcessName();
        boolean notIsAlliesProcess = (!currentProcessName.equals(mainProcessName))
                && (!currentProcessName.startsWith(miniAppProcessName));

        if (notIsAlliesProcess) {
            LogUtils.logw(null, "非指定进程 ，不初始化csj游戏 SDK : " + currentProcessName);
            return;
        }

        LogUtils.logi(null, "开始初始化CSJ 小游戏sdk " + currentProcessName);

        IGameSdk csjGameSDK = null;
        try {
            // The class is loaded by name so the game module can be left out of the build. If it
            // is absent, the error is logged, csjGameSDK stays null and init is skipped.
            csjGameSDK = (IGameSdk) Class.forName("com.obraren.sceneadsdk.csjgame.CSJGameSDK").newInstance();
        } catch (Exception e) {
            LogUtils.loge(null, "请添加 csjgame 依赖");
        }
        if (csjGameSDK != null) {
            csjGameSDK.init(sApplication);
        }
    }

    private static String getCurrentProcessName() {
        if (TextUtils.isEmpty(sCurrentProcessName)) {
            sCurrentProcessName = AppInstallChecker.getProcessName(sApplication);
        }
        return sCurrentProcessName;
    }

    /**
     * Runs once per process, called from either preInit or init. ActivityTracker is registered
     * only in the main process. Inner tracking also needs params.isEnableInnerTrack.
     */
    private static void initOnlyOnceTime() {
        boolean isMainProcess = isMainProcess(sApplication);
        if (isMainProcess) {
            sApplication.registerActivityLifecycleCallbacks(new ActivityTracker());
        }

        if (params.isEnableInnerTrack() && isMainProcess) {
            sApplication.registerActivityLifecycleCallbacks(new TrackLifecycleCallbacks());
            // prepare is called before start.
            InnerTrackHelper.prepare();

            InnerTrackHelper.start();
        }

        if (params != null) {
            DebugSwitch.enabled = params.isDebug();
            SdkFlagManager.getInstance().setFlags(params.getFlags());
        }

        ContextInitializer.init(sApplication);
        Machine.initUserAgent(sApplication);
        MMKV.initialize(sApplication);
        GlobalConfigManager.getInstance().init();
    }

    // Suppresses the hidden API warning dialog shown on Android P and above.
    private static void closeAndroidPDialog() {
        // On API levels below P this is a no-op.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            // This block only looks up the PackageParser$Package constructor and makes it
            // accessible. Any failure is printed, and the second block still runs.
            Class clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor constructor = clazz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class activityThreadClazz = Class.forName("android.app.ActivityThread");
            Method activityThreadMethod = activityThreadClazz.getDeclaredMethod("currentActivityThread");
            activityThreadMethod.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver to get the
            // running ActivityThread. Its mHiddenApiWarningShown field is then set to true on that
            // instance.
            Object activityThreadObj = activityThreadMethod.invoke(null);
            Field mHiddenApiWarningShownField = activityThreadClazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShownField.setAccessible(true);
            mHiddenApiWarningShownField.setBoolean(activityThreadObj, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * All the deferred startup steps run inside one task handed to MainThreadExecutor, in the
     * order written.
     */
    private static void asyncInit(final Application application) {
        MainThreadExecutor.execute(() -> {

            // Null params count as needing keep-alive. So keep-alive starts unless params turns it
            // off or AccountLogoutManager reports the account as logged out.
            boolean isNotNeedKeepLive = params != null && !params.isNeedKeeplive();

            if (!isNotNeedKeepLive && !AccountLogoutManager.getInstance(application).isLogout()){
                KeepAliveStarter.start(application);
            }

            OutAdConfigManager.getInstance(application).refreshConfig(null);

            BackgroundInitializer.init(sApplication);

            ComponentLauncher.getInstance(application).start();

            AppLaunchInitializer.init(application);

            VersionCodeHandler.handle(application, 601);

            if (params != null && params.isNeedInitOaid()) {
                autoGetOAID();
            }

            // Both device-id calls are guarded by their own params flags, because autoGetOAID and
            // autoGetIMEI throw IllegalStateException when their flag is off.
            if (params != null && params.isNeedRequestIMEI()) {
                autoGetIMEI();
            }

            if (params != null) {
                accountLogin();
            }

            StartupTaskRunner.run();
        });
    }

    /**
     * Logs in through IUserService. On success the result goes to sWxCallback; on failure
     * sWxCallback gets null, so that callback must accept null.
     */
    private static void accountLogin() {
        ServiceManager.getService(IUserService.class).loginByAdHead(new Response.Listener<WxUserLoginResult>() {
            @Override
            public void onResponse(WxUserLoginResult result) {
                LogUtils.logi(null, "login result : " + result.toString());
                LogUtils.logi(null, "账号创建成功 : " + result.toString());
                if (sWxCallback != null) {
                    sWxCallback.loginCallback(result);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.loge(null, "账号创建失败 : " + error.getMessage());
                if (sWxCallback != null) {
                    sWxCallback.loginCallback(null);
                }
            }
        });
    }

    // Processes whose name suffix is in the ignore list skip initialization.
    private static boolean checkNeedInit(Application application) {
        try {
            String currProcessName = AppInstallChecker.getProcessName(application);
            if (currProcessName != null) {
                // The greedy pattern keeps only the text after the last colon, so "com.x:push"
                // becomes "push" and "com.a:b:c" becomes "c". A name with no colon, such as
                // "com.x", is compared unchanged. An exception skips the check, and the method
                // returns true.
                currProcessName = currProcessName.replaceAll(".*:(.*)", "$1");
                if (ProcessFilter.noInitProcesses.contains(currProcessName)) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * True only when the process name equals the package name, so a null process name gives false.
     */
    public static boolean isMainProcess(Context context) {
        return TextUtils.equals(AppInstallChecker.getProcessName(context), context.getPackageName());
    }

    public static SceneAdParams getParams() {
        return params;
    }

    /**
     * Throws before init, then lets every registered ad source run its activity-start setup with
     * this activity.
     */
    public static void onActivityStart(Activity activity) {
        verifyInstance();
        List<AdSource> sources = AdSourceManager.getInstance().getAdSources();
        for (int i = 0; i < sources.size(); i++) {
            sources.get(i).initWhenActivityStart(activity);
        }
    }

    /**
     * Each call builds a new facade, even for the same listener. The list holds strong references
     * until unRegisterFacade is called.
     */
    public static SceneAdFacade registerFacade(Context context, AdFacadeListener listener) {
        verifyInstance();
        if (sceneAdFacadeList == null) {
            sceneAdFacadeList = new ArrayList<>();
        }
        SceneAdFacade facade = new SceneAdFacade(context, listener);
        sceneAdFacadeList.add(facade);
        return facade;
    }

    /**
     * Removes only the first equal entry; an unknown facade or a list that was never created is
     * ignored.
     */
    public static void unRegisterFacade(SceneAdFacade facade) {
        verifyInstance();
        if (sceneAdFacadeList != null) {
            if (sceneAdFacadeList.contains(facade)) {
                sceneAdFacadeList.remove(facade);
            }
        }
    }


    /**
     * Does nothing before init. It stores the value and a flag marking it as set locally in the
     * "scenesdkother" store, then updates the live lock-screen settings and records the default
     * state.
     */
    public static void setNeedLockerScreen(boolean needLockerScreen) {
        if (!sIsInit) {
            return;
        }

        if (sApplication != null) {
            SharedPrefStore pref = new SharedPrefStore(sApplication, "scenesdkother");
            pref.putBoolean("adSdkCanShowLockScreen", needLockerScreen);
            pref.putBoolean("key_can_show_lock_screen_set_by_local", true);
        }

        LockScreenSettings.getInstance(sApplication).setCanShowLockScreen(needLockerScreen);
        LockScreenStatistics.getInstance(sApplication).trackDefaultState(needLockerScreen ?
                "默认打开" : "默认关闭", false);
    }

    /**
     * Returns true when params is unset.
     */
    public static boolean isDebug() {
        if (params == null) {
            return true;
        }
        return params.isDebug();
    }

    /**
     * Only net mode 1 counts as non-test. Unset params give mode 1 from netMode, so the result is
     * false; params with mode 2 give true.
     */
    public static boolean isTest() {
        if (netMode() == 1) {
            return false;
        }

        return true;
    }

    public static int netMode() {
        if (params != null) {
            return params.getNetMode();
        }

        return 1;
    }

    /**
     * Only a full init counts here; preInit alone still throws.
     */
    private static void verifyInstance() {
        if (!sIsInit) {
            throw new RuntimeException("please call the init() method first!");
        }
    }

    /**
     * Posts a LoginEvent only when the identity changes. Going from "a" to "b" posts one event;
     * going from "a" to "a", or null to null, posts none.
     */
    public static void updateUserIdentify(String identify) {
        verifyInstance();

        String currentIdentify = params.getUserIdentify();

        params.setUserIdentify(identify);

        if(!TextUtils.equals(currentIdentify, identify)){
             EventBusHelper.getDefault().post(new LoginEvent(1, identify));
        }
    }

    /**
     * Before init, the latest value is cached, and an empty value also overwrites the cache. After
     * init, an empty value is ignored.
     */
    public static void updateActivityChannel(String activityChannel) {
        if (!sIsInit) {
            sActivityChannelCache = activityChannel;
            return;
        }
        verifyInstance();
        if (TextUtils.isEmpty(activityChannel)){
            return;
        }

        if (params != null) {
            params.setActivityChannel(activityChannel);
        }
        ActivityChannelManager.getInstance(sApplication).updateActivityChannel(activityChannel);
    }

    public interface ReadyCallback {
        void onReady();
    }
    public interface FinishCallback {
        void onFinish();
    }

    /**
     * Counts started activities to tell when the app enters or leaves the foreground, and keeps
     * topActivityWf current.
     */
    static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        private int activityStartCount;

        private ActivityTracker() {
        }

        /**
         * If the reference holds a different activity, it is cleared, and a new reference to the
         * argument is created. For example, if it holds A and B is passed, it ends up holding B;
         * if it already holds B, nothing changes.
         */
        public void updateTopActivity(Activity activity) {
            if (topActivityWf != null) {
                if (topActivityWf.get() != activity) {
                    topActivityWf.clear();
                }
            }

            if (topActivityWf == null || topActivityWf.get() == null) {
                topActivityWf = new WeakReference<>(activity);
            }

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            updateTopActivity(activity);


            ActivityCreateMonitor.onActivityCreated(activity);
        }

        @Override
        public void onActivityStarted(final Activity activity) {
            updateTopActivity(activity);
            // The first start (count 0 to 1) triggers device activation and posts
            // AppStateEvent(1). Stopping the last one (1 to 0) posts AppStateEvent(2). When moving
            // between activities, the new one starts before the old one stops, so the count does
            // not reach zero.
            activityStartCount++;
            if (activityStartCount == 1) {
                DeviceActivateManager.getInstance().deviceActivate();
                EventBusHelper.getDefault().post(new AppStateEvent(1));
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            updateTopActivity(activity);

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

            activityStartCount--;
            if (activityStartCount == 0) {
                EventBusHelper.getDefault().post(new AppStateEvent(2));
            }

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The reference is cleared only when the destroyed activity is the current top one.
            // getTopActivity then returns null until another create, start or resume.
            if (topActivityWf != null) {
                if (topActivityWf.get() == activity) {
                    topActivityWf.clear();
                }
            }

        }
    }

    /**
     * Reads params directly, so it needs params set. isLogin treats any non-empty identity as
     * logged in.
     */
    public static String getUserIdentify() {
        return params.getUserIdentify();
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getUserIdentify());
    }

    /**
     * Returns an empty string when params is unset; getActivityChannel does the same.
     */
    public static String getPrdid() {
        if (params != null) {
            return params.getPrdid();
        }
        return "";
    }

    /**
     * Prefers the device id stored in MdidInfo and falls back to the Android ID when that id is
     * null or empty.
     */
    public static String getDeviceId(Context context) {
        String deviceid = getMdidInfo().getDeviceid();
        if (TextUtils.isEmpty(deviceid)) {
            return Machine.getAndroidId(context);
        }

        return deviceid;
    }

    /**
     * The timestamp is added before the signature is computed from the header object. A
     * JSONException is swallowed, and the header is returned without the missing fields.
     */
    public static String createRequestHeaderStr(Context context) {
        JSONObject requestHeader = RequestParamsHelper.getRequestHeader(context);
        try {
            requestHeader.put("timestamp", System.currentTimeMillis());
            requestHeader.put("signature", EncodeUtils.generateSignature(requestHeader));
        } catch (JSONException e) {
        }
        return requestHeader.toString();
    }

    public static String signRequestBody(@NonNull String requestParam) {
        return EncodeUtils.signRequestBody(requestParam);
    }

    public static Application getApplication() {
        if (sApplication == null) {
            return Utils.getApp();
        }
        return sApplication;
    }

    /**
     * Order of choice: first the params channel, then a debug-only "temp_channel" override, then
     * ChannelReader when the channel is still empty, and finally "0". With an empty params
     * channel, no override and no packaged channel, the result is "0". The override and
     * ChannelReader steps are used only when sApplication is set.
     */
    public static String getCurChannel() {
        String channel = null;
        if (params != null) {
            channel = params.getChannel();
        }
        if (sApplication != null) {
            if(isDebug()){
                String tempChannel = DebugPreferences.getInstance().getString("temp_channel", null);
                if (tempChannel != null) {
                    channel = tempChannel;
                }
            }
            if (TextUtils.isEmpty(channel)) {
                channel = ChannelReader.getChannel(sApplication);
            }
        }

        return TextUtils.isEmpty(channel) ? "0" : channel;
    }

    public static String getActivityChannel() {
        if (params != null) {
            return params.getActivityChannel();
        }
        return "";
    }

    public static String getWxAppId() {
        return params.getWxAppId();
    }

    public static String getStartFrom() {
        return sStartFrom;
    }

    /**
     * Both version getters throw before init.
     */
    public static String getAppVersion() {
        verifyInstance();
        return params.getAppVersion();
    }

    public static int getAppVersionCode() {
        verifyInstance();
        return params.getAppVersionCode();
    }

    public static void openWheel(String type, SceneAdPath path) {
        verifyInstance();
        ServiceManager.getService(ISupportService.class).openWheel(type, path);
    }

    /**
     * Unlike the two-argument overload, this one does not check init and always shows the back
     * icon.
     */
    public static Fragment generateWheelFragment(SceneAdPath path) {
        return ServiceManager.getService(ISupportService.class).generateWheelFragment(path, true);
    }

    public static Fragment generateWheelFragment(SceneAdPath path, boolean showBackIcon) {
        verifyInstance();
        return ServiceManager.getService(ISupportService.class).generateWheelFragment(path, showBackIcon);
    }

    /**
     * Needs a login handler in params; calling it after init with no handler set fails.
     */
    public static void gotoLogin() {
        verifyInstance();
        params.getGotoLoginHandler().gotoLogin();
    }

    @Deprecated
    public static void triggerBehavior() {
        DeviceActivateManager.getInstance().triggerBehavior("6");
    }

    public static void triggerBehavior(int type) {
        DeviceActivateManager.getInstance().triggerBehavior(type);
    }

    public static void triggerBehavior(int type, int count, String msg) {
        DeviceActivateManager.getInstance().triggerBehavior(type, count, msg);
    }

    public static void pageShowStatistic(String pageName) {
        UroiStatsReporter.getInstance(sApplication).pageShow(pageName);
    }

    public static void pageHideStatistic(String pageName, long duration) {
        UroiStatsReporter.getInstance(sApplication).pageHide(pageName, duration);
    }

    /**
     * A header handler supplied in params takes priority. Otherwise a three-field header is built,
     * and if building it throws, the partly filled object is returned.
     */
    public static JSONObject getRequestHeader() {

        if (params != null && params.getRequestHeaderHandler() != null) {
            return params.getRequestHeaderHandler().getRequestHeader();
        } else {
            JSONObject jsonheaders = new JSONObject();
            try {
                jsonheaders.put("phoneid", Machine.getAndroidId(getApplication()));
                jsonheaders.put("prdid", getPrdid());
                jsonheaders.put("platform", "android");


            } catch (JSONException e) {
                e.printStackTrace();

            }

            return jsonheaders;
        }

    }

    /**
     * This and the other dialog methods forward to ISupportService without checking init.
     */
    public static void showGeneralWinningDialog(String otherStr, @NonNull SceneAdPath path) {
        ServiceManager.getService(ISupportService.class).showGeneralWinningDialog(otherStr, path);
    }

    public static void showGeneralWinningDialog(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath path) {
        ServiceManager.getService(ISupportService.class).showGeneralWinningDialog(generalWinningDialogBean, path);
    }

    public static void showGeneralWinningDialog2(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath path) {
        ServiceManager.getService(ISupportService.class).showGeneralWinningDialog2(generalWinningDialogBean, path);
    }

    public static void showSignInDialog(String otherStr, SceneAdPath path) {
        ServiceManager.getService(ISupportService.class).showSignInDialog(otherStr, path);
    }

    public static void showSignInDialog(SignInDialogBean signInDialogBean,
                                        SceneAdPath path) {
        ServiceManager.getService(ISupportService.class).showSignInDialog(signInDialogBean, path);
    }

    public static void showQzxSignInDialog(QzxSignInDialogBean qzxSignInDialogBean, SceneAdPath path) {
        ServiceManager.getService(ISupportService.class).showQzxSignInDialog(qzxSignInDialogBean, path);
    }

    public static MdidInfo udid(String udid) {
        sMdidInfo.setUdid(udid);
        return sMdidInfo;
    }

    /**
     * Throws unless IMEI requests are enabled in params. The rationale always asks again. A grant
     * reports deviceActivate(1) and a denial reports deviceActivate(2).
     */
    public static void autoGetIMEI() {
        if (!params.isNeedRequestIMEI()) {
            throw new IllegalStateException("请先设置 SceneAdParams.builder().needRequestIMEI(true)");
        }
        PermissionUtils.permission("android.permission-group.PHONE")
                .rationale((activity, shouldRequest) -> {
                    shouldRequest.again(true);
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {

                        DeviceActivateManager.getInstance().deviceActivate(1);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        DeviceActivateManager.getInstance().deviceActivate(2);
                    }
                })
                .theme(activity -> ScreenUtils.setFullScreen(activity))
                .request();
    }

    /**
     * Throws unless OAID is enabled in params. On success the value is stored in sMdidInfo before
     * deviceActivate(3) is reported. On failure the code is dropped and deviceActivate(4) is
     * reported.
     */
    public static void autoGetOAID() {
        if (!params.isNeedInitOaid()) {
            throw new IllegalStateException("请先设置 SceneAdParams.builder().needInitOaid(true)");
        }
        new OaidHelper(new OaidHelper.Callback() {
            @Override
            public void onSuccess(@NonNull String oaid) {
                oaid(oaid);
                LogUtils.logw(null, "oaid : " + oaid);
                DeviceActivateManager.getInstance().deviceActivate(3);
            }

            @Override
            public void onFailure(int code) {
                DeviceActivateManager.getInstance().deviceActivate(4);
            }
        }).fetch(sApplication);
    }

    public static MdidInfo oaid(String oaid) {
        sMdidInfo.setOaid(oaid);
        return sMdidInfo;
    }

    public static MdidInfo vaid(String vaid) {
        sMdidInfo.setVaid(vaid);
        return sMdidInfo;
    }

    public static MdidInfo aaid(String aaid) {
        sMdidInfo.setAaid(aaid);
        return sMdidInfo;
    }

    public static MdidInfo deviceId(String deviceId) {
        sMdidInfo.setDeviceid(deviceId);
        return sMdidInfo;
    }

    public static MdidInfo getMdidInfo() {
        return sMdidInfo;
    }

    public static void launch(Context context, String route) {

        SceneLauncher.launch(context, route);
    }


    public static void setStartFrom(String startFrom) {
        sStartFrom = startFrom;
    }

    /**
     * Null when no activity was tracked, when the top one was destroyed, or after garbage
     * collection.
     */
    public static Activity getTopActivity() {
        return topActivityWf != null ? topActivityWf.get() : null;
    }

    public static String getSDKStatusJson(Context context) {
        return SdkStatusHelper.getStatusJson(context);
    }

    /**
     * Needs sApplication to be set. It registers for package-added broadcasts with the package
     * data scheme at priority 1000.
     */
    public static void registerInstallReceiver() {
        if (!sIsRegisterInstallReceiver) {
            AppInstallReceiver receiver = new AppInstallReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            filter.setPriority(1000);
            sApplication.registerReceiver(receiver, filter);

            sIsRegisterInstallReceiver = true;
        }

    }

    /**
     * Wraps the type and body in a WebMessageEvent and posts it on the default event bus.
     */
    public static void notifyWebPageMessage(String type, String body) {
        EventBusHelper.getDefault().post(new WebMessageEvent(0, new WebMessage(type, body)));
    }

    /**
     * Replaces params without touching either init flag.
     */
    public static void setParams(SceneAdParams initialParams) {
        params = initialParams;
    }

    /**
     * Does nothing before init. It saves the flag in the "scenesdkother" store and then applies it
     * to the live lock-screen settings.
     */
    public static void setShowLockWelfareEntrance(boolean showLockWelfareEntrance) {
        if (!sIsInit) {
            return;
        }
        SharedPrefStore pref = new SharedPrefStore(sApplication, "scenesdkother");
        pref.putBoolean("adSdkShowLockWelfareEntrance", showLockWelfareEntrance);

        LockScreenSettings.getInstance(sApplication).setShowWelfareEntrance(showLockWelfareEntrance);
    }


    public static void applicationCreate(Context context){

    }


    /**
     * A null or empty app name is replaced with "未知". params must already be set because its debug
     * flag is read, and the success flag is set only after every step completes.
     */
    public static void initCsjUroiSdk(String appKey, @Nullable String appName){
        if (appName == null || appName.length() == 0) {
            appName = "未知";
        }

        CsjUroiConfig uroiConfig =  new CsjUroiConfig(appKey, appName);
        CsjUroiInitializer.init(SceneAdSdk.getApplication(), uroiConfig);
        CsjUroiTracker.init(SceneAdSdk.getApplication(), appKey);
        CsjUroiTracker.setDebug(params.isDebug());
        sHasCsjUroiSdkInit = true;
    }


    public static boolean hasSdkInit() {
        return sIsInit;
    }


    public static boolean hasCsjUroiSdkInit() {
        return sHasCsjUroiSdkInit;
    }


    /**
     * Only sets up NetHolder and does not depend on init.
     */
    public static void applicationAttach(Application application){
        NetHolder.init(application);
    }

    public static void uploadAppStartEvent() {
        UroiStatsReporter.getInstance(sApplication).uploadAppStartEvent();
    }
	
    public static void deviceActivate(int type){
        DeviceActivateManager.getInstance().deviceActivate(type);
    }


    public static void deviceActivate(){
        DeviceActivateManager.getInstance().deviceActivate();
    }

    /**
     * Stores the callback so later callers can read it through getWxLoginCallback.
     */
    public static void registerWxWebLoginCallback(WebWxLoginCallback webLoginCallback) {
        sWxLoginCallback = webLoginCallback;
    }

    public static WebWxLoginCallback getWxLoginCallback() {
        return sWxLoginCallback;
    }

    public static void callWxLoginAuthorization(Context context, IWxCallback wxAuthorizeListener) {
        ServiceManager.getService(IWeChatService.class).callWxLoginAuthorize(context, 1, wxAuthorizeListener);
    }

    /**
     * The same listener is stored for accountLogin results and also passed to the WeChat service.
     */
    public static void setWebAuthorizeListener(IWxCallback wxAuthorizeListener) {
        sWxCallback = wxAuthorizeListener;
        ServiceManager.getService(IWeChatService.class).setWebWxLoginCallback(wxAuthorizeListener);
    }

    /**
     * The URL is the request host plus a fixed task-list path, with the back button hidden by
     * showbackbtn=0.
     */
    public static BaseFragment generateIntegralWallFragment() {
        SceneWebFragment webFragment =  SceneWebFragment.newInstance();
        String url = RequestParamsHelper.getHost() + "scenead-frontend/export-quantity/task-list?showbackbtn=0";
        webFragment.setHtmlUrl(url);
        return webFragment;
    }

    /**
     * Allowed after either preInit or init; otherwise it logs and returns.
     */
    public static void openDebugPage(Activity activity) {

        if(!isOnlyPreInit() && !hasSdkInit()){
            LogUtils.logw(null, "请先初始化再调用 SceneAdSdk.openDebugPage");
            return;
        }


        new DebugPopupWindow(activity).show();
    }

    public static void initKuaiShouCallbackSdk(String appKey, long adId) {
        sKuaiShouCallbackInfo = new KuaiShouCallbackInfo(appKey, adId);
    }

    /**
     * Counts as initialized only when the stored info has a non-empty app key.
     */
    public static boolean hasInitKuaiShouCallbackSdk() {
        return sKuaiShouCallbackInfo != null && !TextUtils.isEmpty(sKuaiShouCallbackInfo.getAppKey());
    }

    public static KuaiShouCallbackInfo getKuaiShouCallbackInfo() {
        return sKuaiShouCallbackInfo;
    }

    public static void setAuditMode(boolean auditMode) {
        SdkFlagManager.getInstance().setAuditMode(auditMode);
    }



    public static boolean isInAuditMode(){
        return SdkFlagManager.getInstance().isAuditMode();
    }

    public static void refreshOutAdConfig() {
        OutAdConfigManager.getInstance(getApplication()).refreshConfig(null);
    }

    public static void deviceActivate(int type, LocalAdSourceCallback callback){

        DeviceActivateManager.getInstance().deviceActivate(type, callback);
    }

    public static void prejudgeNatureChannel(SourceChangeListener listener){
        DeviceActivateManager.getInstance().prejudgeNatureChannel(listener);
    }


    public static boolean isOnlyPreInit(){
        return sIsOnlyPreInit;
    }


    public static void checkPrivacyAgreement(Activity activity, PrivacyAgreementListener listener){
        DeviceActivateManager.getInstance().checkPrivacyAgreement(activity, listener);
    }


    /**
     * track, profileSet and profileSetOnce accept calls after preInit or init; otherwise they log
     * and drop the call.
     */
    public static void track(String eventName, JSONObject properties) {
        if(!isOnlyPreInit() && !hasSdkInit()){
            LogUtils.logw(null, "请先初始化再调用 SceneAdSdk.track");
            return;
        }

        InnerTrackManager.getInstance().track(eventName, properties);

    }

    public static void profileSet(JSONObject properties) {
        if(!isOnlyPreInit() && !hasSdkInit()){
            LogUtils.logw(null, "请先初始化再调用 SceneAdSdk.profileSet");
            return;
        }

        InnerTrackManager.getInstance().profileSet(properties);

    }


    public static void profileSetOnce(JSONObject properties) {
        if(!isOnlyPreInit() && !hasSdkInit()){
            LogUtils.logw(null, "请先初始化再调用 SceneAdSdk.profileSetOnce");
            return;
        }

        InnerTrackManager.getInstance().profileSetOnce(properties);
    }



    /**
     * Returns false before any init, which looks the same as a user who has not logged out.
     */
    public static boolean checkUserLogoutOffline() {

        if(!isOnlyPreInit() && !hasSdkInit()){
            LogUtils.logw(null, "请先初始化再调用 checkUserLogout");
            return false;
        }
        return AccountLogoutManager.getInstance(sApplication).isLogout();
    }


    public static void checkUserLogout(Activity activity) {

        if(!isOnlyPreInit() && !hasSdkInit()){
            LogUtils.logw(null, "请先初始化再调用 checkUserLogout");
            return;
        }

        AccountLogoutManager.getInstance(activity).checkLogout(activity);
    }


    /**
     * Requires full init. It builds a route of the form
     * {"type":"webview","param":{"htmlUrl":...,"withHead":true}} and passes it to SceneLauncher;
     * any error is printed.
     */
    public static void openLogoutPage(Activity activity){
        if(!hasSdkInit()){
            LogUtils.logw(null, "请先初始化再调用 openLogoutPage");
            return;
        }

        try {
            JSONObject pageInfo = new JSONObject();
            pageInfo.put("type", "webview");
            JSONObject param = new JSONObject();
            param.put("htmlUrl", RequestParamsHelper.getHost() + "scenead-frontend/logout/agreement?appname=" + AppUtils.getAppName());
            param.put("withHead", true);
            pageInfo.put("param", param);
            SceneLauncher.launch(activity, pageInfo.toString());
        }catch (Exception e){
            e.printStackTrace();
        }

    }




    /**
     * Both restoreAccount and preLoadAd need a full init, not just preInit.
     */
    public static void restoreAccount(Context context) {

        if(!hasSdkInit()){
            LogUtils.logw(null, "请先初始化再调用 restoreAccount");
            return;
        }

        AccountLogoutManager.getInstance(context).restoreAccount();
    }


    public static void preLoadAd(){
        if(!hasSdkInit()){
            LogUtils.logw(null, "请先初始化再调用 preLoadAd");
            return;
        }

        StratifyGroupManager.getInstance().preLoadAd();
    }


    /**
     * Does nothing when params or its handler is unset.
     */
    public static void requestXmossConfig(){
        if(params != null && params.getRequestXmossHandler() != null) {
            params.getRequestXmossHandler().requestXmossConfig();
        }
    }

}
