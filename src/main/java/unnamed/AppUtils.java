/*
 * Small static helpers that start the app manager or a market page, test whether a package is
 * installed and tell whether features are locked.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lorvaria.cleaner.appmanager.AppManageActivity;

public class AppUtils {

    /** Opens the app manager. */
    public static void showAppManage(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context, such as the
        // application context.
        context.startActivity(new Intent(context, AppManageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens the app's page in the app market. */
    public static void openMarket(Context context, String packName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean isInstalled(Context context, String packName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // that exception becomes false.
        try {
            context.getPackageManager().getPackageInfo(packName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether no feature is left locked. */
    public static boolean isAllUnlocked(Context context) {
        // The result rests only on FeatureLockManager's virus-scan lock.
        return !FeatureLockManager.instance.isVirusScanLocked();
    }
}
