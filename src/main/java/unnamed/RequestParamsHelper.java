/*
 * Supplies the SDK server's base host and builds the JSON header attached to requests, filled from
 * the device, id and channel values that SceneAdSdk holds.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK server's host and the header every request to it carries.
 */
public class RequestParamsHelper {

    public static String getHost() {
        return "https://web.example/";
    }

    public static JSONObject getRequestHeader(Context context) {
        JSONObject header = new JSONObject();
        // A JSONException is printed and the header is returned with the keys added before it. A
        // null value removes its key rather than storing null, so an id that is missing leaves its
        // key out.
        try {
            header.put("phoneid", SceneAdSdk.getDeviceId(context));
            header.put("oaid", SceneAdSdk.getMdidInfo().getOaid());
            header.put("prdid", SceneAdSdk.getPrdid());
            header.put("channel", SceneAdSdk.getCurChannel());
            header.put("activityChannel", SceneAdSdk.getActivityChannel());
            header.put("platform", "android");
            header.put("ua", Machine.getUserAgent());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return header;
    }
}
