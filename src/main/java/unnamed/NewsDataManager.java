package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.news.home.data.NewsListData;

import contentserver.ContentServer;

/**
 * Loads news pages from the news server and counts the coins reading news has earned, up to a
 * limit.
 */
public class NewsDataManager {

    private static final int REWARD_LIMIT = 5;
    private final SharedPreferences preferences;

    private NewsDataManager(Context context) {
        preferences = context.getSharedPreferences("sceneadsdk_news", Context.MODE_PRIVATE);
    }

    /** The state is kept in preferences, so each instance reads the same. */
    public static NewsDataManager getInstance(Context context) {
        return new NewsDataManager(context);
    }

    public void loadNews(int page, int startPosition, NewsLoadListener listener) {
        ContentServer.news(page, startPosition,
                json -> listener.onNewsLoaded(page, JSON.parseObject(json, NewsListData.class)));
    }

    public int getRewardCount() {
        return preferences.getInt("reward_count", 0);
    }

    public int getRewardLimit() {
        return REWARD_LIMIT;
    }

    /** Reading a news item earns a guide coin while under the limit. */
    public void addReward() {
        if (getRewardCount() < REWARD_LIMIT) {
            preferences.edit().putInt("reward_count", getRewardCount() + 1).apply();
            EventBusHelper.getInstance().post(new GuideCoinEvent(1));
        }
    }
}
