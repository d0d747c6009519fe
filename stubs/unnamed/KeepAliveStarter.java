package unnamed;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the keep-alive library (daemon processes and sync account), which only a device
 * runs: it logs that keep-alive was asked for.
 */
public class KeepAliveStarter {
    public static void start(Application application) {
        Log.i("KeepAliveStarter", "keep-alive for " + application.getPackageName());
    }
}
