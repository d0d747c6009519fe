package unnamed;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * A page told that it was selected, and whether its ad path changed since its last selection.
 */
public interface ScenePageListener {
    void onSelected(SceneAdPath path, boolean pathChanged);
}
