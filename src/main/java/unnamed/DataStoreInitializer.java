package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Opens the SDK's preference store, so its first read does not wait on the disk.
 */
public class DataStoreInitializer {
    public static void init(Application application) {
        application.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE).getAll();
    }
}
