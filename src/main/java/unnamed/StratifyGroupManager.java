/*
 * Collects ad position ids without duplicates and, when asked, starts one ad load for each
 * collected id on the SDK's top activity.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Preloads the ads of the positions the SDK was asked for, on the top activity.
 */
public class StratifyGroupManager {

    private static final StratifyGroupManager INSTANCE = new StratifyGroupManager();

    private final List<String> positions = new ArrayList<>();

    public static StratifyGroupManager getInstance() {
        return INSTANCE;
    }

    public void addPosition(String positionId) {
        // A linear check keeps each id once, so adding an id twice still loads it once.
        if (!positions.contains(positionId)) {
            positions.add(positionId);
        }
    }

    public void preLoadAd() {
        // Ids stay in the list after loading, so each call loads every position again.
        for (String positionId : positions) {
            new AdWorker(SceneAdSdk.getTopActivity(), new SceneAdRequest(positionId), null, new NativeInteractionListener()).load();
        }
    }
}
