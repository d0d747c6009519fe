package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports what is done on the junk-clean screens to the analytics SDK. */
public class JunkCleanReporter {

    public static void reportEvent(String page, String action, JSONObject extra) {
        try {
            JSONObject properties = extra != null ? extra : new JSONObject();
            properties.put("page", page).put("action", action);
            SensorsDataAPI.sharedInstance().track("JunkClean", properties);
        } catch (JSONException e) {
        }
    }
}
