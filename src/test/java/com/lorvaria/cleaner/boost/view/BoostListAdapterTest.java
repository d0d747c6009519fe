/*
 * Checks that tapping the first app row ticks only its checkbox, and that the tick is still shown
 * after a full rebind.
 */
package com.lorvaria.cleaner.boost.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import unnamed.BoostListAdapter;

@RunWith(RobolectricTestRunner.class)
public class BoostListAdapterTest {

    private static CheckBox box(RecyclerView list, int row) {
        // Reads rows by child index, so the list must be unscrolled.
        return list.getChildAt(row).findViewById(R.id.item_select);
    }

    @Test
    public void tapOnRowTicksAppAndTheTickStays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApplicationInfo app = activity.getApplicationInfo();
        // The second entry is a copy made by ApplicationInfo's copy constructor, so the two rows
        // hold distinct objects.
        BoostListAdapter adapter = new BoostListAdapter(Arrays.asList(app, new ApplicationInfo(app)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();

        list.getChildAt(0).performClick();
        // Rebinding every row shows whether the tick is kept in the adapter's state rather than
        // only in the checkbox view.
        adapter.notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        assertTrue(box(list, 0).isChecked());
        assertFalse(box(list, 1).isChecked());
    }
}
