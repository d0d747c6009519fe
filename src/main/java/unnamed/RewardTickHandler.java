package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obraren.sceneadsdk.news.detail.view.RewardProgressView;
import com.obraren.sceneadsdk.news_video_play.VideoNewsPlayActivity;

/**
 * Each tick moves the reward bar on by the time watched since the last one, and ticks again until
 * the bar is full.
 */
public class RewardTickHandler extends Handler {

    static final int MSG_TICK = 1;
    private final VideoNewsPlayActivity activity;

    public RewardTickHandler(VideoNewsPlayActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_TICK || activity.isPageDestroyed()) {
            return;
        }
        RewardProgressView view = VideoNewsPlayActivity.getRewardProgressView(activity);
        long watched = System.currentTimeMillis() - VideoNewsPlayActivity.getLastTick(activity);
        view.updateProgress(view.getProgress() + watched * VideoNewsPlayActivity.getProgressPerMillis());
        if (view.getProgress() < 100) {
            VideoNewsPlayActivity.startTick(activity);
        }
    }
}
