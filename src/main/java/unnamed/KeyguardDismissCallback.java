package unnamed;

import android.app.KeyguardManager;
import android.util.Log;

import com.oppo.wallpaper.activity.SuoPingActivity;

/** Logs how the request to dismiss the keyguard under the lock screen ended. */
public class KeyguardDismissCallback extends KeyguardManager.KeyguardDismissCallback {
    private static final String TAG = "LockScreenActivity";

    public KeyguardDismissCallback(SuoPingActivity activity) {
    }

    @Override
    public void onDismissError() {
        Log.w(TAG, "keyguard not dismissed: error");
    }

    @Override
    public void onDismissCancelled() {
        Log.i(TAG, "keyguard not dismissed: cancelled");
    }
}
