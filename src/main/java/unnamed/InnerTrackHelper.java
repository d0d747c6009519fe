/*
 * prepare builds the analytics options with the server URL (the host plus "sa?project=scenead"),
 * and start hands them to SensorsDataAPI. prepare must run first, or start passes null options.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * Starts the SDK's own analytics (SensorsData), reporting to the SDK server.
 */
public class InnerTrackHelper {

    private static SAConfigOptions sOptions;

    public static void prepare() {
        sOptions = new SAConfigOptions(RequestParamsHelper.getHost() + "sa?project=scenead");
    }

    public static void start() {
        SensorsDataAPI.startWithConfigOptions(SceneAdSdk.getApplication(), sOptions);
    }
}
