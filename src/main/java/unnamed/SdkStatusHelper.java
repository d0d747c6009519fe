/*
 * Snapshots the SDK's init, process, id, channel and audit state into a JSON string with eight
 * keys, such as {"init":true,"preInit":false,...}, for display or for the host.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's state as JSON, for the debug page and the host.
 */
public class SdkStatusHelper {
    public static String getStatusJson(Context context) {
        JSONObject status = new JSONObject();
        // A JSONException is printed and the keys put before it are still returned. A null value
        // leaves its key out, since put with null removes the key.
        try {
            status.put("init", SceneAdSdk.hasSdkInit());
            status.put("preInit", SceneAdSdk.isOnlyPreInit());
            status.put("mainProcess", SceneAdSdk.isMainProcess(context));
            status.put("prdid", SceneAdSdk.getPrdid());
            status.put("channel", SceneAdSdk.getCurChannel());
            status.put("activityChannel", SceneAdSdk.getActivityChannel());
            status.put("deviceId", SceneAdSdk.getDeviceId(context));
            status.put("auditMode", SceneAdSdk.isInAuditMode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status.toString();
    }
}
