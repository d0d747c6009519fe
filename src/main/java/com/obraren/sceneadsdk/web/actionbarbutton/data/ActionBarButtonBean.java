package com.obraren.sceneadsdk.web.actionbarbutton.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * A web page's action-bar button: its title, the page it launches, and a red dot that stays
 * cleared once the button was tapped.
 */
public class ActionBarButtonBean {

    private final String title;
    private final String launch;
    private final boolean redPoint;

    public ActionBarButtonBean(String title, String launch, boolean redPoint) {
        this.title = title;
        this.launch = launch;
        this.redPoint = redPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getLaunch() {
        return launch;
    }

    public boolean hasRedPoint() {
        return redPoint && !clearedRedPoints().getBoolean(launch, false);
    }

    public void clearRedPoint() {
        clearedRedPoints().edit().putBoolean(launch, true).apply();
    }

    private static SharedPreferences clearedRedPoints() {
        return SceneAdSdk.getApplication().getSharedPreferences("scenesdk_action_bar_red_point", Context.MODE_PRIVATE);
    }
}
