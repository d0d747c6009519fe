package sdkserver;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the SDK maker's servers (config, activation, behaviour and statistics endpoints):
 * each request is logged under the tag "SdkServer" and answered at once with code 200 and the
 * request body as its data. No network.
 */
public final class SdkServer {
    public static JSONObject request(String path, JSONObject body) {
        Log.i("SdkServer", path + " " + body);
        JSONObject answer = new JSONObject();
        try {
            answer.put("code", 200).put("data", body);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }
}
