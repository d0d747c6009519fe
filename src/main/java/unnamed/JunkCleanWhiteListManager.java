package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The apps the junk clean leaves alone. The list lives in the preferences, so every instance sees the same. */
public class JunkCleanWhiteListManager {
    private static final String KEY_PACKAGES = "packages";
    private final SharedPreferences preferences;

    private JunkCleanWhiteListManager(Context context) {
        preferences = context.getSharedPreferences("junk_clean_white_list", Context.MODE_PRIVATE);
    }

    public static JunkCleanWhiteListManager getInstance(Context context) {
        return new JunkCleanWhiteListManager(context);
    }

    public void add(String packageName) {
        Set<String> packages = new HashSet<>(preferences.getStringSet(KEY_PACKAGES, Collections.emptySet()));
        packages.add(packageName);
        preferences.edit().putStringSet(KEY_PACKAGES, packages).apply();
    }

    public boolean contains(String packageName) {
        return preferences.getStringSet(KEY_PACKAGES, Collections.emptySet()).contains(packageName);
    }
}
