package com.obraren.sceneadsdk.web.actionbarbutton.data;

import java.util.List;

/**
 * The buttons of a web page's action bar, in order.
 */
public class ActionBarButtonData {

    private final List<ActionBarButtonBean> buttons;

    public ActionBarButtonData(List<ActionBarButtonBean> buttons) {
        this.buttons = buttons;
    }

    public List<ActionBarButtonBean> getButtons() {
        return buttons;
    }
}
