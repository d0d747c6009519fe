/*
 * Callback for a tap on one news list item, given that item's data.
 */
package unnamed;

import com.obraren.sceneadsdk.news.home.data.NewsListData;

public interface NewsItemListener {
    void onNewsClick(NewsListData.NewsItemData item);
}
