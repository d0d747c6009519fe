/*
 * Tests the location settings page and the city search page. The first test feeds a geocoded
 * address through SuoPingActivityTest.locate and checks the address title, then the switch, whose
 * off state is kept in LocationSettings and shown again by a new page instance, and finally the
 * bottom bar, which opens the search page. The second test types into the search box, waits for
 * the result list and picks a row, which finishes the search page and updates the title of the
 * settings page that is still open.
 */
package com.oppo.wallpaper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.LocationSettings;

@RunWith(RobolectricTestRunner.class)
public class LocationSettingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static String title(LocationSettingActivity activity) {
        return ((TextView) activity.findViewById(R.id.lockscreen_loction_get_title)).getText().toString();
    }

    /** Types the text and waits for that many cities to be listed. */
    private static RecyclerView search(LocationSearchActivity activity, String text, int count) throws Exception {
        ((EditText) activity.findViewById(R.id.edtSearch)).setText(text);
        RecyclerView list = activity.findViewById(R.id.recycle_keyword);
        // Polls up to about three seconds until the adapter holds the expected number of rows; the
        // assertion after it reports the actual count when the wait runs out.
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void showsTheLocatedAddressAndSwitchesLocation() throws Exception {
        // The fine location permission is granted before any page starts, so the location updates
        // that locate simulates can be delivered.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(SuoPingActivity.class).setup();
        LocationSettingActivity settings = Robolectric.buildActivity(LocationSettingActivity.class).setup().get();
        SuoPingActivityTest.locate("浙江省", "杭州市", "西湖区");
        // The title joins province, city and district with no separator.
        assertEquals("浙江省杭州市西湖区", title(settings));

        ImageView locationSwitch = settings.findViewById(R.id.lockscreen_switch_iv);
        locationSwitch.performClick();
        // A single click from the default state turns the switch off.
        assertFalse(LocationSettings.INSTANCE.getEnabled());
        assertEquals(R.drawable.icon_location_close, shadowOf(locationSwitch.getDrawable()).getCreatedFromResId());
        // A freshly built page shows the off icon, so the state is read from LocationSettings and
        // not kept in the first page.
        LocationSettingActivity reopened = Robolectric.buildActivity(LocationSettingActivity.class).setup().get();
        ImageView shownSwitch = reopened.findViewById(R.id.lockscreen_switch_iv);
        assertEquals(R.drawable.icon_location_close, shadowOf(shownSwitch.getDrawable()).getCreatedFromResId());
        settings.findViewById(R.id.view_bottom_bg).performClick();
        assertEquals(LocationSearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void typingACityListsItsMatchesAndPickingOneSetsIt() throws Exception {
        LocationSettingActivity settings = Robolectric.buildActivity(LocationSettingActivity.class).setup().get();
        LocationSearchActivity activity = Robolectric.buildActivity(LocationSearchActivity.class).setup().get();
        RecyclerView list = search(activity, "杭州", 2);
        // A search row joins the same three parts with hyphens.
        assertEquals("浙江省-杭州市-西湖区", ((TextView) list.getChildAt(0)).getText().toString());
        // A name with no match empties the list down to zero rows.
        search(activity, "巴黎", 0);

        // Clicking the first of the two matches sets the picked city on the settings page and
        // closes the search page.
        search(activity, "朝阳", 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals("北京市北京市朝阳区", title(settings));
    }
}
