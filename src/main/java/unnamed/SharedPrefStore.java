/*
 * Thin wrapper over one private preference file, named at construction.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named preference file.
 */
public class SharedPrefStore {

    private final SharedPreferences sp;

    public SharedPrefStore(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so the call does not
        // block.
        sp.edit().putBoolean(key, value).apply();
    }
}
