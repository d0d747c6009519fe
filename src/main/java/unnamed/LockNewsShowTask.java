/*
 * Finishes a pull-to-refresh on the lock-screen news page and shows a self-hiding banner with the
 * count just loaded; it does nothing once the page is destroyed.
 */
package unnamed;

import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.lockscreen.fragment.LockNewsFragment;
import com.obraren.sceneadsdk.news.home.data.NewsListData;
import com.obraren.sceneadsdk.util.ViewUtils;

import java.util.List;

/**
 * Ends a refresh: the pull closes and a banner tells how many news came, for two seconds.
 */
public class LockNewsShowTask implements Runnable {

    private final LockNewsFragment fragment;
    private final List<NewsListData.NewsItemData> list;

    public LockNewsShowTask(LockNewsFragment fragment, List<NewsListData.NewsItemData> list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        if (LockNewsFragment.isPageDestroyed(fragment)) {
            return;
        }
        LockNewsFragment.getRefreshLayout(fragment).finishRefresh();
        TextView banner = LockNewsFragment.getUpdateNewsView(fragment);
        // The count is the loaded list's size, so 12 items fill the string's argument with 12.
        banner.setText(banner.getContext().getString(R.string.sceneadsdk_news_updated, list.size()));
        ViewUtils.show(banner);
        // Posted on the banner itself, so the hide runs on the main thread 2000 ms later.
        banner.postDelayed(() -> ViewUtils.hide(banner), 2000);
    }
}
