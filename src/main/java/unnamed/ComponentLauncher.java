package unnamed;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * Starts the SDK's components: the receiver of app installs.
 */
public class ComponentLauncher {

    private ComponentLauncher() {
    }

    public static ComponentLauncher getInstance(Application application) {
        return new ComponentLauncher();
    }

    public void start() {
        SceneAdSdk.registerInstallReceiver();
    }
}
