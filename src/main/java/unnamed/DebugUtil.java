package unnamed;

import android.content.pm.ApplicationInfo;

public class DebugUtil {

    /** Whether the app is a debuggable build. */
    public static boolean isDebug() {
        return (AppContextHolder.getInstance().getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
