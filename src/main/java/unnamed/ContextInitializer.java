package unnamed;

import android.app.Application;

/**
 * Hands the Application to the code that has no Context of its own.
 */
public class ContextInitializer {
    public static void init(Application application) {
        AppContextHolder.init(application);
    }
}
