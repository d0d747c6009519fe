/*
 * One shared reporter that drops every event until start is called. After that it wraps the page
 * name and duration into a JSON object and hands it to the event tracker.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the app's start and page statistics to UROI once started.
 */
public class UroiStatsReporter {

    private static final UroiStatsReporter INSTANCE = new UroiStatsReporter();

    private boolean started;

    /**
     * The context is ignored; one instance serves all callers.
     */
    public static UroiStatsReporter getInstance(Context context) {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }

    public void uploadAppStartEvent() {
        // App start has no page, so the page key is left out (JSONObject.put removes a key when
        // given null) and the duration is 0.
        report("app_start", null, 0);
    }

    public void pageShow(String pageName) {
        report("page_show", pageName, 0);
    }

    public void pageHide(String pageName, long duration) {
        report("page_hide", pageName, duration);
    }

    private void report(String event, String pageName, long duration) {
        // Calls made before start are lost, not queued.
        if (!started) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("page", pageName).put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CsjUroiTracker.onEvent(event, properties);
    }
}
