package com.lorvaria.cleaner.application;

import androidx.lifecycle.ViewModelProvider;

import com.obraren.sceneadsdk.adcore.core.MdidInfo;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Robolectric starts this in place of CleanerApplication (by its name). Each test is a new
 * process, so the SDK's process-wide state, and lifecycle's one view-model factory (which holds
 * the first Application), are emptied before the app's own start runs.
 */
public class TestCleanerApplication extends CleanerApplication {

    @Override
    public void onCreate() {
        newProcess();
        super.onCreate();
    }

    /** The SDK as in a process that has not started it yet. */
    public static void newProcess() {
        try {
            for (Field field : SceneAdSdk.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, field.getType() == boolean.class ? false : field.getType() == MdidInfo.class ? new MdidInfo() : null);
                }
            }
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
