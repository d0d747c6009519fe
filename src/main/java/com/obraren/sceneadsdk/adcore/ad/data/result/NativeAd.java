package com.obraren.sceneadsdk.adcore.ad.data.result;

/**
 * The material of one loaded native ad; T is the ad network's own data type.
 */
public class NativeAd<T> {

    private final String title;
    private final String description;

    public NativeAd(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
