package unnamed;

import android.content.Context;

/**
 * Settings a developer overrides in debug builds, such as "temp_channel".
 */
public class DebugPreferences {

    private static final DebugPreferences INSTANCE = new DebugPreferences();

    public static DebugPreferences getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String defValue) {
        return AppContextHolder.getInstance().getContext().getSharedPreferences("scenesdk_debug", Context.MODE_PRIVATE).getString(key, defValue);
    }
}
