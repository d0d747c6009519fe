package com.obraren.sceneadsdk.base.beans.wx;

/**
 * Receives a login's result, null when it failed.
 */
public interface IWxCallback {
    void loginCallback(WxUserLoginResult result);
}
