/*
 * Runs a runtime permission request from any Context and reports the result through a callback.
 * requestPermissions answers at once when every permission is already held. Otherwise it stores
 * the callback in a static field and starts this activity, whose onCreate asks the system. The
 * result handler then works out the answer, records any refusal in shared preferences, passes the
 * answer to the stored callback and finishes.
 */
package com.obraren.sceneadsdk.web.appOffer.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * Asks the user for permissions, from any context, and calls back with the answer. deniedAgain:
 * the user refused before.
 */
public class PermissionRequestActivity extends Activity {

    public interface Callback {
        void onResult(Boolean granted, Boolean deniedAgain);
    }

    private static final String EXTRA_PERMISSIONS = "permissions";
    /**
     * Holds the callback of the request in flight; a new request replaces it, and the result
     * handler takes it and clears it.
     */
    private static Callback pending;

    public static void requestPermissions(Context context, String[] permissions, Callback callback) {
        boolean granted = true;
        for (String permission : permissions) {
            // granted stays true only if every permission is held, so an empty array also answers
            // (true, false) at once.
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onResult(true, false);
            return;
        }
        pending = callback;
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the application
        // context, start the activity.
        context.startActivity(new Intent(context, PermissionRequestActivity.class)
                .putExtra(EXTRA_PERMISSIONS, permissions).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolves to Activity.requestPermissions(String[], int), not the static overload above.
        requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, as when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        SharedPreferences sp = getSharedPreferences("scenesdk_permission", MODE_PRIVATE);
        // The flag is read before it is written and never cleared here, so the first refusal gives
        // (false, false) and every later one gives (false, true).
        boolean deniedAgain = !granted && sp.getBoolean("denied", false);
        if (!granted) {
            sp.edit().putBoolean("denied", true).apply();
        }
        Callback callback = pending;
        pending = null;
        if (callback != null) {
            callback.onResult(granted, deniedAgain);
        }
        finish();
    }
}
