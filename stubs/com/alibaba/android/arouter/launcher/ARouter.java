/*
 * Keeps one shared router whose route table maps @Route paths to activity classes, filled by init
 * from the manifest's activities; navigation starts a mapped class with a postcard's extras, and
 * inject copies intent extras into @Autowired fields by reflection.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ARouter, whose real routes come from scanning the APK's dex or from a Gradle
 * plugin, neither of which exists here. init registers the @Route path of each activity in the
 * manifest; navigation starts the path's activity with the postcard's extras, and an unknown path
 * only logs; inject fills an activity's @Autowired fields from its intent extras.
 */
public final class ARouter {

    private static final ARouter INSTANCE = new ARouter();

    private final Map<String, Class<?>> routes = new HashMap<>();
    private Application application;

    /**
     * Returns the instance even before init has run, unlike ARouter, which throws until init is
     * called.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public static void init(Application application) {
        INSTANCE.application = application;
        INSTANCE.routes.clear();
        try {
            ActivityInfo[] activities = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities != null ? activities : new ActivityInfo[0]) {
                Class<?> type = Class.forName(info.name, false, application.getClassLoader());
                Route route = type.getAnnotation(Route.class);
                if (route != null) {
                    INSTANCE.routes.put(route.path(), type);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            Log.w("ARouter", "routes not read", e);
        }
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public void navigation(Postcard postcard) {
        Class<?> type = routes.get(postcard.getPath());
        if (type == null) {
            Log.w("ARouter", "no route for " + postcard.getPath());
            return;
        }
        application.startActivity(new Intent(application, type).putExtras(postcard.getExtras())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void inject(Object target) {
        Bundle extras = target instanceof Activity ? ((Activity) target).getIntent().getExtras() : null;
        if (extras == null) {
            return;
        }
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                Autowired autowired = field.getAnnotation(Autowired.class);
                String key = autowired == null ? null : autowired.name().isEmpty() ? field.getName() : autowired.name();
                if (key != null && extras.containsKey(key)) {
                    try {
                        field.setAccessible(true);
                        field.set(target, extras.get(key));
                    } catch (IllegalAccessException e) {
                        Log.w("ARouter", "can't set " + key, e);
                    }
                }
            }
        }
    }
}
