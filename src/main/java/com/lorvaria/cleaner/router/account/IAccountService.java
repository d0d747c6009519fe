/*
 * Account service contract resolved through ARouter as an IProvider: opening the account page with
 * an auth callback, login from an activity with an entrance label, logout, token and user-id
 * access, get, set and refresh of user info, and registering login listeners.
 */
package com.lorvaria.cleaner.router.account;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lorvaria.cleaner.account.UserInfoBean;

import unnamed.AccountListener;
import unnamed.AuthCallback;
import unnamed.LoginCallback;

public interface IAccountService extends IProvider {

    void openAccountPage(Context context, AuthCallback callback);

    void setToken(String token);

    String getUserId();

    String getToken();

    void logout();

    void refreshUserInfo();

    UserInfoBean getUserInfo();

    void setUserInfo(UserInfoBean bean);

    void login(Activity activity, String activityEntrance, LoginCallback loginCallback);

    void addLoginListener(AccountListener listener);
}
