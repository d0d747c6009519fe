/*
 * Builds a video_view event from six playback fields and passes it to the inner track manager.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's analytics events, tracked through SensorsData.
 */
public class StatisticsHelper {

    private static final StatisticsHelper INSTANCE = new StatisticsHelper();

    /**
     * The context is ignored; every caller shares one instance created when the class loads.
     */
    public static StatisticsHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void trackVideoView(String title, int position, boolean fromStartPosition, String entrance, String tab, long duration) {
        try {
            // Position and duration go in as numbers and the flag as a boolean, so their JSON
            // types differ from the text fields.
            InnerTrackManager.getInstance().track("video_view", new JSONObject().put("title", title)
                    .put("position", position).put("from_start_position", fromStartPosition)
                    .put("entrance", entrance).put("tab", tab).put("duration", duration));
        } catch (JSONException ignored) {
            // only non-finite numbers are refused, and none is given
        }
    }
}
