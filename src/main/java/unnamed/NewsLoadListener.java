/*
 * Receives a parsed news page from NewsDataManager.loadNews, along with the page number requested.
 */
package unnamed;

import com.obraren.sceneadsdk.news.home.data.NewsListData;

public interface NewsLoadListener {
    void onNewsLoaded(int page, NewsListData data);
}
