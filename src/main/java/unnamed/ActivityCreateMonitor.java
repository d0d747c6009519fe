package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.log.LogUtils;

/**
 * Notes each activity the app creates.
 */
public class ActivityCreateMonitor {
    public static void onActivityCreated(Activity activity) {
        LogUtils.logd(null, "activity created : " + activity.getClass().getName());
    }
}
