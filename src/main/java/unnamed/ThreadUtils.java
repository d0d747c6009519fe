package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread, one task after another.
 */
public class ThreadUtils {

    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor();

    public static void runAsync(Runnable runnable) {
        ASYNC.execute(runnable);
    }
}
