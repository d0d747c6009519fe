/*
 * Shows the result screen after a cleaning task. The result object comes from MemoryCache, and the
 * type and source come from the extras that launch sets. onCreate binds the result view first, so
 * resultParams and adContainer are ready before titles are tracked and, outside review mode, an
 * interstitial ad is loaded. The back key and the result view's close button both go through
 * handleBackAction, which shows the loaded ad or finishes. The ad callbacks then call finish.
 * finish records the clean time for type 9, posts a ResultPageFinishEvent and ends the newbie
 * guide before closing.
 */
package com.lorvaria.cleaner.resultpage

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvaria.base.activity.BaseActivity
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.view.result.view.CleanResultContainerView
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import unnamed.AdStyleFactoryProvider
import unnamed.AdWorker
import unnamed.EventBusHelper
import unnamed.MemoryCache
import unnamed.NativeInteractionListener
import unnamed.PageVisitRecordCache
import unnamed.ResultPageFinishEvent
import unnamed.ReviewModeUtil
import unnamed.StatisticsUtil
import unnamed.StatusBarHelper
import unnamed.UserStateConfig

/**
 * <pre>
 * desc   : 清理完成后的结果页面
</pre> *
 */
@Route(path = "/resultpage/PgResultPageActivity")
class PgResultPageActivity : BaseActivity(), CleanResultContainerView.OnCloseListener {

    /** 插屏广告容器  */
    private var adContainer: FrameLayout? = null

    /**
     * Filled from the "scene_form" extra that launch puts in. It stays null when the caller passed
     * null.
     */
    @JvmField
    @Autowired(name = "scene_form")
    var sceneForm: String? = null
    /**
     * Filled from the KEY_RESULT_TYPE extra. It stays 0 if absent, and applyResultTitles maps 0 to
     * the default cleaning titles.
     */
    @JvmField
    @Autowired(name = KEY_RESULT_TYPE)
    var resultType: Int = 0

    /** 结果信息  */
    private var resultParams: Any? = null

    /**
     * Built once in loadInterstitialAd. It stays null in review mode, so every ?. call on it does
     * nothing there.
     */
    private var adWorker: AdWorker? = null

    /**
     * 广告是否加载失败
     */
    private var adFailed = false
    /**
     * 广告是否加载
     */
    private var adLoaded = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pg_result_page)
        StatusBarHelper.setTranslucent(this, null)
        // This must run before applyResultTitles, because the type 15 branch reads resultParams
        // set here. It must also run before loadInterstitialAd, which passes adContainer to the
        // worker.
        bindResultView()
        if (ReviewModeUtil.isReviewMode(this).not()) {
            loadInterstitialAd()
        }
        applyResultTitles()
    }

    /**
     * 设置结果页标题和统计代码
     */
    private fun applyResultTitles() {
        // The local copy shadows the field, so the "safe" case can report type 11 to tracking. The
        // field used by finish and back handling is left unchanged.
        var resultType = resultType
        val statisticTypeCode: String
        val statisticTypeTitle: String
        when (resultType) {
            7 -> {
                statisticTypeTitle = "微信专清完成结果页"
                statisticTypeCode = "微信专清结果页展示"
            }
            15 -> {
                // Type 15 with resultParams equal to "safe" gives the security-check titles and
                // reports type 11. Any other params, including a missing object, keep the WiFi
                // titles and type 15.
                if (resultParams is String && resultParams == "safe") {
                    resultType = 11
                    statisticTypeTitle = "安全检测结果页"
                    statisticTypeCode = "安全检测结果页展示"
                } else {
                    statisticTypeTitle = "WiFi加速完成结果页"
                    statisticTypeCode = "WiFi加速完成结果页展示"
                }
            }
            1 -> {
                statisticTypeTitle = "手机降温完成结果页"
                statisticTypeCode = "降温结果页展示"
            }
            2 -> {
                statisticTypeTitle = "省电完成结果页"
                statisticTypeCode = "省电清理完成结果页展示"
            }
            9 -> {
                statisticTypeTitle = "清理完成结果页"
                statisticTypeCode = "清理结果页展示"
            }
            10 -> {
                statisticTypeTitle = "加速完成结果页"
                statisticTypeCode = "加速结果页展示"
            }
            11 -> {
                statisticTypeTitle = "病毒扫描完成结果页"
                statisticTypeCode = "病毒扫描完成结果页展示"
            }
            else -> {
                statisticTypeTitle = "清理完成结果页"
                statisticTypeCode = "清理结果页展示"
            }
        }

        // Makes three tracking calls. The page view uses the title. The result event and the
        // finish event use the possibly remapped type, and the finish event's code has 完成
        // appended.
        StatisticsUtil.trackPage(statisticTypeTitle, sceneForm)
        StatisticsUtil.trackResultEvent(resultType, statisticTypeCode, sceneForm)
        StatisticsUtil.trackResultFinish(resultType, "${statisticTypeCode}完成", sceneForm)
    }


    /**
     * 显示结果view
     */
    private fun bindResultView() {
        val resultView = findViewById<CleanResultContainerView>(R.id.pg_result_view)
        if (resultView != null) {

            // Reads the object stored by launch. If it is missing, the view gets no data and
            // resultParams stays null.
            val extraData = MemoryCache.get(
                    KEY_RESULT_PARAMS)
            if (extraData != null) {
                resultParams = extraData
                resultView.setResultData(extraData, resultType)
                resultView.setSceneForm(sceneForm ?: "")
            }
            resultView.setOnCloseListener(this)
        }
        // Looked up even when the result view is absent, so the ad container does not depend on
        // it.
        adContainer = findViewById(R.id.fl_ad_screen)
    }

    /**
     * Outside review mode, while the ad has not failed, back shows the ad instead of leaving, and
     * the ad callbacks finish the page later. After a failed load, or in review mode, the default
     * back behaviour runs.
     */
    override fun onBackPressed() {
        if (ReviewModeUtil.isReviewMode(this).not()) {

            if (!adFailed) {
                adWorker?.show(this@PgResultPageActivity)
            } else {
                super.onBackPressed()
            }

        } else {
            super.onBackPressed()
        }


    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed here and never reaches super, so its handling comes only
            // from handleBackAction.
            handleBackAction()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 处理返回操作
     */
    private fun handleBackAction() {
        StatisticsUtil.trackClick("结果页", "点击返回", "")
        StatisticsUtil.trackResultEvent(resultType, "点击返回", sceneForm)

        if (ReviewModeUtil.isReviewMode(this)) {
            finish()

        } else {

            // There are three outcomes. Failed: finish now. Loaded: make the container visible and
            // show the ad. Still loading: nothing happens, so back is ignored until the load
            // completes or fails.
            if (!adFailed) {
                if (adLoaded) {
                    adContainer?.visibility = View.VISIBLE
                    adWorker?.show(this@PgResultPageActivity)
                }
            } else {
                //广告加载失败
                finish()
            }
        }
    }

    /**
     * 加载插屏广告
     */
    private fun loadInterstitialAd() {

        if (adWorker == null) {
            val workerParams = AdWorkerParams().apply {
                setCusStyleRenderFactory(AdStyleFactoryProvider { null })
                // adContainer was set by bindResultView, which onCreate runs before this method.
                // If the layout has no fl_ad_screen, null is passed.
                setBannerContainer(adContainer)
            }

            // The scene id depends only on whether the user is new.
            val sceneId = if (UserStateConfig.isNewUser()) "2127" else "1864"

            adWorker =
                    AdWorker(this,
                            SceneAdRequest(sceneId),
                            workerParams,
                            object : NativeInteractionListener() {
                                override fun onAdLoaded() {
                                    // Lets handleBackAction show the ad, and clears anything left
                                    // in the container.
                                    adLoaded = true
                                    adContainer?.removeAllViews()
                                }

                                override fun onAdShowed() {
                                    super.onAdShowed()
                                }

                                // Clicking the ad, closing it, or failing to show it all end the
                                // page through finish.
                                override fun onAdClicked() {
                                    finish()
                                }

                                override fun onAdClosed() {
                                    super.onAdClosed()
                                    finish()
                                }

                                override fun onAdShowFailed() {
                                    finish()
                                }

                                override fun onAdFailed(msg: String) {
                                    // From now on, back and close finish immediately. The toast
                                    // shows the message passed by the ad callback.
                                    adFailed = true
                                    Toast.makeText(this@PgResultPageActivity,
                                            "结果页返回插屏加载失败，msg:$msg", Toast.LENGTH_SHORT).show()
                                }

                                override fun onStimulateSuccess() {
                                    super.onStimulateSuccess()
                                }

                                override fun onVideoFinish() {
                                    super.onVideoFinish()
                                }

                                override fun onRewardFinish() {
                                    super.onRewardFinish()
                                }

                                override fun onSkippedVideo() {
                                    super.onSkippedVideo()
                                }
                            })
        }
        // load is called on every invocation, even though the worker is created only once.
        adWorker?.load()

    }

    /**
     * The result view's close button behaves exactly like the back key.
     */
    override fun onClose() {
        handleBackAction()
    }

    override fun finish() {
        // Only type 9 stores the current time as the last clean time.
        if (resultType == 9) {
            PageVisitRecordCache.getInstance().setLastCleanTime(System.currentTimeMillis())
        }

        // Posted on every finish, including those triggered by ad callbacks. It carries the field
        // value, so a "safe" type 15 result posts 15, not 11.
        EventBusHelper.getDefault().post(ResultPageFinishEvent(resultType))

        // The newbie guide flag is cleared here, so the tracking event fires at most once per
        // guide run.
        if (UserStateConfig.isNewUser() && UserStateConfig.isInNewbieGuide()) {
            StatisticsUtil.trackEvent("FirstStart", "activity_state", "新手流程结束-进入首页")
            UserStateConfig.setInNewbieGuide(false)
        }

        super.finish()
    }

    companion object {

        private const val KEY_RESULT_PARAMS = "KEY_RESULT_PARAMS"
        private const val KEY_RESULT_TYPE = "KEY_RESULT_TYPE"

        @JvmStatic
        fun launch(
                resultType: Int,
                resultParams: Any,
                sceneForm: String?) {
            // The params travel through MemoryCache instead of the route extras, so any object
            // type can be passed. bindResultView reads them back with the same key.
            MemoryCache.put(KEY_RESULT_PARAMS,
                    resultParams)
            ARouter.getInstance().build("/resultpage/PgResultPageActivity")
                    .withInt(KEY_RESULT_TYPE, resultType)
                    .withString("scene_form", sceneForm).navigation()
        }
    }
}
