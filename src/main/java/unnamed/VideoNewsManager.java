package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.news_video.data.VideoNewsLists;

import contentserver.ContentServer;

/**
 * Loads short-video pages from the video server and keeps the play page's guide flag and the
 * watch-reward progress.
 */
public class VideoNewsManager {

    private final SharedPreferences preferences;

    private VideoNewsManager(Context context) {
        preferences = context.getSharedPreferences("sceneadsdk_video", Context.MODE_PRIVATE);
    }

    /** The state is kept in preferences, so each instance reads the same. */
    public static VideoNewsManager getInstance(Context context) {
        return new VideoNewsManager(context);
    }

    public void requestVideoList(int page, DataCallback<VideoNewsLists> callback) {
        ContentServer.videos(page, json -> callback.onSuccess(JSON.parseObject(json, VideoNewsLists.class)));
    }

    public boolean isGuideShown() {
        return preferences.getBoolean("guide_shown", false);
    }

    public void setGuideShown() {
        preferences.edit().putBoolean("guide_shown", true).apply();
    }

    public float getRewardProgress() {
        return preferences.getFloat("reward_progress", 0);
    }

    public void setRewardProgress(float progress) {
        preferences.edit().putFloat("reward_progress", progress).apply();
    }
}
