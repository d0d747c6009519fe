/*
 * Runnable that refreshes the play page's holder at the activity's current position. The position
 * is read when the task runs, not when it is built, so a delayed post uses the latest position.
 */
package unnamed;

import com.obraren.sceneadsdk.news_video_play.VideoNewsPlayActivity;

/**
 * Starts playing the page the play page opened at.
 */
public class PlayProgressTask implements Runnable {

    private final VideoNewsPlayActivity activity;

    public PlayProgressTask(VideoNewsPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VideoNewsPlayActivity.refreshHolderAt(activity, VideoNewsPlayActivity.getCurrentPosition(activity));
    }
}
