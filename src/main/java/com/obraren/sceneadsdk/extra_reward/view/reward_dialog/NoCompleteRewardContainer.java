/*
 * Fills and handles the daily-reward dialog panel shown while rewards remain to be claimed.
 * bindData writes several values from the bean: the encouragement line and remaining count as HTML
 * with colored numbers, the coin balance, the title and the progress bar. onClick reads the stored
 * bean to report the continue click. Continue and close both close the dialog through the callback
 * when one is set. Only continue records a daily_extra_dialog event, marked 未完成.
 */
package com.obraren.sceneadsdk.extra_reward.view.reward_dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.extra_reward.data.AdModuleExcitationBean;
import com.obraren.sceneadsdk.extra_reward.view.DayRewardProgressBar;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.BaseRewardContainer;
import unnamed.RewardContainerCallback;
import unnamed.RewardUnit;
import unnamed.StatisticsTracker;

/**
 * 未完成领取
 */

public class NoCompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener{

    private TextView playTimeText;
    private final TextView remainingTimeText;
    private DayRewardProgressBar rewardProgressBar;
    private final TextView totalCoinText;
    private AdModuleExcitationBean excitationBean;
    private final TextView titleText;

    public NoCompleteRewardContainer(Context context, ViewGroup parent, RewardContainerCallback callback) {
        super(context, parent, callback);
        playTimeText = (TextView) findView(R.id.play_time_tv);
        rewardProgressBar = (DayRewardProgressBar) findView(R.id.reward_progress);
        remainingTimeText = (TextView) findView(R.id.remaing_time_tv);
        totalCoinText = (TextView) findView(R.id.total_coin_tv);
        titleText = (TextView) findView(R.id.title);
        findView(R.id.continue_play_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
    }

    @Override
    public void bindData(AdModuleExcitationBean data) {
        // Assigned before the null check, so binding null clears the stored bean and later
        // continue clicks send no event.
        this.excitationBean = data;
        if (data == null) {
            return;
        }
        if (playTimeText != null) {
            // Example: action 玩, count 3, award 200 and unit 金币 yield "玩3次再得200金币", with the
            // reward part in red once Html.fromHtml parses the font tag.
            String encourage = String.format(Locale.CHINESE,
                    "%s%d次再得<font color=\"#FA5148\">%d%s</font>", data.getModuleAction(),
                    data.getTotalAwardCount(), data.getTotalAward(), RewardUnit.getName());
            playTimeText.setText(Html.fromHtml(encourage));
        }
        if (remainingTimeText != null) {
            // Only the remaining count inside the font tag is colored; Locale.CHINESE fixes how
            // the %d digits are formatted.
            remainingTimeText.setText(Html.fromHtml(String.format(Locale.CHINESE, "剩余次数：<font color=\"#FA5547\">%d</font>次", data.getUsableAwardCount())));
        }
        if (totalCoinText != null) {
            totalCoinText.setText(String.format("我的%s：%d", RewardUnit.getName(), data.getUserCoin()));
        }
        if (rewardProgressBar != null) {
            // Passes the full total and today's claimed award to the progress bar, in that order.
            rewardProgressBar.updateProgress(data.getTotalAward(), data.getTodayAward());
        }
        titleText.setText(String.format("每日%s奖励", excitationBean != null ? excitationBean.getModuleName():""));
    }

    @Override
    public int getLayoutId() {
        return R.layout.scenesdk_day_reward_no_complete_layout;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.continue_play_btn) {
            if (callback != null) {
                callback.close();
            }
            // This event does not depend on callback being set. Without one its timing is "点击弹出".
            if (excitationBean != null) {
                Map<String, String> map = new HashMap<>();
                map.put("dialog_name", excitationBean.getModuleName());
                map.put("dialy_is_completed", "未完成");
                map.put("dialog_timing", callback != null && callback.isAutoShow() ? "自动弹出" : "点击弹出");
                map.put("dialog_cli", "继续玩玩");
                StatisticsTracker.getInstance(view.getContext()).track("daily_extra_dialog", map);
            }
        } else if (id == R.id.close_btn) {
            if (callback != null) {
                callback.close();
            }
        }
        // Runs for every click, including ids that match neither branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
