package unnamed;

import android.app.Application;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the UROI attribution SDK's event tracker: once started with an app key, it logs
 * each event under the tag "CsjUroi" instead of sending it.
 */
public class CsjUroiTracker {

    private static String sAppKey;
    private static boolean sDebug;

    public static void init(Application application, String appKey) {
        sAppKey = appKey;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void onEvent(String event, JSONObject properties) {
        if (sAppKey != null) {
            Log.i("CsjUroi", event + " " + properties);
        }
    }
}
