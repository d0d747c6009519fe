package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the app's events to the analytics SDK. */
public class StatHelper {

    public static void trackClick(String page, String element) {
        track("Click", "page", page, "element", element);
    }

    /** An event with its properties given as key, value, key, value… */
    public static void track(String event, String... keyValues) {
        try {
            JSONObject properties = new JSONObject();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                properties.put(keyValues[i], keyValues[i + 1]);
            }
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
        }
    }
}
