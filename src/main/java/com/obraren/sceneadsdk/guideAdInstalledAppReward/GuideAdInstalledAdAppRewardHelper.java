/*
 * Singleton that coordinates the installed-app reward guide, holding public flags that config,
 * dialog and float-view tasks read and set. Construction registers the SDK's app-install receiver
 * and requests config with float-view auto-show on; requestConfigData() requests it with auto-show
 * off. Install events count as ad installs only when the guide switch is on and the last recorded
 * ad click is at most 300 seconds old. Such installs are handed to a UI-thread task and tracked.
 * Showing, hiding, install handling and removals are posted to the UI thread as task objects,
 * while direct float-view manager calls swallow every exception.
 */
package com.obraren.sceneadsdk.guideAdInstalledAppReward;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.ArraySet;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.guideAdInstalledAppReward.dialog.AdInstalledAppRewardDialog;
import com.obraren.sceneadsdk.guideAdInstalledAppReward.dialog.InstalledApp;
import com.obraren.sceneadsdk.guideAdInstalledAppReward.event.AppDownloadFinishEvent;
import com.obraren.sceneadsdk.guideAdInstalledAppReward.floatview.GuideFloatView;
import com.obraren.sceneadsdk.lockscreen.LSActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppUtils;
import unnamed.FloatViewManager;
import unnamed.GuideAdInstalledAppRewardNetController;
import unnamed.GuideConfigCallback;
import unnamed.GuideRewardPreferences;
import unnamed.GuideRewardStatistics;
import unnamed.HandleInstallTask;
import unnamed.HideFloatViewTask;
import unnamed.ImageRequests;
import unnamed.InstalledAppListErrorListener;
import unnamed.InstalledAppListListener;
import unnamed.RemoveInstalledAppTask;
import unnamed.SdkConfigController;
import unnamed.ShowDialogTask;
import unnamed.ShowFloatViewTask;
import unnamed.ThreadUtils;

public class GuideAdInstalledAdAppRewardHelper {

    private static GuideAdInstalledAdAppRewardHelper mInstance;
    private static final Object LOCK = new Object();
    //点击广告后多长时间检测，单位：秒
    private static final int AD_CLICK_VALID_TIME = 300;

    public static final int SHOW_APP_LIST_MAX_NUM = 5;

    /**
     * Guide switch checked by handleAppInstallEvent and showAutoDialog; it is public and assigned
     * nowhere in this class.
     */
    public boolean mGuideSwitch;
    public boolean mIsRequestConfigSuccess;
    public boolean mIsShowFloatViewInvoke;

    private GuideFloatView mFloatView;

    private GuideAdInstalledAppRewardNetController mGuideAdInstalledAppRewardNetController;
    /**
     * 标记是否已经注册EventBus
     */
    private boolean mIsInitRegisterEventBus = false;
    public Context mContext;

    /**
     * True while a dialog is showing; showAutoDialog skips when it is set, and setNoShowingDialog
     * clears it.
     */
    public boolean mIsShowingDialog = false;

    /**
     * Finished downloads kept for matching against later installs; isAdDownloadApk removes the
     * entry it matches, and release empties the set.
     */
    private ArraySet<AppDownloadFinishEvent> mDownloadApks = new ArraySet<>();

    /**
     * 获取唯一实例
     */
    public static GuideAdInstalledAdAppRewardHelper getInstance(Context context) {
        // Double-checked creation: only the first call builds the instance, so that caller's
        // context is the one kept and later contexts are ignored.
        if (mInstance == null) {
            synchronized (LOCK) {
                if (mInstance == null) {
                    mInstance = new GuideAdInstalledAdAppRewardHelper(context);
                }
            }
        }
        return mInstance;
    }

    private GuideAdInstalledAdAppRewardHelper(Context context) {
        // Keeps the application context so the long-lived singleton does not hold an Activity.
        mContext = context.getApplicationContext();
        //初始化网络工具类
        mGuideAdInstalledAppRewardNetController = new GuideAdInstalledAppRewardNetController(mContext);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        //注册应用安装监听
        SceneAdSdk.registerRewardAppInstallReceiver();
        // Startup requests config with float-view auto-show enabled, unlike the public
        // requestConfigData().
        requestConfigData(true);
    }

    /**
     * 请求配置数据
     */
    public void requestConfigData() {
        requestConfigData(false);
    }


    private void requestConfigData(boolean floatViewAutoShow) {
        SdkConfigController.getInstance(SceneAdSdk.getApplication()).requestConfig(new GuideConfigCallback(this, floatViewAutoShow));
    }

    public void showFloatView() {
        ThreadUtils.runInUiThread(new ShowFloatViewTask(this));
    }

    public final FrameLayout.LayoutParams getFloatViewParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        // Margins are raw pixels: 13 on the left and 66 at the bottom, with top and right kept at
        // their default of 0.
        layoutParams.setMargins(13, layoutParams.topMargin, layoutParams.rightMargin, 66);
        return layoutParams;
    }

    private void initFloatView() {
        mFloatView = new GuideFloatView(SceneAdSdk.getApplication());
        ImageRequests.with(SceneAdSdk.getApplication()).newRequest().load(R.drawable.sceneadsdk_guide_ad_installed_reward_float_view_icon).into(mFloatView.getIconView());
    }

    public void attachFloatView(Activity act) {
        // Dialog and lock-screen activities are skipped, and any exception from the manager is
        // ignored.
        if (!isFilterActivity(act)) {
            try {
                FloatViewManager.getInstance().attach(act);
            }catch (Exception e){}
        }
    }

    public void deAttachFloatView(Activity act) {
        if (!isFilterActivity(act)) {
            try {
                FloatViewManager.getInstance().detach(act);
            }catch (Exception e){}
        }
    }

    public void hideFloatView() {
        ThreadUtils.runInUiThread(new HideFloatViewTask(this));
    }

    public void removeFloatView() {
        try {
            FloatViewManager.getInstance().remove();
        }catch (Exception e){}
    }

    public void hideFloatViewLayout() {
        try {
            if (FloatViewManager.getInstance().getFloatView() != null) {
                FloatViewManager.getInstance().getFloatView().setVisibility(View.GONE);
            }
        }catch (Exception e){}
    }

    public void showFloatViewsLayout() {
        try {
            if (FloatViewManager.getInstance().getFloatView() != null) {
                FloatViewManager.getInstance().getFloatView().setVisibility(View.VISIBLE);
            }
        }catch (Exception e){}
    }

    /**
     * 页面过滤
     *
     * @return true代表过滤，false代表无需过滤
     */
    public boolean isFilterActivity(Activity activity) {
        return (activity instanceof AdInstalledAppRewardDialog)
                || (activity instanceof LSActivity);
    }

    /**
     * 自动进行安装完成APP列表弹框
     *
     */
    public void autoShowInstalledAppListDialog() {

        // The stored show day is refreshed before it is read; if the dialog already counts as
        // shown today, the installed-app list is not requested.
        GuideRewardPreferences.refreshShowDay(SceneAdSdk.getApplication());
        boolean isSn2day = GuideRewardPreferences.isShownToday(SceneAdSdk.getApplication());
        if (isSn2day) {
            return;
        }

        mGuideAdInstalledAppRewardNetController.requestInstalledApps(new InstalledAppListListener(this), new InstalledAppListErrorListener(this));
    }

    public final void showAutoDialog(boolean isAutoShow) {
        // Checks run under this helper's lock; a dialog is requested only for auto-show, with the
        // switch on, nothing showing and no show recorded today.
        synchronized (this) {
            if (!mIsShowingDialog && isAutoShow && mGuideSwitch) {
                boolean isSn2day = GuideRewardPreferences.isShownToday(SceneAdSdk.getApplication());
                if (!isSn2day) {
                    showDialog(true);
                }
            }
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        try {
            FloatViewManager.getInstance().remove();
        }catch (Exception e){}
        mDownloadApks.clear();
    }

    public final void showDialog(boolean isAutoDialog) {
        // Nothing is posted when mContext is null.
        if (mContext != null) {
            ThreadUtils.runInUiThread(new ShowDialogTask(this, isAutoDialog));
        }
    }

    /**
     * 将apk的包名和应用名字封装成安装APP数据
     */
    public ArrayList<InstalledApp> getAppInstalledDataList(List<String> processApks) {
        ArrayList<InstalledApp> appList = new ArrayList<>();
        // One entry per package name, in input order, labelled through AppUtils.getAppName; a null
        // list gives an empty list.
        if (processApks != null) {
            for (String runApk : processApks) {
                String appName = AppUtils.getAppName(mContext, runApk);
                InstalledApp app = new InstalledApp();
                app.setAppName(appName);
                app.setPackageName(runApk);
                appList.add(app);
            }
        }
        return appList;
    }

    /**
     * 移除已安装APP
     */
    private void removeInstalledApp(String apk) {
        // Null or empty package names are ignored; others are removed on the UI thread.
        if (!TextUtils.isEmpty(apk)){
            ThreadUtils.runInUiThread(new RemoveInstalledAppTask(this,apk));
        }
    }

    public void setNoShowingDialog() {
        mIsShowingDialog = false;
    }

    private String getPackageName(Context context, String filePath) {
        try {
            // A blank path, an archive the package manager cannot parse and any exception all give
            // an empty string.
            if (filePath == null || filePath.trim().equals("")) {
                return "";
            }
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                return packageInfo.packageName;
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 是否是广告下载的apk
     */
    private boolean isAdDownloadApk(String apk) {
        boolean isAdApk = false;
        Iterator<AppDownloadFinishEvent> iterator = mDownloadApks.iterator();
        // Counts the entries visited so removeAt can drop the matched one; ArraySet iterates in
        // index order.
        int tempIndex = -1;
        while (iterator.hasNext()) {
            AppDownloadFinishEvent item = iterator.next();
            tempIndex++;
            String packageName = null;
            if (item.getFilePath() != null && !item.getFilePath().trim().equals("")) {
                packageName = getPackageName(SceneAdSdk.getApplication(), item.getFilePath());
            }
            // A match on the package parsed from the downloaded file is checked first.
            if (packageName != null && !packageName.trim().equals("") && packageName.equals(apk)) {
                isAdApk = true;
                break;
            }
            if (item.getAppName() == null) {
                continue;
            }
            //没有apk下载路径的话，只能根据应用名进行判断了
            String appName = AppUtils.getAppName(SceneAdSdk.getApplication(), apk);
            // Fallback name match, exact or by prefix: a download named "Foo Lite" matches an
            // installed app named "Foo".
            if (appName.equals(item.getAppName()) || item.getAppName().startsWith(appName)) {
                isAdApk = true;
                break;
            }
        }
        // Only the matched download is removed, so each download can confirm one install.
        if (isAdApk) {
            mDownloadApks.removeAt(tempIndex);
            return true;
        }
        return false;
    }

    private void handleInstall(final String apk) {
        ThreadUtils.runInUiThread(new HandleInstallTask(this,apk));

    }

    public void handleAppInstallEvent(String apk) {
        if (!mGuideSwitch) {
            return;
        }

        // Seconds since the last recorded ad click. For example, a click 200 s ago gives 200 and
        // is handled, while 301 s is over the 300-second limit and is ignored.
        int adClickTime = (int) ((System.currentTimeMillis() - GuideRewardPreferences.getAdClickTime(SceneAdSdk.getApplication())) / 1000);
        //应用安装后，在配置时间内，证明是广告APK安装
        if (!TextUtils.isEmpty(apk) && adClickTime <= AD_CLICK_VALID_TIME) {
            handleInstall(apk);
            // The install is tracked with the app's label and the event 下载完成.
            GuideRewardStatistics.track(AppUtils.getAppName(SceneAdSdk.getApplication(), apk), "下载完成");
        }
    }

    public void handleAppDownloadFinishEvent(AppDownloadFinishEvent event) {
        // The event's contents are not used; it only registers the install receiver again.
        SceneAdSdk.registerRewardAppInstallReceiver();
    }

    public void handleUninstalledEvent(String packageName) {
        // A null package name is dropped here, and removeInstalledApp also drops empty ones.
        if (packageName != null) {
            removeInstalledApp(packageName);
        }
    }
}
