/*
 * A singleton that forwards events and profile properties to the shared SensorsDataAPI instance,
 * which InnerTrackHelper.start sets up.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * The SDK's own analytics events and user profile (SensorsData).
 */
public class InnerTrackManager {

    private static final InnerTrackManager INSTANCE = new InnerTrackManager();

    public static InnerTrackManager getInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    public void profileSet(JSONObject properties) {
        SensorsDataAPI.sharedInstance().profileSet(properties);
    }

    /**
     * Unlike profileSet, profileSetOnce keeps a property that is already present on the user's
     * profile.
     */
    public void profileSetOnce(JSONObject properties) {
        SensorsDataAPI.sharedInstance().profileSetOnce(properties);
    }
}
