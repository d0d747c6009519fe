/*
 * Ties playback to the reward counter. Starting playback begins ticking through the activity.
 * Pausing removes pending tick messages and saves the progress view's value in preferences.
 */
package unnamed;

import android.os.Handler;

import com.obraren.sceneadsdk.news_video_play.VideoNewsPlayActivity;

/**
 * The reward ticks while a video plays; its progress is stored when playing pauses.
 */
public class VideoPlayCallback implements VideoPlayListener {

    private final VideoNewsPlayActivity activity;

    public VideoPlayCallback(VideoNewsPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayStart() {
        VideoNewsPlayActivity.startTick(activity);
    }

    @Override
    public void onPlayPause() {
        Handler handler = VideoNewsPlayActivity.getHandler(activity);
        // With a null handler, only the save happens.
        if (handler != null) {
            handler.removeMessages(RewardTickHandler.MSG_TICK);
        }
        VideoNewsManager.getInstance(activity).setRewardProgress(VideoNewsPlayActivity.getRewardProgressView(activity).getProgress());
    }
}
