package unnamed;

import android.content.Context;

public class AutoPermissionChecker {

    /** Whether every permission of the auto grant is given. */
    public static boolean isAutoPermissionOpened() {
        Context context = AppContextHolder.getInstance().getContext();
        return PermissionStateHelper.getPermissionState(context, 0, 6) == 3
                && PermissionStateHelper.getPermissionState(context, 1, 6) == 3;
    }
}
