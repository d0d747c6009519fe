/*
 * Fills and handles the daily-reward dialog panel shown once the day's reward is fully claimed.
 * bindData stores the bean and writes the claimed total, the user's coin balance, the title and
 * the recommended banner image. onClick later reads that stored bean to build analytics events.
 * The continue, earn-more and banner clicks close the dialog through the callback and record a
 * daily_extra_dialog event, while the close button only closes. Every click ends with the Sensors
 * auto-track call, so clicks that match no branch are still reported.
 */
package com.obraren.sceneadsdk.extra_reward.view.reward_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.extra_reward.data.AdModuleExcitationBean;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseRewardContainer;
import unnamed.PictureLoader;
import unnamed.PictureOptions;
import unnamed.RewardContainerCallback;
import unnamed.RewardUnit;
import unnamed.StatisticsTracker;

/**
 * 福利领取完毕
 */

public class CompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener{

    private final TextView titleText;
    private final TextView totalAwardCoinText;
    /**
     * Set by bindData and read by the click handlers; while it is null, clicks still close the
     * dialog but send no daily_extra_dialog event.
     */
    private AdModuleExcitationBean excitationBean;
    private final TextView totalCoinText;
    private final ImageView bannerImage;

    /**
     * Wires the banner, continue, earn-more and close views to this one listener,
     * and onClick routes them by view id.
     */
    public CompleteRewardContainer(Context context, ViewGroup parent, RewardContainerCallback callback) {
        super(context, parent, callback);
        totalAwardCoinText = (TextView) findView(R.id.total_award_coin_tv);
        totalCoinText = (TextView) findView(R.id.total_coin_tv);
        bannerImage = (ImageView) findView(R.id.banner);
        bannerImage.setOnClickListener(this);
        findView(R.id.continue_btn).setOnClickListener(this);
        findView(R.id.earn_more_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
        titleText = (TextView) findView(R.id.title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.scenesdk_day_reward_complete_layout;
    }

    @Override
    public void bindData(AdModuleExcitationBean data) {
        // A null bean leaves the views and the stored bean as they were after any earlier bind.
        if (data == null) {
            return;
        }
        this.excitationBean = data;
        if (totalAwardCoinText != null) {
            // Example: a total award of 500 with unit name 金币 reads "今天已领完500金币".
            totalAwardCoinText.setText(String.format("今天已领完%d%s", data.getTotalAward(), RewardUnit.getName()));
        }
        if (bannerImage != null) {
            PictureLoader.getInstance().display(data.getRecommendModuleBanner(), bannerImage, PictureOptions.defaultOptions());
        }
        if (totalCoinText != null) {
            totalCoinText.setText(String.format("我的%s：%d", RewardUnit.getName(), data.getUserCoin()));
        }
        titleText.setText(String.format("每日%s奖励", excitationBean != null ? excitationBean.getModuleName():""));
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.continue_btn) {
            if (callback != null) {
                callback.close();
                // The event is sent after close(), and only when a bean was bound; dialog_timing
                // comes from the callback's isAutoShow.
                if (this.excitationBean != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("dialog_name", this.excitationBean.getModuleName());
                    map.put("dialy_is_completed", "已完成");
                    map.put("dialog_timing", callback.isAutoShow() ? "自动弹出" : "点击弹出");
                    map.put("dialog_cli", "继续玩玩");
                    StatisticsTracker.getInstance(view.getContext()).track("daily_extra_dialog", map);
                }
            }
        } else if (id == R.id.earn_more_btn) {
            // Earn-more and the banner share trackClick and differ only in the dialog_cli value
            // they send.
            trackClick(view.getContext(), "赚更多");
        } else if (id == R.id.banner) {
            trackClick(view.getContext(), "推荐图片");
        } else if (id == R.id.close_btn) {
            if (callback != null) {
                callback.close();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Runs only with a callback. It opens the recommend protocol when the bean has a non-empty
     * one, then closes the dialog and fires onRecommendClick. It then tracks the click with the
     * recommended module name as recommend_show. Without a bound bean it still closes and fires
     * onRecommendClick but tracks nothing.
     */
    private void trackClick(Context context, String btnName) {
        if (callback != null) {
            if (excitationBean != null && !TextUtils.isEmpty(excitationBean.getRecommendProtocol())) {
                callback.openProtocol(excitationBean.getRecommendProtocol());
            }
            callback.close();
            callback.onRecommendClick();
            if (excitationBean != null) {
                Map<String, String> map = new HashMap<>();
                map.put("dialog_name", excitationBean.getModuleName());
                map.put("dialy_is_completed", "已完成");
                map.put("dialog_timing", callback.isAutoShow() ? "自动弹出" : "点击弹出");
                map.put("dialog_cli", btnName);
                map.put("recommend_show", excitationBean.getRecommendModuleName());
                StatisticsTracker.getInstance(context).track("daily_extra_dialog", map);
            }
        }
    }
}
