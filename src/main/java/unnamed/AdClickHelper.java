package unnamed;

import android.app.Application;

/**
 * Holds the Application for handling ad clicks.
 */
public class AdClickHelper {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }
}
