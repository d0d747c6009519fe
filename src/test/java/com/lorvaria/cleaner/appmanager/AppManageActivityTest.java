/*
 * Checks three things about the uninstall entry and the app-manager screen. Clicking the entry
 * view starts the app-manager activity and raises its static refresh flag. Starting that activity
 * clears the flag. Tapping the first row of its list ticks that row's checkbox.
 */
package com.lorvaria.cleaner.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.UninstallViewDelegate;

@RunWith(RobolectricTestRunner.class)
public class AppManageActivityTest {

    @Test
    public void uninstallEntryOpensAppManagerThatLoadsAnew() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View entry = new View(activity);
        // The delegate is kept only for its effect on the view, which makes the later click start
        // the activity.
        new UninstallViewDelegate(entry);
        // Cleared first, so the true seen after the click must come from the click.
        AppManageActivity.needRefresh = false;

        entry.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppManageActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(AppManageActivity.needRefresh);
        // Building the activity from the started intent is expected to clear the flag.
        Robolectric.buildActivity(AppManageActivity.class, started).setup();
        assertFalse(AppManageActivity.needRefresh);
    }

    @Test
    public void tapOnRowTicksInstalledApp() {
        AppManageActivity activity = Robolectric.buildActivity(AppManageActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Takes the list as the first child of the content frame, so the RecyclerView must be the
        // layout's root.
        RecyclerView apps = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        apps.getChildAt(0).performClick();
        assertTrue(((CheckBox) apps.getChildAt(0).findViewById(R.id.item_select)).isChecked());
    }
}
