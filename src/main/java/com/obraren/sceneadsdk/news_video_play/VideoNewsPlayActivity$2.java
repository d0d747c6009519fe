/*
 * Makes a tap on the reward progress view act as a tap on its reward button, then reports the
 * click to the analytics helper.
 */
package com.obraren.sceneadsdk.news_video_play;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class VideoNewsPlayActivity$2 implements View.OnClickListener {
    final VideoNewsPlayActivity activity;

    VideoNewsPlayActivity$2(VideoNewsPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // When the view has no reward button, the tap does nothing but is still reported.
        if (VideoNewsPlayActivity.getRewardProgressView(activity).getRewardButton() != null) {
            VideoNewsPlayActivity.getRewardProgressView(activity).getRewardButton().performClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
