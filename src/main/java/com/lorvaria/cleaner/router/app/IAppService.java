/*
 * ARouter provider contract that initializes the app from an Application and exposes an app
 * Context.
 */
package com.lorvaria.cleaner.router.app;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IAppService extends IProvider {

    void initApp(Application application);

    Context getAppContext();
}
