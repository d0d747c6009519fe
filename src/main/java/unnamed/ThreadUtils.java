package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread, one task after another, or later on the main thread.
 */
public class ThreadUtils {

    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runAsync(Runnable runnable) {
        ASYNC.execute(runnable);
    }

    public static void execute(Runnable task) {
        runAsync(task);
    }

    public static void runOnMainDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void removeFromMain(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }
}
