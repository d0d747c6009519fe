/*
 * On each resume it stamps the time and reports a page show. On each pause it reports a page hide
 * with the time since the last stamp. The other lifecycle callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * Reports each page's showing and how long it showed.
 */
public class TrackLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * One field is shared by all activities, so it holds the most recent resume, whichever page
     * that was.
     */
    private long resumedAt;

    @Override
    public void onActivityResumed(Activity activity) {
        // Elapsed realtime ignores wall clock changes: a resume at 1000 and a pause at 4500 report
        // 3500 ms.
        resumedAt = SystemClock.elapsedRealtime();
        UroiStatsReporter.getInstance(activity).pageShow(activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pages are named by the activity's simple class name.
        UroiStatsReporter.getInstance(activity).pageHide(activity.getClass().getSimpleName(), SystemClock.elapsedRealtime() - resumedAt);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
