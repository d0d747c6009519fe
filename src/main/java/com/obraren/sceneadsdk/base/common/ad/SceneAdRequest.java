package com.obraren.sceneadsdk.base.common.ad;

/**
 * An ad request for one scene (ad position) id.
 */
public class SceneAdRequest {

    private final String sceneAdId;

    public SceneAdRequest(String sceneAdId) {
        this.sceneAdId = sceneAdId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }
}
