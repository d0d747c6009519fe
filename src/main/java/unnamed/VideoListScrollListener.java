/*
 * On every scroll it returns at once if the page is gone, a load is running or no more pages
 * exist. Otherwise it finds the furthest visible position across the staggered grid's columns and
 * requests the next page once that reaches the last item.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.sceneadsdk.news_video.fragment.VideoNewsListFragment;

/**
 * At the end of the list, loads the next page while the server has more.
 */
public class VideoListScrollListener extends RecyclerView.OnScrollListener {

    private final VideoNewsListFragment fragment;

    public VideoListScrollListener(VideoNewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (VideoNewsListFragment.checkPageDestroyed(fragment) || VideoNewsListFragment.isLoading(fragment)
                || !VideoNewsListFragment.hasMore(fragment)) {
            return;
        }
        // Takes the maximum over the columns' last visible positions: with two columns at 18 and
        // 19, the list counts as being at 19.
        int last = 0;
        for (int position : VideoNewsListFragment.getLayoutManager(fragment)
                .findLastVisibleItemPositions(VideoNewsListFragment.getLastPositions(fragment))) {
            last = Math.max(last, position);
        }
        if (last >= VideoNewsListFragment.getAdapter(fragment).getItemCount() - 1) {
            // Set before loading, so later scroll events do not request the same page again.
            VideoNewsListFragment.setLoading(fragment, true);
            VideoNewsListFragment.loadPage(fragment, VideoNewsListFragment.getPage(fragment) + 1);
        }
    }
}
