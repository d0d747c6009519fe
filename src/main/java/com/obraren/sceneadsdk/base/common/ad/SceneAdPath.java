package com.obraren.sceneadsdk.base.common.ad;

import lombok.Data;

/**
 * Where in the host a page or ad sits: its first and second level.
 */
@Data
public class SceneAdPath {
    private String firstLevel;
    private String secondLevel;

    public SceneAdPath() {
    }

    /** A copy of the path; an empty one for null. */
    public SceneAdPath(SceneAdPath path) {
        if (path != null) {
            firstLevel = path.firstLevel;
            secondLevel = path.secondLevel;
        }
    }
}
