package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvaria.cleaner.junkclean.bean.JunkCleanInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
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

    /** Leaves the apps on the white list out of the items. */
    public void removeFrom(List<JunkCleanInfo> items) {
        items.removeIf(info -> info.getPackageName() != null && contains(info.getPackageName()));
    }
}
