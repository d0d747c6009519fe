package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import sdkserver.SdkServer;

/**
 * Keeps the out-of-app ad config up to date.
 */
public class OutAdConfigManager {

    private final Context context;

    private OutAdConfigManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static OutAdConfigManager getInstance(Context context) {
        return new OutAdConfigManager(context);
    }

    /** Fetches and stores the config, then runs the callback if any. */
    public void refreshConfig(Runnable callback) {
        String config = SdkServer.request("out-ad-config", SceneAdSdk.getRequestHeader()).toString();
        context.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE).edit().putString("out_ad_config", config).apply();
        if (callback != null) {
            callback.run();
        }
    }
}
