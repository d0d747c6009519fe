/*
 * Forwards an event and a map of string properties to the inner track manager, converting the map
 * into a JSON object.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

/**
 * Analytics events with text properties.
 */
public class StatisticsTracker {

    private static final StatisticsTracker INSTANCE = new StatisticsTracker();

    /**
     * The context is unused; all callers share one instance.
     */
    public static StatisticsTracker getInstance(Context context) {
        return INSTANCE;
    }

    public void track(String event, Map<String, String> properties) {
        InnerTrackManager.getInstance().track(event, new JSONObject(properties));
    }
}
