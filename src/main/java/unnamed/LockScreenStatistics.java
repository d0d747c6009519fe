/*
 * Builds a JSON object of the lock-screen state and whether the user set it, and sends it as the
 * lock_screen_default_state event.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lock screen's analytics events.
 */
public class LockScreenStatistics {

    private LockScreenStatistics() {
    }

    public static LockScreenStatistics getInstance(Context context) {
        return new LockScreenStatistics();
    }

    public void trackDefaultState(String state, boolean byUser) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("lock_screen_state", state).put("by_user", byUser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        InnerTrackManager.getInstance().track("lock_screen_default_state", properties);
    }
}
