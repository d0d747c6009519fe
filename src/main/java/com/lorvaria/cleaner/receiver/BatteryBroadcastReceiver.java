/*
 * Turns ACTION_BATTERY_CHANGED broadcasts into a percentage and a charging flag for its listener;
 * onReceive calls only onBatteryChanged, never the listener's other two methods.
 */
package com.lorvaria.cleaner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/** Hands the battery level (percent) and whether it charges to its listener on each battery change. */
public class BatteryBroadcastReceiver extends BroadcastReceiver {
    private final BatteryListener listener;

    public BatteryBroadcastReceiver(BatteryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            // Level is scaled by the reported scale: level 45 of scale 50 gives 90. A missing
            // scale counts as 100, and max keeps a zero scale from dividing by zero.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                    / Math.max(1, intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
            // A full battery counts as charging too.
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            listener.onBatteryChanged(level, status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL);
        }
    }

    public interface BatteryListener {
        void onBatteryChanged(int level, boolean isCharging);

        void onLevelChanged(int currentLevel);

        void onCurrentChanged(int currentDevElectric);
    }
}
