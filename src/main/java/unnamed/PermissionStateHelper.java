/*
 * Maps a permission id to a state code by checking the live system permission each time.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

public class PermissionStateHelper {

    /** 3 when the permission (an AutoPermissionHelper id) is granted, else 1. */
    public static int getPermissionState(Context context, int id, int from) {
        // Id 0 is the draw-over-other-apps permission and every other id checks fine location; for
        // example, id 2 with location denied returns 1.
        boolean granted = id == 0 ? Settings.canDrawOverlays(context)
                : context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        return granted ? 3 : 1;
    }
}
