/*
 * Receives a loaded video page and drops it if the fragment is gone. Otherwise it clears the
 * loading state, stores the page number and the more-pages flag, stops the refresh indicator and
 * fills the adapter.
 */
package unnamed;

import com.obraren.sceneadsdk.news_video.data.VideoNewsLists;
import com.obraren.sceneadsdk.news_video.fragment.VideoNewsListFragment;

/**
 * Puts a loaded page into the list: page 0 replaces it, later pages are appended.
 */
public class VideoListDataCallback implements DataCallback<VideoNewsLists> {

    private final VideoNewsListFragment fragment;

    public VideoListDataCallback(VideoNewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(VideoNewsLists data) {
        if (VideoNewsListFragment.checkDestroyed(fragment)) {
            return;
        }
        // Clearing the loading flag lets the scroll listener ask for the next page again.
        VideoNewsListFragment.setLoading(fragment, false);
        VideoNewsListFragment.setPage(fragment, data.getPage());
        VideoNewsListFragment.setHasMore(fragment, data.isHasMore());
        VideoNewsListFragment.dismissLoading(fragment);
        VideoNewsListFragment.getRefreshLayout(fragment).finishRefresh();
        // Page 2 is appended after page 1's items; page 0 discards the items shown before.
        if (data.getPage() == 0) {
            VideoNewsListFragment.getAdapter(fragment).setData(data.getList());
        } else {
            VideoNewsListFragment.getAdapter(fragment).appendData(data.getList());
        }
    }
}
