package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/** Whether the app runs in app-store review (the SDK's audit mode). */
public class ReviewModeUtil {

    public static boolean isReviewMode(Context context) {
        return SceneAdSdk.isInAuditMode();
    }
}
