package contentserver;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the SDK maker's news and short-video servers. Each page's items are built from the
 * page number and answered as JSON on the main thread, like a network reply.
 */
public final class ContentServer {

    public interface Callback {
        void onResponse(String json);
    }

    public static final int NEWS_PAGE_SIZE = 10;
    public static final int NEWS_LAST_PAGE = 5;
    public static final int VIDEO_PAGE_SIZE = 8;
    public static final int VIDEO_LAST_PAGE = 4;

    /** News page {@code page} (from 1); its items are numbered on from {@code startPosition}. */
    public static void news(int page, int startPosition, Callback callback) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; page <= NEWS_LAST_PAGE && i < NEWS_PAGE_SIZE; i++) {
            int n = startPosition + i + 1;
            list.append(i == 0 ? "" : ",").append("{\"title\":\"News ").append(n)
                    .append(" of page ").append(page).append("\",\"url\":\"https://news.example/").append(page).append('/').append(n).append("\"}");
        }
        answer(callback, "{\"lastPage\":" + NEWS_LAST_PAGE + ",\"list\":[" + list + "]}");
    }

    /** Video page {@code page} (from 0): videos, with an ad row in its fifth place. */
    public static void videos(int page, Callback callback) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; page < VIDEO_LAST_PAGE && i < VIDEO_PAGE_SIZE; i++) {
            String id = page + "-" + i;
            list.append(i == 0 ? "" : ",").append(i == 4 ? "{\"messageType\":\"ad\",\"position\":\"102\"}"
                    : "{\"messageType\":\"VIDEO\",\"messageId\":\"" + id + "\",\"title\":\"Video " + id
                    + "\",\"videoDuration\":" + (30 + 7 * i) + ",\"videoUrl\":\"https://video.example/" + id
                    + ".mp4\",\"videoImage\":\"android.resource://com.lorvaria.cleaner/drawable/sceneadsdk_video_cover\"}");
        }
        answer(callback, "{\"page\":" + page + ",\"hasMore\":" + (page + 1 < VIDEO_LAST_PAGE) + ",\"list\":[" + list + "]}");
    }

    private static void answer(Callback callback, String json) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(json));
    }
}
