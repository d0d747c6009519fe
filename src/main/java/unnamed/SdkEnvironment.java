/*
 * Logs one info line saying whether the SDK uses the test or production server, and which host the
 * request helper returns.
 */
package unnamed;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.log.LogUtils;

/**
 * Tells which server environment this run uses.
 */
public class SdkEnvironment {
    public static void init(Application application) {
        LogUtils.logi(null, (SceneAdSdk.isTest() ? "test" : "production") + " environment, host " + RequestParamsHelper.getHost());
    }
}
