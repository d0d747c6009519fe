package unnamed;

import android.content.Context;
import android.content.Intent;

import com.lorvaria.cleaner.appmanager.AppManageActivity;

public class AppUtils {

    /** Opens the app manager. */
    public static void showAppManage(Context context) {
        context.startActivity(new Intent(context, AppManageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Whether no feature is left locked. */
    public static boolean isAllUnlocked(Context context) {
        return !FeatureLockManager.instance.isVirusScanLocked();
    }
}
