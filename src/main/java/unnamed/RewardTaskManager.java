package unnamed;

import android.content.Context;

/**
 * The SDK's reward tasks; "2" is watching videos, rewarded each time 30 s of watching fill the bar.
 */
public class RewardTaskManager {

    private static final String TASK_WATCH_VIDEO = "2";
    private static RewardTaskManager instance;

    public static synchronized RewardTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new RewardTaskManager();
        }
        return instance;
    }

    public void queryTask(String taskType, RewardTaskCallback callback) {
        callback.onTaskResult(TASK_WATCH_VIDEO.equals(taskType));
    }
}
