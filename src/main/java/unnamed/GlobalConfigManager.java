/*
 * init requests the global-config path with the SDK request header, takes data.adSourceKeys and
 * writes each of its key-value pairs as a string into the ad-source-keys preference file. When
 * data or that object is missing or not an object, nothing is written.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONObject;

import java.util.Iterator;

import sdkserver.SdkServer;

/**
 * Fetches the SDK's global config; the ad-source keys in it are kept for SceneAdParams.loadPairsFromSP.
 */
public class GlobalConfigManager {

    private static final GlobalConfigManager INSTANCE = new GlobalConfigManager();

    public static GlobalConfigManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        // optJSONObject returns null when "data" is absent or not an object, which the null checks
        // below rely on.
        JSONObject data = SdkServer.request("global-config", SceneAdSdk.getRequestHeader()).optJSONObject("data");
        JSONObject keys = data != null ? data.optJSONObject("adSourceKeys") : null;
        if (keys != null) {
            SharedPreferences.Editor editor = SceneAdSdk.getApplication().getSharedPreferences(SceneAdParams.AD_SOURCE_KEYS_SP, Context.MODE_PRIVATE).edit();
            for (Iterator<String> it = keys.keys(); it.hasNext(); ) {
                String source = it.next();
                // The editor is not cleared, so only the returned keys are overwritten and older
                // keys stay.
                editor.putString(source, keys.optString(source));
            }
            editor.apply();
        }
    }
}
