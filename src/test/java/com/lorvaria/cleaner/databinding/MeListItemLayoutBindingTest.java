/*
 * Inflates the data-bound row layout, binds one item and checks the title, tag, hidden view and
 * icon. It then checks that tapping the row starts the activity named by the item's action.
 */
package com.lorvaria.cleaner.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.main.data.MeListItem;
import com.lorvaria.cleaner.resultpage.PgResultPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeListItemLayoutBindingTest {

    @Test
    public void rowShowsItsItemAndATapOpensItsAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MeListItemLayoutBinding binding = MeListItemLayoutBinding.inflate(LayoutInflater.from(activity));
        MeListItem item = new MeListItem();
        item.setTitle("我要反馈");
        item.setTitleTag("立即修复");
        item.setImg(R.drawable.icon_enter_boost_normal);
        item.setShow(false);
        item.setAction("/resultpage/PgResultPageActivity?source=我的页");
        binding.setItem(item);
        // Data binding applies values lazily; this forces them now so the views can be read.
        binding.executePendingBindings();

        assertEquals("我要反馈", binding.titleText.getText().toString());
        ViewGroup row = (ViewGroup) binding.getRoot();
        // The tag text and the hidden view are found by child index, so reordering the row's
        // children breaks these asserts.
        assertEquals("立即修复", ((TextView) row.getChildAt(2)).getText().toString());
        // setShow(false) is expected to hide child 3.
        assertEquals(View.GONE, row.getChildAt(3).getVisibility());
        assertNotNull(binding.iconImage.getDrawable());
        // The action path must resolve to the result-page activity, checked through the
        // application's record of started activities.
        binding.getRoot().performClick();
        assertEquals(PgResultPageActivity.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
