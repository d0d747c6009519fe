package unnamed;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's analytics events, tracked through SensorsData.
 */
public class StatisticsHelper {

    private static StatisticsHelper instance;
    private final Context context;

    private StatisticsHelper(Context context) {
        this.context = context;
    }

    public static synchronized StatisticsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void trackVideoView(String title, int position, boolean fromStartPosition, String entrance, String tab, long duration) {
        try {
            SensorsDataAPI.sharedInstance(context).track("video_view", new JSONObject().put("title", title)
                    .put("position", position).put("from_start_position", fromStartPosition)
                    .put("entrance", entrance).put("tab", tab).put("duration", duration));
        } catch (JSONException ignored) {
            // only non-finite numbers are refused, and none is given
        }
    }
}
