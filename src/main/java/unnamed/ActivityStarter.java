package unnamed;

import android.content.Context;
import android.content.Intent;

/** Starts the app's pages from any context. */
public class ActivityStarter {

    public static void start(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Intent intent) {
        start(context, intent);
    }
}
