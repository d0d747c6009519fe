/*
 * Drives the junk-clean adapters through real views: an expandable type list backed by a
 * group-to-children map, and a second-level recycler list. Taps on check boxes and rows open
 * per-item dialogs. The tests then check choose state, removal from the shared lists, file
 * deletion, the app-details intent and the white list. Each test rebuilds the fixtures, but the
 * white list kept by JunkCleanWhiteListManager is reached through getInstance and may carry
 * entries between tests.
 */
package com.lorvaria.cleaner.junkclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.junkclean.bean.JunkCleanInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.JunkCleanSecondItemAdapter;
import unnamed.JunkCleanTypeListAdapter;
import unnamed.JunkCleanWhiteListManager;

/** Type list rows: 0 memory group, 1 app a, 2 empty app b, 3 big-file group (scanning), 4 file. */
@RunWith(RobolectricTestRunner.class)
public class JunkCleanAdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ExpandableListView list = new ExpandableListView(activity);
    /**
     * The two memory children differ only in size: a has 100 and b has 0, which is what makes b
     * impossible to choose.
     */
    private final JunkCleanInfo memory = new JunkCleanInfo(IJunkType.MEMORY, "Memory", null, null, 100);
    private final JunkCleanInfo a = new JunkCleanInfo(IJunkType.MEMORY, "A", "com.example.a", null, 100);
    private final JunkCleanInfo b = new JunkCleanInfo(IJunkType.MEMORY, "B", "com.example.b", null, 0);
    private final JunkCleanInfo bigFiles = new JunkCleanInfo(IJunkType.BIG_FILE, "Big files", null, null, 10);
    /**
     * Shared with the adapter, so removals the adapter makes on the children lists are visible to
     * the assertions.
     */
    private final Map<JunkCleanInfo, List<JunkCleanInfo>> children = new HashMap<>();
    private JunkCleanInfo file;

    @Before
    public void setUp() throws Exception {
        // A real temporary file, so the test that deletes the file item can check that the path is
        // really gone from disk.
        file = new JunkCleanInfo(IJunkType.BIG_FILE, "junk.log", null, File.createTempFile("junk", ".log").getPath(), 10);
        // Only the memory group is marked as finished scanning. The big-file group stays in its
        // scanning state, which is why its group tick has no effect in the tests.
        memory.setScanFinish(true);
        children.put(memory, new ArrayList<>(Arrays.asList(a, b)));
        children.put(bigFiles, new ArrayList<>(Arrays.asList(file)));
        list.setAdapter(new JunkCleanTypeListAdapter(activity, Arrays.asList(memory, bigFiles), children));
        // Both groups are expanded, so the list lays out the five rows described on the class: 0
        // group, 1 a, 2 b, 3 group, 4 file.
        list.expandGroup(0);
        list.expandGroup(1);
        show(list);
    }

    private void show(View view) {
        activity.setContentView(view);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The row index is the position among the list's laid-out children, so it matches the row
     * numbers only while every row is on screen.
     */
    private void tapCheck(int row) {
        list.getChildAt(row).findViewById(R.id.junk_item_check).performClick();
    }

    /**
     * Taps a row, presses one button in the dialog the row opened, then idles the looper so posted
     * dismissal work runs. Every button is expected to close the dialog.
     */
    private Dialog openDialogAndTap(ViewGroup list, int row, int button) {
        list.getChildAt(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void groupTickChoosesItsItemsThenClearsThem() {
        // The first tick on the memory group chooses a and the group but skips b, whose size is 0.
        // The second tick clears them. The big-file group is still scanning, so ticking row 3
        // leaves its file unchosen.
        tapCheck(0);
        assertTrue(a.isChoosed() && memory.isChoosed());
        assertFalse(b.isChoosed());
        tapCheck(0);
        assertFalse(a.isChoosed());
        tapCheck(3);
        assertFalse(file.isChoosed());
    }

    @Test
    public void itemTickChoosesItemWithContentOnly() {
        // Ticking each child directly gives the same result as the group tick: a is chosen, and b
        // is refused because it has no content.
        tapCheck(1);
        tapCheck(2);
        assertTrue(a.isChoosed());
        assertFalse(b.isChoosed());
    }

    @Test
    public void cancelClosesDialogAndKeepsItem() {
        openDialogAndTap(list, 1, R.id.junk_dialog_cancel);
        assertEquals(Arrays.asList(a, b), children.get(memory));
    }

    @Test
    public void cleanRemovesMemoryItem() {
        openDialogAndTap(list, 1, R.id.junk_dialog_clean);
        assertEquals(Arrays.asList(b), children.get(memory));
    }

    @Test
    public void confirmDeletesFileItem() {
        // On a file row the dialog hides its add button. Pressing clean deletes the file from disk
        // and removes the item from its group's list.
        Dialog dialog = openDialogAndTap(list, 4, R.id.junk_dialog_clean);
        assertEquals(View.GONE, dialog.findViewById(R.id.junk_dialog_add).getVisibility());
        assertFalse(new File(file.getPath()).exists());
        assertTrue(children.get(bigFiles).isEmpty());
    }

    @Test
    public void detailsOpensSystemAppDetails() {
        openDialogAndTap(list, 1, R.id.junk_dialog_details);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The data string carries the item's package name in the package: scheme that the system
        // app-details screen expects.
        assertEquals("package:com.example.a", intent.getDataString());
    }

    @Test
    public void whiteListedAppLeavesTheListForGood() {
        openDialogAndTap(list, 1, R.id.junk_dialog_add);
        assertEquals(activity.getString(R.string.junk_clean_dialog_add_success_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(b), children.get(memory));
        // Putting a back and building a fresh adapter over the same map drops it again. This shows
        // the white list is applied when an adapter is built, not only when the dialog is used.
        children.get(memory).add(a);
        new JunkCleanTypeListAdapter(activity, Arrays.asList(memory), children);
        assertEquals(Arrays.asList(b), children.get(memory));
    }

    @Test
    public void secondLevelDialogCancelsCleansAndWhiteListsForGood() {
        List<JunkCleanInfo> items = new ArrayList<>(Arrays.asList(a, b));
        RecyclerView second = new RecyclerView(activity);
        second.setLayoutManager(new LinearLayoutManager(activity));
        second.setAdapter(new JunkCleanSecondItemAdapter(activity, items));
        show(second);
        // All three buttons act on row 0. Cancel leaves a there, clean removes a, and add then
        // acts on b, which has moved up to row 0. So b is white-listed and a is not.
        for (int button : new int[] {R.id.junk_dialog_cancel, R.id.junk_dialog_clean, R.id.junk_dialog_add}) {
            openDialogAndTap(second, 0, button);
        }
        assertTrue(items.isEmpty());
        assertFalse(JunkCleanWhiteListManager.getInstance(activity).contains("com.example.a"));
        assertTrue(JunkCleanWhiteListManager.getInstance(activity).contains("com.example.b"));
        // A fresh adapter over a and b keeps only one item, because b is now on the white list.
        assertEquals(1, new JunkCleanSecondItemAdapter(activity, new ArrayList<>(Arrays.asList(a, b))).getItemCount());
    }
}
