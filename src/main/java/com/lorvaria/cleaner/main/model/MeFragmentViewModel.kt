/*
 * Builds the entry list for the "me" page and publishes it through listLiveData. buildItems reads
 * review mode and several config singletons to choose the entries. In review mode it adds the
 * privacy and agreement links. Otherwise it adds up to two status warnings: one driven by
 * countRiskyPermissions, one by whether the engine is enabled. A feedback entry is added in every
 * case, and the whole list is posted at once.
 */
package com.lorvaria.cleaner.main.model

import android.app.Application
import android.net.Uri
import android.os.Build

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.RomUtils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.main.data.MeListItem

import unnamed.AppContextHolder
import unnamed.AutoPermissionManager
import unnamed.ChannelUtil
import unnamed.OptimizationEngineUtil
import unnamed.PermissionStateChecker
import unnamed.ReviewModeUtil
import unnamed.UserStateConfig
import unnamed.WebUrlConfig

class MeFragmentViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Observers receive each rebuilt list as a whole. postValue below lets buildItems run off the
     * main thread, and the value is delivered on the main thread.
     */
    var listLiveData = MutableLiveData<List<MeListItem>>()

    /**
     * 列表的数据
     */
    fun buildItems() {
        // Insertion order is display order: the review-mode links or the status warnings come
        // first, then feedback.
        val items = ArrayList<MeListItem>()

        //风险权限个数
        val riskPermissionCount = countRiskyPermissions()

        //控制隐私政策和用户协议的显示
        val noShowSystemSwitcher = ReviewModeUtil.isReviewMode(AppContextHolder.getInstance().getContext())

        // Review mode and normal mode are exclusive. In review mode only the two document links
        // are added and both warnings are skipped. Otherwise the links are left out.
        if (noShowSystemSwitcher) {
            //隐私政策
            val privateItem = MeListItem()
            privateItem.title = "隐私政策"
            privateItem.img = R.drawable.ic_me_notify
            // The channel is appended as the last query value, and the whole page URL, encoded,
            // then becomes the htmlUrl value of the action.
            val privateUrl = "https://web.example/scenead-frontend/qa/policy?prdid=180100&channel=" +
                    ChannelUtil.getChannel(AppContextHolder.getInstance().getContext())
            // Each entry kind built in this method gets its own itemType, from 0 for the privacy
            // link to 5 for settings.
            privateItem.itemType = 0
            // Uri.encode escapes the inner URL's ?, & and =, so they do not split the outer query
            // string before htmlUrl is read back.
            privateItem.action = "clean://com.maizhi.clear.housekeeper/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&title=隐私政策&htmlUrl=${Uri.encode(privateUrl)}"

            //用户协议
            val agreementItem = MeListItem()
            agreementItem.title = "用户协议"
            agreementItem.itemType = 1
            agreementItem.img = R.drawable.ic_me_risk
            val agreementUrl = "https://web.example/scenead-frontend/qa/agreement?prdid=180100&channel=" +
                    ChannelUtil.getChannel(AppContextHolder.getInstance().getContext())
            agreementItem.action = "clean://com.maizhi.clear.housekeeper/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&title=用户协议&htmlUrl=${Uri.encode(agreementUrl)}"

            items.add(privateItem)
            items.add(agreementItem)

        } else {

            //系统权限风险显示
            if (!UserStateConfig.isPermissionRiskHidden() && riskPermissionCount > 0) {
                val item = MeListItem()
                item.title = "${riskPermissionCount}项风险待修复"
                item.img = R.drawable.ic_me_notify
                item.itemType = 2
                item.titleTag = "立即修复"
                item.action = "/permission/AutoPermissionActivity?source=我的页"
                items.add(item)
            }

            //清理引擎未开启
            if (!OptimizationEngineUtil.isEngineEnabled(AppContextHolder.getInstance().getContext())) {
                // The condition reduces to "OPPO and SDK below Q (29)". So the entry is hidden on
                // OPPO below Android 10, and shown on OPPO with Android 10 or newer and on every
                // other ROM.
                if (RomUtils.isOppo() && !(RomUtils.isOppo() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
                    //oppo 在 Android 10 以下不显示清理引擎入口
                } else {
                    val item = MeListItem()
                    item.title = "清理引擎2.0未开启"
                    item.img = R.drawable.ic_me_risk
                    item.itemType = 3
                    item.titleTag = "立即开启"
                    item.action = "clean://com.maizhi.clear.housekeeper/boost/OptimizationEngineActivity?source=我的页"
                    items.add(item)
                }
            }

        }

        //我要反馈
        val feedbackUrl = WebUrlConfig.getFeedbackUrl(getApplication<Application>())
        val feedbackItem = MeListItem()
        feedbackItem.title = "我要反馈"
        feedbackItem.img = R.drawable.ic_me_msg
        feedbackItem.itemType = 4
        // isShow starts false here. Only the product branch below ever sets it to true.
        feedbackItem.isShow = false
        feedbackItem.action = "clean://com.maizhi.clear.housekeeper/web/CommonWebViewActivity?htmlUrl=$feedbackUrl&withHead=true&usePost=false&showTitle=true&title=用户反馈"
        items.add(feedbackItem)

        //设置入口只在指定产品中显示
        val product = "180100"
        if (product == "26004" || product == "26005") {
            if (ReviewModeUtil.isReviewMode(AppContextHolder.getInstance().getContext())) {
                feedbackItem.isShow = true
                val settingItem = MeListItem()
                settingItem.title = "设置"
                settingItem.itemType = 5
                settingItem.img = R.drawable.ic_me_setting
                settingItem.isShow = false
                settingItem.action = "clean://com.maizhi.clear.housekeeper/main/SettingActivity"
                items.add(settingItem)
            }
        }

        // postValue replaces the previous list instead of merging, so calling buildItems again
        // refreshes the page with current state.
        listLiveData.postValue(items)

    }

    /**
     * Counts the auto-permissions whose checked state, queried with mode 1, is anything other than
     * 3. A null or empty list yields 0. For example, states 3, 0 and 2 give a count of 2.
     */
    private fun countRiskyPermissions(): Int {
        var result = 0
        val permissionList = AutoPermissionManager.getAutoPermissions()

        if (permissionList != null && !permissionList.isEmpty()) {
            for (permission in permissionList) {
                if (PermissionStateChecker.checkState(getApplication<Application>(), permission.permissionType, 1) != 3) {
                    result++
                }
            }
        }
        return result
    }


}
