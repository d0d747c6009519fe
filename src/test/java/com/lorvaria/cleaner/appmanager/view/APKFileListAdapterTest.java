/*
 * Tests row selection in an APK file adapter with two files and one folder. A callback appends the
 * boolean the adapter reports on each selection change. Each tap clicks a laid-out row, then
 * drains the looper so the adapter's updates settle before counts are read.
 */
package com.lorvaria.cleaner.appmanager.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.APKFileListAdapter;

/** Rows: 0 files header, 1-2 files, 3 folders header, 4 folder. */
@RunWith(RobolectricTestRunner.class)
public class APKFileListAdapterTest {
    /**
     * Receives the boolean passed on each change; tests compare the whole sequence.
     */
    private final List<Boolean> changes = new ArrayList<>();
    private APKFileListAdapter adapter;
    private RecyclerView list;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = new APKFileListAdapter(Arrays.asList(new File("/a.apk"), new File("/b.apk")), Arrays.asList(new File("/apks")), changes::add);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();
    }

    private void tap(int row) {
        // getChildAt indexes laid-out children, which match adapter positions only while the list
        // is unscrolled, as here.
        list.getChildAt(row).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tapOnRowTicksFile() {
        tap(2);
        assertEquals(1, adapter.getSelectedFileCount());
        assertEquals(Arrays.asList(true), changes);
    }

    @Test
    public void filesHeaderSelectsAllFilesThenClearsThem() {
        tap(1);
        // After one file is ticked, the files header selects both files rather than clearing the
        // one.
        tap(0);
        assertEquals(2, adapter.getSelectedFileCount());
        tap(0);
        assertEquals(0, adapter.getSelectedFileCount());
        // One value per change: the single file tap gave true, and each header tap gave false.
        assertEquals(Arrays.asList(true, false, false), changes);
    }

    @Test
    public void foldersHeaderSelectsAllFoldersThenClearsThem() {
        tap(3);
        assertEquals(1, adapter.getSelectedFolderCount());
        // Selecting folders leaves the file count at zero; the two are counted apart.
        assertEquals(0, adapter.getSelectedFileCount());
        tap(3);
        assertEquals(0, adapter.getSelectedFolderCount());
    }
}
