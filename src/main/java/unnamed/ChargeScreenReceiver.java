/*
 * Broadcast receiver that reads the lock screen view from the given fragment on each broadcast. It
 * resumes the view when the screen turns on and pauses it for any other action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.lockscreen.LockerScreenView;
import com.obraren.sceneadsdk.lockscreen.fragment.ChargeLockScreenFragment;

/**
 * Keeps the lock view in step with the screen: it runs while the screen is on.
 */
public class ChargeScreenReceiver extends BroadcastReceiver {

    private final ChargeLockScreenFragment fragment;

    public ChargeScreenReceiver(ChargeLockScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LockerScreenView view = ChargeLockScreenFragment.getLockScreenView(fragment);
        // The fragment may have no lock view yet or any more, and the broadcast is then dropped.
        if (view == null) {
            return;
        }
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            view.resume();
        } else {
            view.pause();
        }
    }
}
