/*
 * Contract for starting a WeChat login, and for registering the callback that web-page logins
 * report to.
 */
package com.obraren.sceneadsdk.base.services;

import android.content.Context;

import com.obraren.sceneadsdk.base.beans.wx.IWxCallback;

/**
 * WeChat login.
 */
public interface IWeChatService {
    void callWxLoginAuthorize(Context context, int type, IWxCallback callback);

    void setWebWxLoginCallback(IWxCallback callback);
}
