/*
 * Holds one process-wide list of AdSource objects, rebuilt by init from the map of ad source keys
 * on the params.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The ad sources made from the app keys registered on the params.
 */
public class AdSourceManager {

    private static final AdSourceManager INSTANCE = new AdSourceManager();

    private final List<AdSource> adSources = new ArrayList<>();

    public static void init(SceneAdParams params) {
        // Cleared first, so a second init replaces the sources instead of adding duplicates; one
        // source is made per map entry, in the map's iteration order.
        INSTANCE.adSources.clear();
        for (Map.Entry<String, String[]> pair : params.getAdSourceKeys().entrySet()) {
            INSTANCE.adSources.add(new AdSource(pair.getKey(), pair.getValue()));
        }
    }

    public static AdSourceManager getInstance() {
        return INSTANCE;
    }

    public List<AdSource> getAdSources() {
        // Returns the live list, which a later init empties and refills.
        return adSources;
    }
}
