package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * The work that waits until the app has started: preloading the ads.
 */
public class StartupTaskRunner {
    public static void run() {
        SceneAdSdk.preLoadAd();
    }
}
