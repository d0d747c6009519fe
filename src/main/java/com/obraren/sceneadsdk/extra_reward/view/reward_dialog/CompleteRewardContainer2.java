/*
 * Alternative completed-reward dialog panel with a title, two text lines and a clickable
 * recommendation image. bindData either writes default coin and claimed-total lines or, when the
 * bean carries custom text, shows that text once and then blanks it on the bean. The image click
 * opens the recommend protocol, closes the dialog and records a daily_extra_dialog event that also
 * names the picture. The close button only closes. Both clicks finish with the Sensors auto-track
 * call.
 */
package com.obraren.sceneadsdk.extra_reward.view.reward_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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

public class CompleteRewardContainer2 extends BaseRewardContainer implements View.OnClickListener{

    private AdModuleExcitationBean excitationBean;
    private final TextView titleText;
    private final TextView myCoinText;
    private final TextView todayRewardText;
    private final ImageView recImage;

    public CompleteRewardContainer2(Context context, ViewGroup parent, RewardContainerCallback callback) {
        super(context, parent, callback);
        titleText = (TextView) findView(R.id.title);
        myCoinText = (TextView) findView(R.id.my_coin);
        todayRewardText = (TextView) findView(R.id.today_reward);
        findView(R.id.close_btn).setOnClickListener(this);
        recImage = (ImageView) findView(R.id.rec_img);
        recImage.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.scenesdk_day_reward_complete_layout_2;
    }

    @Override
    public void bindData(AdModuleExcitationBean data) {
        if (data == null) {
            return;
        }
        this.excitationBean = data;
        titleText.setText(String.format("每日%s奖励", data.getModuleName()));
        // An empty first custom line selects the default texts, e.g. "我的金币：1200" and "今日已领完300金币"
        // for a balance of 1200 and a total of 300.
        if (TextUtils.isEmpty(this.excitationBean.getTextLine1())) {
            myCoinText.setText(String.format("我的%s：%d", RewardUnit.getName(), data.getUserCoin()));
            todayRewardText.setText(String.format("今日已领完%d%s", data.getTotalAward(), RewardUnit.getName()));
        } else {
            myCoinText.setText(this.excitationBean.getTextLine1());
            // Custom text is drawn in white; only this branch sets a text color.
            myCoinText.setTextColor(ContextCompat.getColor(myCoinText.getContext(), android.R.color.white));
            if (!TextUtils.isEmpty(this.excitationBean.getTextLine2())) {
                todayRewardText.setText(this.excitationBean.getTextLine2());
            }
            // Blanking both lines makes the custom text one-shot: binding the same bean again
            // falls to the default branch.
            this.excitationBean.setTextLine1("");
            this.excitationBean.setTextLine2("");
        }

        // Without a quit banner URL no image is loaded, so the image view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(data.getQuitBannerImgUrl())) {
            PictureLoader.getInstance().display(data.getQuitBannerImgUrl(), recImage, PictureOptions.defaultOptions());
        }
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_btn) {
            if (callback != null) {
                callback.close();
            }
        } else if (id == R.id.rec_img) {
            trackClick(view.getContext(), "推荐图片");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the recommend protocol if present, then closes the dialog; unlike the other completed
     * panel it does not call onRecommendClick. The event adds pic_name from the bean's quit banner
     * image name. It is skipped when no bean is bound or no callback exists.
     */
    private void trackClick(Context context, String btnName) {
        if (callback != null) {
            if (excitationBean != null && !TextUtils.isEmpty(excitationBean.getRecommendProtocol())) {
                callback.openProtocol(excitationBean.getRecommendProtocol());
            }
            callback.close();
            if (excitationBean != null) {
                Map<String, String> map = new HashMap<>();
                map.put("dialog_name", excitationBean.getModuleName());
                map.put("dialy_is_completed", "已完成");
                map.put("dialog_timing", callback.isAutoShow() ? "自动弹出" : "点击弹出");
                map.put("dialog_cli", btnName);
                map.put("recommend_show", excitationBean.getRecommendModuleName());
                map.put("pic_name", excitationBean.getQuitBannerImgName());
                StatisticsTracker.getInstance(context).track("daily_extra_dialog", map);
            }
        }
    }
}
