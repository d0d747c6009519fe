/*
 * Tests four city adapters: hot grid, region list, search result and saved cities. Each adapter is
 * hosted in a RecyclerView inside a Robolectric activity and laid out at a fixed size. The test
 * then reads views from bound rows and clicks them. Listeners append strings such as position plus
 * name, or an open or remind prefix, to the shared picked list, which each test compares at the
 * end. Several tests click before any listener is set, to check that the tap neither throws nor is
 * recorded. A reuse helper binds one holder twice, so marks left by the first city would show on
 * the second.
 */
package com.dalvodex.citylib.citymanager.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvodex.citylib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CityInfo;

/** The city lists, each in a RecyclerView as a screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class CityAdaptersTest {
    /**
     * JUnit makes a new instance per test method, so this list starts empty in every test;
     * listener lambdas append to it so the order of taps can be asserted.
     */
    private final List<String> picked = new ArrayList<>();

    /**
     * Any of the three level names may be null, which the region test uses to check which name is
     * shown.
     */
    public static CityInfo city(String first, String second, String third) {
        CityInfo city = new CityInfo();
        city.setFirstLevelName(first);
        city.setSecondLevelName(second);
        city.setThirdLevelName(third);
        return city;
    }

    /**
     * Uses a fresh activity per call, sets the list as its content view and lays it out, so
     * holders for the first positions exist before a test reads them.
     */
    public static RecyclerView host(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        return layout(list);
    }

    /**
     * Runs pending main-looper tasks, then forces a measure and layout at an exact 1080x1920, so
     * visible rows are created and bound without waiting for a window pass; call it again after
     * changing adapter state.
     */
    public static RecyclerView layout(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so this
     * throws NullPointerException for such a row.
     */
    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static View view(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    /**
     * The cast requires the id to name a TextView inside that row.
     */
    public static String text(RecyclerView list, int position, int id) {
        return ((TextView) view(list, position, id)).getText().toString();
    }

    @Test
    public void hotCityGridPicksANewCityAndRefusesAnAddedOne() {
        CityHotAdapter adapter = new CityHotAdapter();
        CityInfo added = city("上海", null, null);
        added.setAdded(true);
        adapter.setCities(Arrays.asList(city("北京", null, null), added));
        RecyclerView list = host(adapter);
        // Tapped before any listener exists: it must not throw, and the final picked list proves
        // it added nothing.
        row(list, 0).performClick();
        adapter.setClickListener((position, name) -> picked.add(position + name));

        assertEquals("北京", text(list, 0, R.id.tv_cityName));
        // The location icon shows on row 0 and is gone on row 1; the reuse test shows it is the
        // position that decides this, not the added flag.
        assertEquals(View.VISIBLE, view(list, 0, R.id.iv_location).getVisibility());
        assertEquals(View.GONE, view(list, 1, R.id.iv_location).getVisibility());
        // The added city raises the refusal toast instead of reaching the listener.
        row(list, 1).performClick();
        assertEquals("当前城市已存在", ShadowToast.getTextOfLatestToast());
        row(list, 0).performClick();
        // "0北京" is the position 0 followed by the name, as the lambda concatenates them.
        assertEquals(Arrays.asList("0北京"), picked);
    }

    /** Binds one row holder to the first position given, then reuses it for the second. */
    private static View reused(RecyclerView.Adapter adapter, int first, int second) {
        RecyclerView list = host(adapter);
        // The holder is created directly with the list as parent and view type 0, so it is not one
        // the list itself is showing.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, first);
        // Second bind on the same holder: anything the first bind set that this bind does not
        // reset would still be visible.
        adapter.onBindViewHolder(holder, second);
        return holder.itemView;
    }

    @Test
    public void aReusedRowShowsOnlyItsOwnCitysMarks() {
        CityInfo added = city("上海", null, null);
        added.setAdded(true);
        List<CityInfo> cities = Arrays.asList(added, city("北京", null, null));
        CityHotAdapter hot = new CityHotAdapter();
        hot.setCities(cities);
        // First bound to the added city at position 0, then to the unadded city at position 1;
        // neither the location icon nor a background may linger.
        View row = reused(hot, 0, 1);
        assertEquals(View.GONE, row.findViewById(R.id.iv_location).getVisibility());
        assertNull(row.getBackground());
        CityProvAdapter regions = new CityProvAdapter();
        regions.setCities(cities);
        assertNull(reused(regions, 0, 1).getBackground());

        // Reverse order here: the weatherless second city is bound first, then the located one,
        // whose area view must be visible again with its first-level name.
        View first = reused(savedCities(), 1, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_area).getVisibility());
        assertEquals("杭州", ((TextView) first.findViewById(R.id.tv_area)).getText().toString());
    }

    @Test
    public void regionListShowsAndPicksTheFirstNameGiven() {
        CityProvAdapter adapter = new CityProvAdapter();
        // Row 0 has only a first-level name, row 1 only second and third, row 2 none at all.
        adapter.setCities(Arrays.asList(city("浙江", null, null), city(null, "杭州", "西湖"), city(null, null, null)));
        adapter.setClickListener((position, name) -> picked.add(position + name));
        RecyclerView list = host(adapter);

        // With the first level null, row 1 falls back to its second-level name.
        assertEquals("杭州", text(list, 1, R.id.tv_cityName));
        assertEquals("", text(list, 2, R.id.tv_cityName));
        // Row 2 shows an empty string and its tap reaches no listener, so only two entries are
        // recorded.
        for (int i = 0; i < 3; i++) row(list, i).performClick();
        assertEquals(Arrays.asList("0浙江", "1杭州"), picked);
    }

    @Test
    public void searchResultShowsEveryLevelAndPicksTheThird() {
        CitySearchAdapter adapter = new CitySearchAdapter();
        // Levels are first 西湖, second 杭州, third 浙江.
        adapter.setCities(Arrays.asList(city("西湖", "杭州", "浙江")));
        RecyclerView list = host(adapter);
        row(list, 0).performClick();
        adapter.setClickListener((position, name) -> picked.add(position + name));

        // All three levels are joined with hyphens in first-second-third order.
        assertEquals("西湖-杭州-浙江", text(list, 0, R.id.tv_cityName));
        row(list, 0).performClick();
        // The tap reports the third-level name, and the earlier tap before the listener added
        // nothing.
        assertEquals(Arrays.asList("0浙江"), picked);
    }

    /**
     * Position 0 has an address, both temperatures and a weather text; position 1 has only a
     * first-level name. Both sit in a resizable ArrayList rather than the fixed-size Arrays.asList
     * view.
     */
    private CityManagerAdapter savedCities() {
        CityInfo located = city("杭州", "西湖", null);
        located.setAddress("文三路");
        located.setMaxTemperature("30");
        located.setMinTemperature("20");
        located.setWeather("晴");
        CityManagerAdapter adapter = new CityManagerAdapter();
        adapter.setCities(new ArrayList<>(Arrays.asList(located, city("上海", null, null))));
        adapter.setItemClickListener(position -> picked.add("open" + position));
        return adapter;
    }

    @Test
    public void savedCitiesShowTodaysWeatherAndOpen() {
        RecyclerView list = host(savedCities());

        assertEquals("文三路", text(list, 0, R.id.tv_address));
        assertEquals("杭州", text(list, 0, R.id.tv_area));
        // Max 30 and min 20 become "30℃ / 20℃", max first.
        assertEquals("30℃ / 20℃", text(list, 0, R.id.tv_temperature));
        assertEquals(View.VISIBLE, view(list, 0, R.id.iv_weather).getVisibility());
        // Outside edit mode the delete icon is gone.
        assertEquals(View.GONE, view(list, 0, R.id.iv_delete).getVisibility());
        // no weather yet for the second city
        assertEquals(View.GONE, view(list, 1, R.id.tv_temperature).getVisibility());
        assertEquals(View.GONE, view(list, 1, R.id.iv_weather).getVisibility());
        // A row tap outside edit mode reports its position with the open prefix.
        row(list, 1).performClick();
        assertEquals(Arrays.asList("open1"), picked);
    }

    @Test
    public void editModeShowsTheControlsAndStopsOpening() {
        CityManagerAdapter adapter = savedCities();
        RecyclerView list = host(adapter);
        // Passing false turns the edit controls on, as the asserts below show.
        adapter.setEditMode(false);
        // Lays the list out again so rows rebind in the new mode.
        layout(list);

        assertEquals(View.GONE, view(list, 0, R.id.tv_temperature).getVisibility());
        // Row 0, the located city, keeps its delete icon INVISIBLE, still taking space, while row
        // 1 shows it.
        assertEquals(View.INVISIBLE, view(list, 0, R.id.iv_delete).getVisibility());
        assertEquals(View.VISIBLE, view(list, 1, R.id.iv_delete).getVisibility());
        assertEquals(View.VISIBLE, view(list, 1, R.id.iv_select).getVisibility());
        assertEquals(View.VISIBLE, view(list, 1, R.id.tv_setremind).getVisibility());
        row(list, 1).performClick();
        // In edit mode a row tap opens nothing.
        assertTrue(picked.isEmpty());
    }

    @Test
    public void remindGoesToTheOneCityPicked() {
        CityManagerAdapter adapter = savedCities();
        RecyclerView list = host(adapter);
        adapter.setEditMode(false);
        layout(list);
        view(list, 0, R.id.tv_setremind).performClick(); // no select listener yet
        adapter.setSelectListener(position -> picked.add("remind" + position));
        // Rebinds so the listener set just now is seen by the rows.
        layout(list);
        view(list, 1, R.id.tv_setremind).performClick();
        layout(list);

        assertTrue(adapter.getSelectionMade());
        assertEquals(Arrays.asList("remind1"), picked);
        // The remind flag stays off on row 0; only the tapped city is chosen.
        assertFalse(adapter.getCityListOrNull().get(0).isRemindSet());
        // Row 1 now shows a different remind text from row 0 and no longer takes clicks.
        assertEquals("已设提醒", text(list, 1, R.id.tv_setremind));
        assertFalse(view(list, 1, R.id.tv_setremind).isClickable());
        assertEquals("设为提醒", text(list, 0, R.id.tv_setremind));
        adapter.setCities(new ArrayList<>());
        // An empty list makes getCityListOrNull return null rather than an empty list.
        assertNull(adapter.getCityListOrNull());
    }
}
