/*
 * Opens a tapped item's URL with whatever app handles a view intent, then adds a reward through
 * NewsDataManager.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.obraren.sceneadsdk.lockscreen.fragment.LockNewsFragment;
import com.obraren.sceneadsdk.news.home.data.NewsListData;

/**
 * Opens a tapped news item; reading it earns a guide coin.
 */
public class LockNewsItemHandler implements NewsItemListener {

    private final LockNewsFragment fragment;

    public LockNewsItemHandler(LockNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewsClick(NewsListData.NewsItemData item) {
        // If no app handles the link, startActivity throws and the reward line is never reached.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));
        NewsDataManager.getInstance(fragment.getContext()).addReward();
    }
}
