/*
 * Stores the given channel string under "activity_channel" in the "scenesdkother" preferences, the
 * same file that holds the launch count.
 */
package unnamed;

import android.content.Context;

/**
 * Keeps the campaign (activity) channel the host reports.
 */
public class ActivityChannelManager {

    private final Context context;

    private ActivityChannelManager(Context context) {
        // Keeps the application context, so an instance never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public static ActivityChannelManager getInstance(Context context) {
        return new ActivityChannelManager(context);
    }

    public void updateActivityChannel(String activityChannel) {
        context.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE).edit()
                .putString("activity_channel", activityChannel).apply();
    }
}
