/*
 * Drives two confirm dialogs through their navigation buttons. The APK dialog pages through three
 * files and must stop at the last and first pages. The uninstall dialog lists forty app entries
 * and must jump to either end of its list.
 */
package com.lorvaria.cleaner.appmanager.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvaria.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CleanAPKConfirmDialog;
import unnamed.UninstallConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogsTest {
    /**
     * Built per test instance, so each test method gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void apkPagesTurnWithinBounds() {
        CleanAPKConfirmDialog dialog = new CleanAPKConfirmDialog(activity, Arrays.asList(new File("a.apk"), new File("b.apk"), new File("c.apk")));
        dialog.show();
        for (int i = 0; i < 3; i++) {
            // Three taps from page 0 would reach index 3 if unbounded; the assert expects 2, the
            // last page.
            dialog.findViewById(R.id.apk_next).performClick();
        }
        assertEquals(2, CleanAPKConfirmDialog.getViewPager(dialog).getCurrentItem());
        dialog.findViewById(R.id.apk_prev).performClick();
        assertEquals(1, CleanAPKConfirmDialog.getViewPager(dialog).getCurrentItem());
        dialog.findViewById(R.id.apk_prev).performClick();
        // Two back taps from page 1 would reach -1 if unbounded; the page must stop at 0.
        dialog.findViewById(R.id.apk_prev).performClick();
        assertEquals(0, CleanAPKConfirmDialog.getViewPager(dialog).getCurrentItem());
    }

    @Test
    public void uninstallListJumpsToLastAndFirst() {
        List<ApplicationInfo> apps = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            // Forty rows, so 39 is the last adapter position.
            apps.add(activity.getApplicationInfo());
        }
        UninstallConfirmDialog dialog = new UninstallConfirmDialog(activity, apps);
        dialog.show();
        // Drains the looper so the list is laid out before its layout manager is queried.
        ShadowLooper.idleMainLooper();
        LinearLayoutManager layout = (LinearLayoutManager) UninstallConfirmDialog.getRecyclerView(dialog).getLayoutManager();

        dialog.findViewById(R.id.uninstall_to_bottom).performClick();
        // The jump is checked only after the next looper pass lets the scroll settle.
        ShadowLooper.idleMainLooper();
        assertEquals(39, layout.findLastVisibleItemPosition());
        dialog.findViewById(R.id.uninstall_to_top).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, layout.findFirstVisibleItemPosition());
    }
}
