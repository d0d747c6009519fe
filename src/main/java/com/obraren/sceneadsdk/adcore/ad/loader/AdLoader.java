/*
 * Base class for one ad-source loader that sits in a plain chain or in a stratified group. It
 * reads a position config item, starts the subclass's third-party request behind a main-thread
 * timeout, and on failure or timeout hands control to its parent group, then to its next loader,
 * and finally reports that all loads failed. Subclasses supply loadAfterInit and doShow. Listener
 * callbacks go through the inner wrapper, which cancels the timeout, sets flags, fills the shared
 * statistics bean and then notifies the caller or the group. Showing walks the same chain. toCache
 * detaches a loader and toEntity reattaches it.
 */
package com.obraren.sceneadsdk.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.reward_download.view.FullRewardView;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.NativeInteractionDialog;
import com.obraren.sceneadsdk.adcore.ad.view.NativeInteractionView2;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListenerProxy;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.adcore.installReminder.InstallReminderManager;
import com.obraren.sceneadsdk.adcore.installReminder.data.InstallAppData;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import unnamed.AdClickRecorder;
import unnamed.AdEventBus;
import unnamed.AdInfo;
import unnamed.AdLoadMonitor;
import unnamed.AdLoaderStratifyGroup;
import unnamed.AdSdkVersionHelper;
import unnamed.AdShowRecorder;
import unnamed.AdSourceTypeHelper;
import unnamed.AdStatisticsUploader;
import unnamed.AppInstallUtils;
import unnamed.DownloadGuideEvent;
import unnamed.KuaiShouCallbackInfo;
import unnamed.NativeAdRender;
import unnamed.NativeAdRenderFactory;
import unnamed.NativeInteractionListener;
import unnamed.ShowingAdLoaderManager;
import unnamed.StatisticsAdBean;
import unnamed.StatisticsManager;
import unnamed.StratifyGroupCallbackManager;
import unnamed.TargetAdWorker;
import unnamed.ThreadUtils;

/**
 * Subclasses must make getAdSourceType return a value, or be resolvable by AdSourceTypeHelper,
 * because the constructor checks this and throws otherwise. They start the real request in
 * loadAfterInit and render in doShow. They report results through adListener so the wrapper can
 * keep the timeout, flags and statistics consistent.
 */
public abstract class AdLoader {

    /**
     * 允许的加载次数上限
     */
    private final static int ERROR_THRESHOLD = 1;
    /**
     * The constructor makes this per instance by appending an underscore and the scene id, so
     * scene id 1001 gives xmscenesdk_1001. The field is public and mutable, so subclasses log
     * under the same tag.
     */
    public String AD_LOG_TAG = "xmscenesdk";
    /**
     * 尝试加载次数
     */
    private int tryLoadCount = 0;
    /**
     * 手动指定广告类型 --类型
     */
    private int mSpecifyAdStyle = -1;

    /**
     * 该缓存的过期时间
     */
    private long cacheExpireTime = TimeUnit.MINUTES.toMillis(30);

    /**
     * Used for SDK initialisation, for the source-type string in every report and for the version
     * lookups. Most statistics methods skip their work when it is null.
     */
    private AdSource source;
    protected int adType;
    protected String vAdPosId;
    /**
     * 代码位ID
     */
    public String positionId;

    /**
     * 场景广告ID
     */
    public String sceneAdId;
    /**
     * 代码位的广告样式
     */
    protected int adStyle;
    public IAdListener adListener;
    public AdWorkerParams params;
    public Context context;
    /**
     * Split from the configured ad id by getConfigAdIds. The first holds the part before the first
     * #, and the second holds the next part, or an empty string when there is none.
     */
    protected String portionId, portionId2;
    protected String productADId;
    /**
     * Set by the first show after a successful load and never reset here. A second show call on
     * this loader is therefore passed down the chain instead of showing again.
     */
    private boolean hasTransferShow;
    /**
     * 满屏是否可以点击
     */
    private boolean canFullClick;

    /**
     * 点击跳过倒计时时间
     */
    private int maxCountDownTime;

    /**
     * 误点率
     * 0 是不设置
     */
    private int errorClickRate;
    /**
     * Taken from the SDK at construction. It is the context for the statistics singletons, the
     * native views and the install checks, so it stays usable after destroy or toCache clear
     * context.
     */
    public Application application = SceneAdSdk.getApplication();
    public NativeAd<?> nativeAdData;
    /**
     * Wall-clock time at which load passed its guard. onAdLoaded subtracts it to get
     * adLoadedTakeTime, and onLoadAdFailed logs the same difference.
     */
    private long mStartLoadTime;
    private long adLoadedTakeTime;
    protected boolean mIsClose;
    /**
     * 是否点击过，防止按钮用户点击多次
     */
    public boolean mIsClick;
    /**
     * 是否回调广告曝光
     */
    public boolean mIsNotifyShowEvent;
    /**
     * 是否加载成功
     */
    public boolean loadSucceed;
    /**
     * Latest eCPM pushed in by setCurADSourceEcpmPrice. When set, it takes precedence over
     * thirdEcpm in getTransparentStatistics and in getAdInfo.
     */
    public Double curADSourceEcpmPrice;
    /**
     * 上一次请求的广告信息
     */
    protected SceneAdRequest mSceneAdRequest;
    /**
     * 是否加载过结果，用于超时的判断
     */
    public boolean mHasLoadResult;
    /**
     * Delay in milliseconds before the timeout posted in load fires. It starts from the config
     * item's best-waiting value and is read when load posts the runnable, so setBestWaiting only
     * affects a load that has not started yet.
     */
    private long bestWaiting;
    private long mRequestConfigTimeCost;
    /**
     * Configured third-party eCPM multiplied by 100000. It is sent with the request, fill, show
     * and click events reported under mCsjCallbackId.
     */
    private Double mEcpmPrice;

    private int priorityS;
    private int weightL;
    /**
     * 所处的位置
     */
    private int mCurrentIndex;
    private int impressionOrder;
    /**
     * Bound to the main looper in the constructor, so the timeout runnable runs on the UI thread.
     * All of its pending messages are removed when a load result arrives or when loadNext runs.
     */
    private final Handler timeOutHandler;
    /**
     * Set only by the timeout runnable. Once true, loadNext, loadFailStat, showFailStat and the
     * wrapper's load success and failure callbacks return early, so a late SDK answer cannot
     * restart the chain or report twice.
     */
    private boolean isTimeOut;
    /**
     * Set through markParentHasProcess and read through isParentHasProcess; this class only stores
     * it.
     */
    private boolean parentHasProcess;

    /**
     * Copied into the statistics bean as the impression order on each show report and each show
     * failure report.
     */
    public int getImpressionOrder() {
        return impressionOrder;
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    public long getCacheExpireTime() {
        return cacheExpireTime;
    }

    public void setCacheExpireTime(long cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    /**
     * Stays 0 until onAdLoaded computes it as the time elapsed since the load started.
     */
    public long getAdLoadedTakeTime() {
        return adLoadedTakeTime;
    }

    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setBestWaiting(long bestWaiting) {
        this.bestWaiting = bestWaiting;
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }

    public void markParentHasProcess() {
        parentHasProcess = true;
    }

    @Nullable
    private TargetAdWorker mTargetWorker;

    /**
     * Reads the worker's session id at once, so the worker passed here must not be null. Later
     * session changes inside the worker are not seen by getSessionId.
     */
    public void setTargetWorker(TargetAdWorker mTargetWorker) {
        this.mTargetWorker = mTargetWorker;
        sessionId = this.mTargetWorker.getSessionId();
    }

    public TargetAdWorker getTargetWorker() {
        return mTargetWorker;
    }

    private AdLoaderStratifyGroup parentAdLoaderStratifyGroup;

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentAdLoaderStratifyGroup;
    }

    public void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup parentAdLoaderStratifyGroup) {
        this.parentAdLoaderStratifyGroup = parentAdLoaderStratifyGroup;
    }

    public void setSceneAdRequest(SceneAdRequest mSceneAdRequest) {
        this.mSceneAdRequest = mSceneAdRequest;
    }

    /**
     * 针对代码位广告ID包含子广告位ID的处理，通过#来拼接，
     * 拆分后第二个参数有值，就认为包含子广告位
     */
    protected String[] getConfigAdIds(String adPositionId) {
        // For example, a#b splits to {a, b} and is returned as is. Input a has no # and becomes
        // {a, empty}. Input a# splits to {a}, because split drops trailing empty strings, so the
        // whole a# is returned with an empty second id. Null or empty input also yields {input,
        // empty}.
        String[] strings;
        if (!TextUtils.isEmpty(adPositionId)
                && adPositionId.contains("#")) {
            strings = adPositionId.split("#");
            if (strings.length > 1) {
                return strings;
            }
        }
        return new String[]{adPositionId, ""};
    }

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem adPositionInfo, IAdListener adListener, AdWorkerParams params, String sceneId) {
        this.context = context;
        this.source = source;
        this.adType = adPositionInfo.getAdType();
        // The caller's listener is wrapped so that timeout cancellation, flags and statistics run
        // before the caller is notified. destroy, disconnect and toCache later clear only the
        // inner reference.
        this.adListener = new AdListenerWrapper(adListener);
        this.params = params;
        this.productADId = adPositionInfo.getAdProductID();
        this.sceneAdId = sceneId;
        // Any non-zero full-screen value enables full-screen clicks; only 0 disables them.
        canFullClick = adPositionInfo.getFullScreen() != 0;
        adStyle = adPositionInfo.getAdStyle();
        errorClickRate = adPositionInfo.getErrorClickRate();
        this.maxCountDownTime = adPositionInfo.getScreenAdCountDown();
        this.positionId = adPositionInfo.getAdId();
        this.bestWaiting = adPositionInfo.getBestWaiting();
        String[] ids = getConfigAdIds(adPositionInfo.getAdId());
        this.portionId = ids[0];
        this.portionId2 = ids[1];
        this.AD_LOG_TAG += "_" + this.sceneAdId;
        this.mRequestConfigTimeCost = 0;
        // A missing third-party eCPM counts as 0. For example, 1.5 gives an mEcpmPrice of
        // 150000.0.
        double thirdEcpm = (adPositionInfo.getThirdEcpm() != null ? adPositionInfo.getThirdEcpm() : 0);
        this.mEcpmPrice = thirdEcpm * 100000;
        // One random id per loader instance, which ties its request, fill, show and click events
        // together in the reports.
        this.mCsjCallbackId = UUID.randomUUID().toString();
        this.thirdEcpm = adPositionInfo.getThirdEcpm() != null ? adPositionInfo.getThirdEcpm() : 0;
        this.priorityS = adPositionInfo.getPriorityS();
        this.weightL = adPositionInfo.getWeightL();
        timeOutHandler = new Handler(Looper.getMainLooper());
        // Runs during the super constructor, before any subclass field is assigned, so a
        // getAdSourceType override must not depend on subclass instance fields.
        assertAdSourceType();
        this.mStatisticsAdBean = new StatisticsAdBean();
        mStatisticsAdBean.setProductAdId(productADId);
        mStatisticsAdBean.setSceneAdId(this.sceneAdId);
        mStatisticsAdBean.setCpAdPosId(adPositionInfo.getCpAdPosId());
        mStatisticsAdBean.setVAdPosId(adPositionInfo.getVAdPosId());
        mStatisticsAdBean.setAdPosName(adPositionInfo.getAdPosName());
        mStatisticsAdBean.setAdPositionType(adPositionInfo.getAdPositionType());
        mStatisticsAdBean.setSourceType(source.getSourceType());
        mStatisticsAdBean.setPositionId(positionId);
        mStatisticsAdBean.setAdPlatform("Mustang");
        mStatisticsAdBean.setPlacementId(this.sceneAdId);
        // Priority 0 marks a bidding source and is reported as bid; any other value is reported as
        // its number, so 3 becomes "3".
        mStatisticsAdBean.setPriority(priorityS == 0 ? "bid" : String.valueOf(priorityS));
        mStatisticsAdBean.setWeightL(adPositionInfo.getWeightL());
        mStatisticsAdBean.setAdType(this.adType);
        // A style of 0 or below is reported as an empty string.
        mStatisticsAdBean.setAdStyle(this.adStyle > 0 ? String.valueOf(this.adStyle) : "");
        // The category label depends only on whether the real source type equals commonad.
        mStatisticsAdBean.setAdCategory(TextUtils.equals(source.getRealSourceType(), "commonad")
                ? "通用广告"
                : "SDK广告");
        mStatisticsAdBean.setEcpm(this.thirdEcpm);
        // Starts at 1; toCache sets it to 0 when the loader is moved into a cache.
        mStatisticsAdBean.setRealTimeFlag("1");
        mStatisticsAdBean.setStgId(adPositionInfo.getStgId());
        mStatisticsAdBean.setAdTypeName(adPositionInfo.getAdTypeName());

        this.mAdInfo = new AdInfo();
        mAdInfo.setSourceType(source.getSourceType());
        mAdInfo.setEcpm(this.thirdEcpm);
    }

    public void setCurrentIndex(int currentIndex) {
        this.mCurrentIndex = currentIndex;
    }

    /**
     * Returns the weight value, not mCurrentIndex. The position set by setCurrentIndex is used
     * only for the one-based index in getTransparentStatistics.
     */
    public int getIndex() {
        return getWeightL();
    }

    public int getPriorityS() {
        return priorityS;
    }

    public int getWeightL() {
        return weightL;
    }

    public void setRequestConfigTimeCost(long mRequestConfigTime) {
        this.mRequestConfigTimeCost = mRequestConfigTime;
    }

    private AdLoader preLoader;
    private AdLoader nextLoader;

    /**
     * Forward link of the plain chain, followed by loadNext, showNext, destroy and
     * getSucceedLoader. preLoader is only stored and cleared here.
     */
    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    public void setPreLoader(AdLoader preLoader) {
        this.preLoader = preLoader;
    }

    /**
     * Only the first call passes the guard and issues a request. Because ERROR_THRESHOLD is 1,
     * each later call on the same instance counts as a repeat, moves straight to the next loader
     * and reports failure code 9999.
     */
    public void load() {
        LogUtils.logi(AD_LOG_TAG, toString() + " load" + "productADId：" + productADId + "，sceneAdId:"
                + sceneAdId + ",positionId:" + positionId);
        if (tryLoadCount < ERROR_THRESHOLD) {
            AdLoader adLoader = this;
            // Arms the timeout before the SDK call. When it fires, loadNext runs while isTimeOut
            // is still false, then a 500 failure is reported, and only then is isTimeOut set.
            // Setting the flag first would make both loadNext and loadFailStat return at once and
            // stall the chain.
            timeOutHandler.postDelayed(() -> {
                adLoader.loadNext();
                adLoader.loadFailStat("500-广告源加载超时");
                adLoader.isTimeOut = true;

            }, bestWaiting);
            // The start time is taken before checkAndInit, so adLoadedTakeTime includes any SDK
            // initialisation cost.
            mStartLoadTime = System.currentTimeMillis();
            mStatisticsAdBean.setStartLoadTime(System.currentTimeMillis());
            // Initialisation must come before loadAfterInit, which issues the real request through
            // the subclass.
            checkAndInit();
            this.loadAfterInit();
            if (source != null) {
                StatisticsManager.getInstance(application).reportUroiEvent(mCsjCallbackId, positionId, UROIAdEnum.Operate.ad_request, source.getSourceType(), mEcpmPrice, null);
            }
            tryLoadCount++;
        } else {
            AdLoadMonitor.getInstance().onRepeatLoad();
            loadNext();
            loadFailStat("9999-loader实例多次加载");
        }
    }

    private long getStartLoadTime() {
        return mStartLoadTime;
    }

    public SceneAdRequest getSceneAdRequest() {
        return mSceneAdRequest;
    }

    protected abstract void loadAfterInit();

    public void loadNext() {
        // After a timeout, the timeout runnable has already moved the chain on, so this returns to
        // avoid advancing twice.
        if (isTimeOut) {
            return;
        }
        mHasLoadResult = true;
        // Cancels the pending timeout so it cannot fire after this loader has handed over.
        timeOutHandler.removeCallbacksAndMessages(null);
        // AdWorker 已销毁则停止加载
        if (mTargetWorker != null
                && mTargetWorker.isDestroy()) {
            // When the owning worker is destroyed the chain stops here, and the listener receives
            // no failure callback.
            LogUtils.logi(AD_LOG_TAG, toString() + " loadNext stop: AdWorker is destroy");
            return;
        }
        LogUtils.logw(null, "adloader loadNext");
        // A stratified group decides what loads next. The nextLoader link is used only when there
        // is no group, and failure reaches the listener only at the end of that plain chain.
        if (parentAdLoaderStratifyGroup != null) {
            // 加载下一个AdLoader
            parentAdLoaderStratifyGroup.loadNext(this);
        } else if (nextLoader != null) {
            LogUtils.logi(AD_LOG_TAG, toString() + " loadNext productADId：" + productADId + "，sceneAdId:"
                    + sceneAdId + ",positionId:" + positionId);
            nextLoader.load();
        } else {
            final AdLoader adLoader = this;
            // The final failure callback goes through ThreadUtils.runOnUiThread, so the listener
            // is called on the UI thread.
            ThreadUtils.runOnUiThread(() -> {
                if (adLoader.adListener != null) {
                    adLoader.adListener.onAdFailed("all ad load failed");
                }
            });
            LogUtils.logi(AD_LOG_TAG, toString() + " all ad load failed" + "productADId：" + productADId + "，sceneAdId:"
                    + sceneAdId + ",positionId:" + positionId);
            if (getSource() != null) {
                StatisticsManager.getInstance(application).reportAllLoadFailed(adType, sceneAdId, getSource().getSourceType(), positionId);
            }
        }
    }

    public void show(Activity activity) {
        show(activity, -1);
    }

    /**
     * 手动指定广告样式显示广告
     */
    public void show(Activity activity, int customStyle) {
        // A customStyle below 0 means no override. A non-negative value replaces adStyle for this
        // call only: the original is saved next and restored at the end, and the override also
        // travels down through showNext.
        mSpecifyAdStyle = customStyle;
        int tempAdStyle = adStyle;
        if (mSpecifyAdStyle >= 0) {
            adStyle = mSpecifyAdStyle;
        }
        if (loadSucceed) {
            // Only the first show after a successful load renders. Later calls on the same loader
            // fall through to showNext.
            if (!hasTransferShow) {
                hasTransferShow = true;
                String targetWorkerAdKey = null;
                if (this.mTargetWorker != null) {
                    targetWorkerAdKey = this.mTargetWorker.getAdKey();
                    // Registered under the worker's ad key before doShow, so the manager can tell
                    // whether any loader for that key is showing.
                    ShowingAdLoaderManager.getInstance().putShowingLoader(targetWorkerAdKey, this);
                    LogUtils.logi(AD_LOG_TAG, toString() + " doShow" + "productADId：" + productADId + "，sceneAdId:"
                            + sceneAdId + ",positionId:" + positionId);
                    if (parentAdLoaderStratifyGroup != null) {
                        LogUtils.logi(parentAdLoaderStratifyGroup.logTag, parentAdLoaderStratifyGroup.logPrefix + "AdLoader开始展示，positionId：" + portionId);
                    } else {
                        LogUtils.logi(AD_LOG_TAG, "AdLoader开始展示，positionId：" + portionId);
                    }

                }
                doShow(activity);

                // 如果没有一个 adLoader 显示，就需要在这里去回调一次父节点
                if (!ShowingAdLoaderManager.getInstance().hasShowingLoader(targetWorkerAdKey)) {
                    // If the manager reports no showing loader for the key once doShow returns,
                    // the parent group is called back from here.
                    StratifyGroupCallbackManager.getInstance().callbackGroup(parentAdLoaderStratifyGroup);
                }
            } else {
                LogUtils.logi(AD_LOG_TAG, toString() + "cur adLoader hasTransferShow, showNext" + "productADId：" + productADId + "，sceneAdId:"
                        + sceneAdId + ",positionId:" + positionId);
                showNext(activity);
            }
        } else {
            LogUtils.logi(AD_LOG_TAG, toString() + " showNext" + "productADId：" + productADId + "，sceneAdId:"
                    + sceneAdId + ",positionId:" + positionId);
            showNext(activity);
        }
        adStyle = tempAdStyle;
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    protected void showNext(Activity activity) {
        // Passes the same style override down, and -1 keeps each next loader's own style. At the
        // end of the chain, the wrapped listener gets onAdShowFailed.
        if (nextLoader != null) {
            nextLoader.show(activity,
                    mSpecifyAdStyle >= 0 ? mSpecifyAdStyle : -1);
        } else {
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }

    }

    protected abstract void doShow(Activity activity);

    /**
     * Cascades forward: each next loader is destroyed before the links are cut, so destroying the
     * head tears down the whole plain chain. adListener still holds the wrapper, so later SDK
     * callbacks reach the wrapper but no caller.
     */
    public void destroy() {
        context = null;
        if (adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) adListener).listener = null;
        }
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        if (nextLoader != null) {
            nextLoader.destroy();
        }
        nextLoader = null;
        preLoader = null;
        params = null;
    }

    /**
     * 解除循环引用
     */
    public void disconnect() {
        // Unlike destroy, this keeps context and params and does not destroy the next loader. It
        // only drops the listener references and both links.
        if (adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) adListener).listener = null;
        }
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        preLoader = null;
        nextLoader = null;
    }

    /**
     * 统计需要传递的额外参数集合
     */
    protected Map<String, Object> getExtraStatistics() {
        // Builds a new map on each call. Download type and title appear only when native data
        // exists, while the platform label is always added.
        Map<String, Object> map = new HashMap<>();
        if (nativeAdData != null) {
            map.put("ad_down_type", nativeAdData.isIsApp());
            map.put("ad_title_name", nativeAdData.getTitle());
        }
        map.put("adPlatform", "Mustang");
        return map;
    }

    protected Map<String, Object> getTransparentStatistics() {
        Map<String, Object> tempMap = new HashMap<>();
        tempMap.put("ad_sdk_version_name", getThridPartAdSdkVn());
        tempMap.put("ad_sdk_version_code", getThridPartAdSdkVc());
        // Reported one-based, so a loader at position 0 sends 1.
        tempMap.put("ad_loader_index_int", mCurrentIndex + 1);
        // eCPM precedence is the latest price set through setCurADSourceEcpmPrice, then the
        // configured thirdEcpm. With 2.0 configured and 3.1 set later, 3.1 is sent.
        if (curADSourceEcpmPrice != null) {
            tempMap.put("ad_ecpm_number", curADSourceEcpmPrice);
        } else if (thirdEcpm != null) {
            tempMap.put("ad_ecpm_number", thirdEcpm);
        }
        AdSourceType adSourceType = getAdSourceType();
        if (adSourceType == null) {
            adSourceType = AdSourceTypeHelper.getAdSourceType(this);
        }
        if (adSourceType != null) {
            tempMap.put("ad_source_type", adSourceType.getType());
        }
        return tempMap;
    }

    public void showFailStat(String reason) {
        // Skipped after a timeout. It is also skipped when there is no worker or no source, since
        // the bidder flag comes from the worker.
        if (isTimeOut) {
            return;
        }
        if (mTargetWorker == null || getSource() == null) {
            return;
        }
        // The reason format is code-dash-text. 404-nofill gives code 404 and text nofill, and
        // abc-x keeps code 500 because parsing fails. -x, or a reason with no dash, is sent whole
        // with 500. Only the text between the first and second dash is kept, so 1-a-b sends a.
        int code = 500;
        if (!TextUtils.isEmpty(reason)
                && reason.indexOf("-") > 0) {
            String[] array = reason.split("-");
            try {
                code = Integer.valueOf(array[0]);
            } catch (Exception ignored) {
            }
            if (array.length > 1) {
                reason = array[1];
            } else {
                reason = "";
            }
        }
        // A primary bidder is reported as "0", and any other worker as "1".
        String isMainBidder = mTargetWorker.isPrimaryBidder() ? "0" : "1";
        int winTransferComputeIndex = getImpressionOrder();
        mStatisticsAdBean.setBidderFlag(isMainBidder);
        mStatisticsAdBean.setImpressionOrder(winTransferComputeIndex);
        mStatisticsAdBean.setFinishTime(System.currentTimeMillis());
        AdStatisticsUploader.uploadShowResult(mStatisticsAdBean, code, reason);
    }


    /**
     * 广告源调用源SDK 加载广告失败
     */
    public void loadFailStat(String reason) {
        // Uploads a load failure, with the code parsed from the reason in the same way as
        // showFailStat.
        LogUtils.loge(AD_LOG_TAG, "loadFailStat: " + reason);
        // For the one source type named here, a no-fill reason is dropped before the timeout check
        // and is not uploaded.
        if ("xiaomi".equals(getSource().getSourceType()) && "ERROR_NO_AD".equals(reason)) {
            return;
        }
        if (isTimeOut) {
            return;
        }
        if (getSource() != null) {
            int code = 500;
            if (!TextUtils.isEmpty(reason)
                    && reason.indexOf("-") > 0) {
                String[] array = reason.split("-");
                try {
                    code = Integer.valueOf(array[0]);
                } catch (Exception ignored) {
                }
                if (array.length > 1) {
                    reason = array[1];
                } else {
                    reason = "";
                }
            }

            // Finish time marks when the failure became known, closing the interval opened by the
            // start time set in load.
            mStatisticsAdBean.setFinishTime(System.currentTimeMillis());
            AdStatisticsUploader.uploadLoadResult(mStatisticsAdBean, code, reason);
        }
    }

    private String mCsjCallbackId;

    /**
     * Called for a successful fill. It uploads code 200 with an empty reason, plus a fill event
     * under this loader's callback id.
     */
    protected void doAdLoadStatistics() {
        if (getSource() != null) {
            AdStatisticsUploader.uploadLoadResult(mStatisticsAdBean, 200, "");
            StatisticsManager.getInstance(application).reportUroiEvent(mCsjCallbackId, positionId, UROIAdEnum.Operate.ad_fill, getSource().getSourceType(), mEcpmPrice, null);
        }
    }

    /**
     * Shorthand that passes this loader's positionId and source type to the full method.
     */
    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest) {
        doAdShowStatistics(sceneAdRequest, positionId, getSource().getSourceType());
    }

    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest) {
        doAdClickStatistics(sceneAdRequest, positionId, getSource().getSourceType());
    }

    /**
     * Reports the click to three sinks: the statistics manager with the extra and transparent
     * maps, an upload of the shared bean when a worker is set, and the event keyed by
     * mCsjCallbackId. That event uses this loader's own positionId, not the argument. Any
     * exception is printed and swallowed, so a reporting error does not reach the SDK callback.
     */
    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest, String positionId, String adCodeSourceInfo) {
        if (getSource() == null) {
            return;
        }
        try {
            StatisticsManager.getInstance(application).reportAdClick(sceneAdRequest, adCodeSourceInfo, positionId, adStyle, getExtraStatistics(), getTransparentStatistics());
            if (mTargetWorker != null) {
                // getStatisticsAdBean returns the same shared bean, so the worker's type name and
                // close style stay in it for later uploads too.
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setAdTypeName(mTargetWorker.getAdTypeName());
                statisticsAdBean.setCloseAdStyle(mTargetWorker.getCloseAdStyle());
                AdStatisticsUploader.uploadClick(mStatisticsAdBean);
            }
            StatisticsManager.getInstance(application).reportUroiEvent(mCsjCallbackId, this.positionId, UROIAdEnum.Operate.ad_click, getSource().getSourceType(), mEcpmPrice, nativeAdData != null ? nativeAdData.getTitle() : null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show counterpart of the click report. With a worker set, it also writes the bidder flag and
     * impression order into the shared bean before uploading code 200.
     */
    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest, String positionId, String adCodeSourceInfo) {
        if (getSource() == null) {
            return;
        }
        try {
            StatisticsManager.getInstance(application).reportAdShow(sceneAdRequest, adCodeSourceInfo, positionId, adStyle, getExtraStatistics(), getTransparentStatistics());
            if (mTargetWorker != null) {
                String isMainBidder = mTargetWorker.isPrimaryBidder() ? "0" : "1";
                int winTransferComputeIndex = getImpressionOrder();
                mStatisticsAdBean.setBidderFlag(isMainBidder);
                mStatisticsAdBean.setImpressionOrder(winTransferComputeIndex);
                AdStatisticsUploader.uploadShowResult(mStatisticsAdBean, 200, "");
            }

            StatisticsManager.getInstance(application).reportUroiEvent(mCsjCallbackId, this.positionId, UROIAdEnum.Operate.ad_show, getSource().getSourceType(), mEcpmPrice, nativeAdData != null ? nativeAdData.getTitle() : null);

            // When the SDK reports that the callback SDK checked here is initialised, that SDK's
            // app id and name are sent with every show report.
            if (SceneAdSdk.hasInitKuaiShouCallbackSdk()) {
                KuaiShouCallbackInfo callbackSdkInfo = SceneAdSdk.getKuaiShouCallbackInfo();
                StatisticsManager.getInstance(application).reportKuaiShouCallback(callbackSdkInfo.getAppId(), callbackSdkInfo.getAppName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doVideoAdStatistics(String event) {
        if (getSource() != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("videoState", event);
                // sceneAdId must parse as an integer. Otherwise the NumberFormatException is
                // caught and the video event is dropped.
                StatisticsManager.getInstance(application).reportVideoEvent(Integer.parseInt(sceneAdId), getSource().getSourceType(), positionId, adStyle, map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Called from the constructor. A subclass that neither overrides getAdSourceType nor is known
     * to AdSourceTypeHelper therefore fails at construction with a NullPointerException.
     */
    private void assertAdSourceType() {
        AdSourceType adSourceType = getAdSourceType();
        if (adSourceType == null) {
            adSourceType = AdSourceTypeHelper.getAdSourceType(this);
        }
        if (adSourceType == null) {
            throw new NullPointerException("需重写 getAdSourceType() 方法");
        }
    }

    /**
     * 获取广告源类型，子类需重写
     */
    protected AdSourceType getAdSourceType() {
        return null;
    }

    public int getAdType() {
        return adType;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public int getAdStyle() {
        return adStyle;
    }

    /**
     * Walks the plain chain from this loader and returns the first one with loadSucceed set, or
     * null. The other loaders of a stratified group are not visited.
     */
    public AdLoader getSucceedLoader() {
        return loadSucceed ? this : nextLoader != null ? nextLoader.getSucceedLoader() : null;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public AdSource getSource() {
        return source;
    }

    private boolean isCache;

    /**
     * 检查 SDK 是否初始化，使用双重检查避免重复初始化
     */
    private void checkAndInit() {
        // Double-checked initialisation locked on the source-type String object, so two loaders
        // share one lock only when getSourceType returns the same instance. It uses context's
        // application context, so context must still be set when load runs.
        if (source != null) {
            if (!source.isReady()) {
                synchronized (source.getSourceType()) {
                    if (!source.isReady()) {
                        source.init(context.getApplicationContext(), SceneAdSdk.getParams());
                    }
                }
            }
        }
    }

    public boolean isSupportCache() {
        return true;
    }

    public NativeAd<?> getNativeADData() {
        return nativeAdData;
    }

    /**
     * Detaches the loader for storage in a cache. It drops context, params, the listeners and all
     * links, marks the loader cached and sets the real-time flag to 0. The loaded native data is
     * kept so that toEntity can reuse it.
     */
    public AdLoader toCache() {
        context = null;
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        if (adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) adListener).listener = null;
        }
        adListener = null;
        parentAdLoaderStratifyGroup = null;
        preLoader = null;
        nextLoader = null;
        params = null;
        isCache = true;
        getStatisticsAdBean().setRealTimeFlag("0");
        return this;
    }

    public boolean isCache() {
        return isCache;
    }

    protected void onLoadAdFailed(String failedMsg) {
        LogUtils.loge(AD_LOG_TAG, toString() + " productADId：" + productADId + "，sceneAdId:"
                + sceneAdId + "positionId:" + positionId + "调用第三方接口失败：" + failedMsg + (System.currentTimeMillis() - mStartLoadTime));
    }

    /**
     * Reattaches a cached loader to a new caller, while a loader that is not cached is returned
     * unchanged and the arguments are ignored. isCache stays true, and the parent group and chain
     * links stay null.
     */
    public AdLoader toEntity(Context context, AdWorkerParams params, IAdListener listener) {
        if (!isCache) {
            return this;
        }
        this.context = context;
        adListener = new AdListenerWrapper(listener);
        if (nativeAdData != null) {
            nativeAdData.setAdListener(adListener);
        }
        this.params = params;
        return this;
    }

    /**
     * An inner class, so each wrapper is tied to one loader and reads and writes that loader's
     * fields. toEntity creates a new wrapper rather than reusing the old one.
     */
    class AdListenerWrapper implements IAdListenerProxy {

        /**
         * The caller's listener. It is set to null by destroy, disconnect and toCache, after which
         * callbacks still update statistics but notify no caller.
         */
        IAdListener listener;

        AdListenerWrapper(IAdListener listener) {
            this.listener = listener;
        }

        @Override
        public IAdListener getSourceListener() {
            return listener;
        }

        @Override
        public void onAdLoaded() {
            // A late success after the timeout is ignored entirely, since the chain has already
            // moved on.
            if (isTimeOut) {
                return;
            }
            // The timeout is cancelled and the flags are set before statistics and notification,
            // so loadSucceed is already true when group or listener code runs.
            timeOutHandler.removeCallbacksAndMessages(null);
            mHasLoadResult = true;
            AdLoader.this.loadSucceed = true;
            adLoadedTakeTime = System.currentTimeMillis() - mStartLoadTime;
            mergeAdInfoStatistcs();
            mStatisticsAdBean.setFinishTime(System.currentTimeMillis());
            doAdLoadStatistics();
            LogUtils.logi(AD_LOG_TAG, AdLoader.this.toString() + ',' + "productADId：" + productADId + "，sceneAdId:" + sceneAdId + ",positionId:"
                    + positionId + "," + "调用第三方接口成功：" + adLoadedTakeTime);
            // 回调广告位的广告加载情况
            if (parentAdLoaderStratifyGroup != null) {
                // Inside a stratified group, the group receives the success instead of the
                // caller's listener. Only a loader with no group calls the listener directly.
                parentAdLoaderStratifyGroup.onLoaderLoaded(AdLoader.this);
            } else {
                try {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                } catch (Exception e) {
                    // 记录回调外部时；出现崩溃的问题
                    ThreadUtils.runDelayed(() -> reportCallbackException(e), 6000L);
                    // An exception thrown by the caller's onAdLoaded is reported as a load failure
                    // after a 6000 ms delay, and is rethrown unchanged to whoever invoked this
                    // callback.
                    throw e;
                }
            }
        }

        /**
         * Builds one string from the class name, the message and each stack frame, separated by
         * semicolons, and passes it to loadFailStat, which parses it like any other reason. Any
         * error while reporting is swallowed.
         */
        private void reportCallbackException(Exception e) {
            try {
                StringBuilder exceptionInfo = new StringBuilder();
                exceptionInfo.append("广告加载成功后报错了;");
                exceptionInfo.append(e.getClass().getName());
                exceptionInfo.append(e.getMessage());
                StackTraceElement[] stackTrace = e.getStackTrace();
                for (StackTraceElement traceElement : stackTrace) {
                    exceptionInfo.append(";");
                    exceptionInfo.append(traceElement.toString());
                }
                loadFailStat(exceptionInfo.toString());
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onAdFailed(String failedMsg) {
            // Failure only cancels the timeout, logs the elapsed time and forwards. Moving to the
            // next loader is left to whoever calls loadNext.
            if (isTimeOut) {
                return;
            }
            timeOutHandler.removeCallbacksAndMessages(null);
            onLoadAdFailed(failedMsg);
            if (listener != null) {
                listener.onAdFailed(failedMsg);
            }

        }

        @Override
        public void onAdClicked() {
            // The caller hears every click. Install scanning, click recording and click statistics
            // happen only for the first one, guarded by mIsClick, which is set at the end of this
            // method.
            if (listener != null) {
                listener.onAdClicked();
            }
            if (!mIsClick) {

                // GDT 下载类广告加入安装提醒
                if (getSource() != null
                        && "GDT".equals(getSource().getSourceType())) {
                    // For the one source type checked above, an install reminder is registered
                    // when the clicked ad is an app download, or when there is no native data to
                    // tell.
                    if (nativeAdData == null || nativeAdData.isIsApp()) {
                        LogUtils.logd(AD_LOG_TAG, getSource().getSourceType() + "onAdClicked");
                        InstallAppData installAppData = new InstallAppData();
                        installAppData.setAdPlacement(sceneAdId);
                        installAppData.setAdResourceId(positionId);
                        installAppData.setAdSource(getSource().getSourceType());
                        installAppData.setAdType(String.valueOf(adType));
                        InstallReminderManager.getInstance().scan(installAppData);
                    }
                }
                AdClickRecorder.recordClick(SceneAdSdk.getApplication());
                doAdClickStatistics(mSceneAdRequest);
            }

            // The download-guide event is posted on every click, not just the first.
            if (enableNativeDownloadGuide()) {
                AdEventBus.getInstance().post(new DownloadGuideEvent(nativeAdData));
            }

            mIsClick = true;
        }

        @Override
        public void onAdShowed() {
            // A show is reported at most once per loader. The flag is set only after all
            // statistics have run, and any repeat onAdShowed is dropped.
            if (mIsNotifyShowEvent) {
                return;
            }
            mStatisticsAdBean.setShowTime(System.currentTimeMillis());
            if (listener != null) {
                listener.onAdShowed();
            }
            AdShowRecorder.getInstance().recordShow(sceneAdId);
            if (isVideo()) {
                doVideoAdStatistics("开始播放");
            }
            doAdShowStatistics(mSceneAdRequest);

            mIsNotifyShowEvent = true;
        }

        @Override
        public void onAdShowFailed() {
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdClosed() {
            // Close is always forwarded to the caller. When a worker is set, it is also uploaded
            // with the worker's type name and close style.
            mIsClose = true;
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setAdTypeName(mTargetWorker.getAdTypeName());
                statisticsAdBean.setCloseAdStyle(mTargetWorker.getCloseAdStyle());
                AdStatisticsUploader.uploadClose(mStatisticsAdBean);
            }
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onSkippedVideo();
            }
            // Unlike finish and reward, the skip event is reported without an isVideo check.
            doVideoAdStatistics("跳过播放");
        }

        @Override
        public void onVideoFinish() {
            if (listener != null) {
                listener.onVideoFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics("播放完成");
            }

        }

        @Override
        public void onStimulateSuccess() {
            // The reward upload happens before the caller is told, using the same worker fields as
            // click and close.
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setAdTypeName(mTargetWorker.getAdTypeName());
                statisticsAdBean.setCloseAdStyle(mTargetWorker.getCloseAdStyle());
                AdStatisticsUploader.uploadReward(mStatisticsAdBean);
            }
            if (listener != null) {
                listener.onStimulateSuccess();
            }
        }

        @Override
        public void onRewardFinish() {
            if (listener != null) {
                listener.onRewardFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics("发放奖励");
            }
        }
    }

    /**
     * 是否可以展示满屏下载引导
     */
    protected boolean canShowFullDownloadGuide() {
        // Subclasses override these defaults. As written, they turn off the full download guide,
        // video statistics, wrap height and show state.
        return false;
    }

    protected boolean isVideo() {
        return false;
    }

    public boolean isShow() {
        return false;
    }

    public IAdListener getSourceListener() {
        // Returns the caller's original listener, or null when adListener has been cleared or is
        // not a wrapper.
        return adListener != null && adListener instanceof AdListenerWrapper ? ((AdListenerWrapper) adListener).getSourceListener() : null;
    }

    protected boolean isWrapHeight() {
        return false;
    }


    protected int getErrorClickRate() {
        return errorClickRate;
    }

    protected boolean isCanFullClick() {
        return canFullClick;
    }

    protected int getMaxCountDownTime() {
        return maxCountDownTime;
    }

    /**
     * 满屏下载引导，针对Native的广告有效
     */
    protected void renderNativeInteraction(Activity activity) {
        // Shows the native ad full screen in a dialog. Close, show and video-finish from the view
        // go through adListener so the wrapper's statistics run, and close dismisses the dialog
        // first.
        final NativeInteractionListener listener = new NativeInteractionListener() {
            @Override
            public void onAdClosed() {
                if (mNativeInteractionDialog != null && mNativeInteractionDialog.isShowing()) {
                    mNativeInteractionDialog.dismiss();
                }
                if (null != adListener) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShowed() {
                if (null != adListener) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoFinish() {
                if (null != adListener) {
                    adListener.onVideoFinish();
                }
            }
        };
        // The view is built with the application context, and only the dialog uses the activity.
        // Without an activity the view is built but never shown.
        NativeInteractionView2 view = new NativeInteractionView2(application, adStyle, params, nativeAdData, listener);
        view.setErrorClickRate(errorClickRate);
        view.setCanFullClick(canFullClick);
        view.setMaxCountDownTime(maxCountDownTime);
        if (enableNativeDownloadGuide()) {
            view.addView(new FullRewardView(application));
        }
        if (activity != null) {
            mNativeInteractionDialog = new NativeInteractionDialog(activity);
            mNativeInteractionDialog.setContentView(view);
            mNativeInteractionDialog.show();
        }
    }

    protected NativeInteractionDialog mNativeInteractionDialog;

    /**
     * 渲染原生广告
     */
    protected void renderNativeView() {
        // Needs params and a banner container, and adds nothing without either.
        if (params == null) {
            return;
        }
        ViewGroup bannerContainer = params.getBannerContainer();
        if (bannerContainer != null) {
            NativeAdRender nativeAdRender = null;
            // A caller-supplied render factory wins. The default factory is used only when none is
            // set, or when it returns null for this style.
            if (params.getCusStyleRenderFactory() != null) {
                nativeAdRender = params.getCusStyleRenderFactory().getNativeAdRender(adStyle, application, bannerContainer, nativeAdData);
            }
            if (nativeAdRender == null) {
                nativeAdRender = NativeAdRenderFactory.createRender(adStyle, application, bannerContainer, nativeAdData);
            }
            nativeAdRender.setEnableDownloadGuide(enableNativeDownloadGuide());
            nativeAdRender.setWrapHeight(isWrapHeight());
            nativeAdRender.setNativeAdData(nativeAdData);

            nativeAdRender.setDisplayMarquee(params.isDisPlayMarquee());

            View nativeAdView = nativeAdRender.getAdContainer();
            bannerContainer.addView(nativeAdView);
        }

    }

    /**
     * （静态原生、动态原生）
     * 判断是否启用下载引导
     */
    protected boolean enableNativeDownloadGuide() {
        // Requires a subclass that opts in, native data with a package name, and that package not
        // already installed. An app ad for a package that is already installed therefore shows no
        // guide.
        return canShowFullDownloadGuide() && nativeAdData != null
                && !TextUtils.isEmpty(nativeAdData.getPackageName())
                && !AppInstallUtils.isInstalled(application, nativeAdData.getPackageName());
    }

    /**
     * 获取三方加载器的版本号
     */
    protected int getThridPartAdSdkVc() {
        // A positive version code from the source wins. Otherwise the helper's lookup is cached in
        // mVersionInfo, shared with the name getter, and the result falls back to 0.
        int vc = source.getVersionCode();
        if (vc > 0) {
            return vc;
        }
        if (mVersionInfo == null) {
            mVersionInfo = AdSdkVersionHelper.getVersionInfo(source.getSourceType());
        }
        return mVersionInfo != null ? mVersionInfo.getVersionCode() : 0;
    }

    /**
     * Filled lazily by whichever version getter runs first, then reused by both.
     */
    private AdSdkVersionHelper.VersionInfo mVersionInfo;

    /**
     * 获取三方加载器的版本名
     */
    protected String getThridPartAdSdkVn() {
        // A non-empty source version name wins, then the cached helper info, then the string "0".
        String vn = source.getVersionName();
        if (!TextUtils.isEmpty(vn)) {
            return vn;
        }

        if (mVersionInfo == null) {
            mVersionInfo = AdSdkVersionHelper.getVersionInfo(source.getSourceType());
        }
        return mVersionInfo != null ? mVersionInfo.getVersionName() : "0";
    }

    public boolean isSupportNativeRender() {
        // Native rendering is possible only once a subclass has set nativeAdData.
        return nativeAdData != null;
    }

    /**
     * 显示调试弹窗
     */
    protected void debugToast(String msg) {
        // Only when the SDK reports debug mode. It uses context, which destroy and toCache clear.
        if (SceneAdSdk.isDebug()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One statistics bean per loader, created in the constructor and updated in place by load,
     * show, click, close and reward handling. setStatisticsAdBean replaces it for all later
     * uploads.
     */
    private StatisticsAdBean mStatisticsAdBean;
    /**
     * Configured eCPM, or 0 when the config has none. It is the fallback behind
     * curADSourceEcpmPrice.
     */
    public Double thirdEcpm;
    /**
     * Created in the constructor with the source type and the configured eCPM.
     */
    private AdInfo mAdInfo;

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public void setStatisticsAdBean(StatisticsAdBean mStatisticsAdBean) {
        this.mStatisticsAdBean = mStatisticsAdBean;
    }

    /**
     * @param price 每次当前被拉取的广告，最新的 eCPM
     */
    public void setCurADSourceEcpmPrice(Double price) {
        // A null price clears the override for later getTransparentStatistics calls, but leaves
        // the bean's eCPM as it was.
        curADSourceEcpmPrice = price;
        if (this.mStatisticsAdBean != null && price != null) {
            this.mStatisticsAdBean.setEcpm(price);
        }
    }

    /**
     * 把原生广告的素材信息合并到统计数据
     */
    private void mergeAdInfoStatistcs() {
        // Runs on a successful load before the fill upload, so the fill report carries the
        // creative's source, title, description, icon and first image. Without native data, the
        // bean keeps only its config fields.
        if (nativeAdData == null) {
            return;
        }
        mStatisticsAdBean.setAdSource(nativeAdData.getSource());
        mStatisticsAdBean.setAdTitle(nativeAdData.getTitle());
        mStatisticsAdBean.setAdDescription(nativeAdData.getDescription());
        mStatisticsAdBean.setIconUrl(nativeAdData.getIconUrl());

        List<String> imageUrlList = nativeAdData.getImageUrlList();
        if (imageUrlList != null
                && imageUrlList.size() > 0) {
            mStatisticsAdBean.setImageUrl(imageUrlList.get(0));
        }
    }

    public AdInfo getAdInfo() {
        // Refreshes the eCPM from the latest price on each call. Without one, the value from
        // construction or an earlier call stays.
        if (curADSourceEcpmPrice != null) {
            this.mAdInfo.setEcpm(curADSourceEcpmPrice);
        }
        return mAdInfo;
    }

}
