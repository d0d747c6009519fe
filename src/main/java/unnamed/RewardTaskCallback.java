package unnamed;

import com.obraren.sceneadsdk.news.detail.view.RewardProgressView;
import com.obraren.sceneadsdk.news_video_play.VideoNewsPlayActivity;
import com.obraren.sceneadsdk.util.ViewUtils;

/**
 * Shows the reward bar while the task is open; its button takes a full bar's reward, and the bar
 * starts again.
 */
public class RewardTaskCallback {

    private final VideoNewsPlayActivity activity;

    public RewardTaskCallback(VideoNewsPlayActivity activity) {
        this.activity = activity;
    }

    public void onTaskResult(boolean open) {
        RewardProgressView view = VideoNewsPlayActivity.getRewardProgressView(activity);
        if (!open) {
            ViewUtils.hide(view);
            return;
        }
        view.getRewardButton().setOnClickListener(v -> {
            if (view.getProgress() >= 100) {
                VideoNewsManager.getInstance(activity).setRewardProgress(0);
                ToastUtil.show(activity, "奖励已领取");
                EventBusHelper.getDefault().post(new WatchVideoRewardEvent(1, 0));
            }
        });
    }
}
