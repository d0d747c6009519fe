package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.sceneadsdk.log.LogUtils;

/**
 * Notes an SDK upgrade: the version code of the last run against this one.
 */
public class VersionCodeHandler {
    public static void handle(Application application, int versionCode) {
        SharedPreferences sp = application.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE);
        int last = sp.getInt("sdk_version_code", 0);
        if (last != versionCode) {
            LogUtils.logi(null, "SDK version " + last + " -> " + versionCode);
            sp.edit().putInt("sdk_version_code", versionCode).apply();
        }
    }
}
