package unnamed;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.greenrobot.eventbus.Subscribe;

/**
 * Refreshes the out-of-app ad config each time the app comes back to the foreground.
 */
public class BackgroundInitializer {

    private static BackgroundInitializer sInstance;

    public static void init(Application application) {
        if (sInstance == null) {
            sInstance = new BackgroundInitializer();
            EventBusHelper.getDefault().register(sInstance);
        }
    }

    @Subscribe
    public void onAppState(AppStateEvent event) {
        if (event.getState() == 1) {
            OutAdConfigManager.getInstance(SceneAdSdk.getApplication()).refreshConfig(null);
        }
    }
}
