/*
 * Turns a tap on a video into opening the play page. The page gets the tapped video and every one
 * after it, serialised to JSON, plus the tapped video's index in the full list.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.news_video.adapter.VideoListAdapter;
import com.obraren.sceneadsdk.news_video.data.VideoItemBean;
import com.obraren.sceneadsdk.news_video.fragment.VideoNewsListFragment;
import com.obraren.sceneadsdk.news_video_play.VideoNewsPlayActivity;

import java.util.List;

/**
 * Opens the play page at the picked video: it gets the list's videos from that one on.
 */
public class VideoItemClickHandler implements VideoListAdapter.OnItemClickListener {

    private final VideoNewsListFragment fragment;

    public VideoItemClickHandler(VideoNewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(VideoItemBean item) {
        List<VideoItemBean> videos = VideoNewsListFragment.getAdapter(fragment).getVideoItems();
        int position = videos.indexOf(item);
        // A video no longer in the list, or a fragment detached from its activity, does nothing.
        if (position < 0 || fragment.getActivity() == null) {
            return;
        }
        // The sent list starts at the tapped item, while the position counts from the full list:
        // tapping index 3 of 10 sends items 3 to 9 and position 3.
        fragment.startActivity(new Intent(fragment.getActivity(), VideoNewsPlayActivity.class)
                .putExtra(VideoNewsPlayActivity.EXTRA_VIDEO_DATA, JSON.toJSONString(videos.subList(position, videos.size())))
                .putExtra(VideoNewsPlayActivity.EXTRA_START_POSITION, position));
    }
}
