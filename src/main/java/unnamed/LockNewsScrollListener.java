/*
 * Requests the page after the current one when the last row is visible, no request is running and
 * the server has more pages.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.sceneadsdk.lockscreen.fragment.LockNewsFragment;
import com.obraren.sceneadsdk.util.ViewUtils;

/**
 * At the end of the list, asks for the next page while the server has more.
 */
public class LockNewsScrollListener extends RecyclerView.OnScrollListener {

    private final LockNewsFragment fragment;

    public LockNewsScrollListener(LockNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int last = LockNewsFragment.getLayoutManager(fragment).findLastVisibleItemPosition();
        // Example: 20 rows with row 19 visible, page 2 of 5 and no request running shows the
        // load-more view and asks for page 3; on page 5 of 5 nothing happens.
        if (LockNewsFragment.getNewsAdapter(fragment) == null || LockNewsFragment.isRequesting(fragment)
                || last < LockNewsFragment.getNewsAdapter(fragment).getDataCount() - 1
                || LockNewsFragment.getPage(fragment) >= LockNewsFragment.getLastPage(fragment)) {
            return;
        }
        ViewUtils.show(LockNewsFragment.getLoadMoreView(fragment));
        LockNewsFragment.doRequestNews(fragment, LockNewsFragment.getPage(fragment) + 1);
    }
}
