package unnamed;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the UROI attribution SDK's start: it logs the app it starts for.
 */
public class CsjUroiInitializer {
    public static void init(Application application, CsjUroiConfig config) {
        Log.i("CsjUroi", "init " + config.appKey + " " + config.appName);
    }
}
