package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;
import com.lorvaria.cleaner.resultpage.PgResultPageActivity;

import java.io.File;

/** The clean tab's junk, what the app's own cache folders hold: its size, and its clean. */
public class CleanLauncher {

    private static File[] junkDirs(Context context) {
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    public static long getJunkSize(Context context) {
        long size = 0;
        for (File dir : junkDirs(context)) {
            size += Math.max(0, FileUtils.getLength(dir));
        }
        return size;
    }

    /** Deletes the junk, tells the app the clean task (9) is done and opens its result page. */
    public static void startClean(Context context, String sceneForm) {
        long size = getJunkSize(context);
        for (File dir : junkDirs(context)) {
            FileUtils.deleteAllInDir(dir);
        }
        EventBusHelper.getDefault().post(new CleanTaskEvent(9));
        PgResultPageActivity.launch(9, size, sceneForm);
    }
}
