package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oppo.wallpaper.activity.SuoPingActivity;

/** Each clock, date, time zone or screen change shows the time anew on the lock screen. */
public class TimeTickReceiver extends BroadcastReceiver {
    private final SuoPingActivity activity;

    public TimeTickReceiver(SuoPingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SuoPingActivity.getLockScreenView(activity).refreshTime();
    }
}
