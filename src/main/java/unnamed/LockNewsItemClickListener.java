/*
 * Forwards a tapped news row to the fragment's news callback, skipping the call once the fragment
 * is destroyed so nothing runs for a page already torn down.
 */
package unnamed;

import com.obraren.sceneadsdk.lockscreen.fragment.LockNewsFragment;
import com.obraren.sceneadsdk.news.home.adapter.NewsListAdapter;
import com.obraren.sceneadsdk.news.home.data.NewsListData;

/**
 * Hands a tapped news row to the fragment's news callback.
 */
public class LockNewsItemClickListener implements NewsListAdapter.OnItemClickListener {

    private final LockNewsFragment fragment;

    public LockNewsItemClickListener(LockNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(NewsListData.NewsItemData item) {
        if (!LockNewsFragment.isFragmentDestroyed(fragment)) {
            LockNewsFragment.getNewsCallback(fragment).onNewsClick(item);
        }
    }
}
