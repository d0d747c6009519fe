/*
 * Applies one loaded page to the lock-screen fragment: it updates the paging state
 * LockNewsScrollListener reads, hides the loading views and feeds the adapter.
 */
package unnamed;

import com.obraren.sceneadsdk.lockscreen.fragment.LockNewsFragment;
import com.obraren.sceneadsdk.news.home.adapter.NewsListAdapter;
import com.obraren.sceneadsdk.news.home.data.NewsListData;
import com.obraren.sceneadsdk.util.ViewUtils;

/**
 * Puts a loaded page into the list: page 1 replaces it (and is shown as a refresh's result),
 * later pages are appended.
 */
public class LockNewsLoadHandler implements NewsLoadListener {

    private final LockNewsFragment fragment;

    public LockNewsLoadHandler(LockNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewsLoaded(int page, NewsListData data) {
        NewsListAdapter adapter = LockNewsFragment.getNewsAdapter(fragment);
        // A destroyed fragment or missing adapter ends here with the paging state untouched.
        if (LockNewsFragment.checkDestroyed(fragment) || adapter == null) {
            return;
        }
        // Clearing the flag lets the scroll listener ask for the next page again.
        LockNewsFragment.setRequesting(fragment, false);
        LockNewsFragment.setPage(fragment, page);
        LockNewsFragment.setLastPage(fragment, data.getLastPage());
        LockNewsFragment.doHideLoading(fragment);
        ViewUtils.hide(LockNewsFragment.getLoadMoreView(fragment));
        // Example: page 3 of last page 5 is appended, and scrolling to its end asks for page 4.
        if (page == 1) {
            adapter.setData(data.getList());
            LockNewsFragment.doShowNews(fragment, data.getList());
        } else {
            adapter.addData(data.getList());
        }
    }
}
