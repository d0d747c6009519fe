/*
 * Runs when scrolling settles on a fully visible page other than the current one. It reports how
 * long the old video was watched, restarts the clock, moves current to last, records the new page
 * and video, pauses playback and refreshes the new page's holder.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.sceneadsdk.news_video_play.VideoNewsPlayActivity;
import com.obraren.sceneadsdk.news_video_play.adapter.VideoPlayAdapter;

/**
 * When a new page has snapped in, reports the page left and plays the new one.
 */
public class VideoPageScrollListener extends RecyclerView.OnScrollListener {

    private final VideoNewsPlayActivity activity;

    public VideoPageScrollListener(VideoNewsPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Assumes a LinearLayoutManager and a VideoPlayAdapter; NO_POSITION means no item is fully
        // visible yet.
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        if (newState != RecyclerView.SCROLL_STATE_IDLE || position == RecyclerView.NO_POSITION
                || position == VideoNewsPlayActivity.getCurrentPosition(activity)) {
            return;
        }
        long now = System.currentTimeMillis();
        // Watch time is in wall-clock milliseconds since the start stamp: started at 10000 and
        // settled at 25000 gives 15000.
        VideoNewsPlayActivity.reportVideo(activity, VideoNewsPlayActivity.getCurrentVideo(activity),
                now - VideoNewsPlayActivity.getStartTime(activity));
        // After the first page change, the start position no longer applies.
        VideoNewsPlayActivity.setUseStartPosition(activity, false);
        VideoNewsPlayActivity.setStartTime(activity, now);
        VideoNewsPlayActivity.setLastPosition(activity, VideoNewsPlayActivity.getCurrentPosition(activity));
        VideoNewsPlayActivity.setCurrentPosition(activity, position);
        VideoNewsPlayActivity.setCurrentVideo(activity, ((VideoPlayAdapter) recyclerView.getAdapter()).getItem(position));
        VideoPlayerManager.getInstance().pause();
        VideoNewsPlayActivity.refreshHolderAt(activity, position);
    }
}
