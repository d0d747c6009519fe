package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FileUtils;
import com.lorvaria.cleaner.junkclean.IJunkType;
import com.lorvaria.cleaner.junkclean.bean.JunkCleanInfo;

public class CleanHelper {

    /** Opens the system screen with the details of the app. */
    public static void openAppDetails(Context context, String packageName) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Cleans one junk item: a memory item's app is stopped in the background, a file item's file or folder deleted. */
    public static void cleanJunk(Context context, JunkCleanInfo info) {
        if (info.getType() == IJunkType.MEMORY) {
            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(info.getPackageName());
        } else if (info.getPath() != null) {
            FileUtils.delete(info.getPath());
        }
    }

    /** The home list's features: each opens its screen through the router. */
    public static void coolCpu(Context context) {
        ARouter.getInstance().build("/boost/CPUSpeedCoolerActivity").navigation();
    }

    public static void saveElectricity(Context context) {
        ARouter.getInstance().build("/boost/PowerSaveActivity").navigation();
    }

    public static void manageApps(Context context) {
        AppUtils.showAppManage(context);
    }

    public static void clearPhotos(Context context) {
        ARouter.getInstance().build("/boost/PhotoCleanActivity").navigation();
    }

    public static void accelerateGame(Context context) {
        ARouter.getInstance().build("/boost/GameSpeedActivity").navigation();
    }
}
