/*
 * Exercises the Room database that the CityDataManager singleton holds, writing and reading
 * "cityinfo" rows with raw SQL through its open helper so the checks do not depend on the DAO. One
 * test deletes a city with CityManagerAdapter's row button and waits until both the adapter list
 * and the table have lost it. The other pins the stored schema hash, checks that the DAO is one
 * cached instance, and checks that clearing the tables is refused on the main thread but works on
 * another thread. The adapter is built and hosted with helpers from CityAdaptersTest.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dalvodex.citylib.R;
import com.dalvodex.citylib.citymanager.adapter.CityManagerAdapter;
import com.dalvodex.citylib.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import static com.dalvodex.citylib.citymanager.adapter.CityAdaptersTest.city;
import static com.dalvodex.citylib.citymanager.adapter.CityAdaptersTest.host;
import static com.dalvodex.citylib.citymanager.adapter.CityAdaptersTest.view;

/** The Room store of the saved cities, as CityDataManager opens it. */
@RunWith(RobolectricTestRunner.class)
public class CityDataManagerTest {

    /**
     * Reads the singleton's database field directly from the same package.
     */
    private final AppDatabase database = CityDataManager.getInstance(RuntimeEnvironment.getApplication()).database;
    private final SupportSQLiteDatabase sql = database.getOpenHelper().getWritableDatabase();

    /**
     * Inserts each name as a row marked added with no reminder, one row per name, in argument
     * order.
     */
    private void store(String... names) {
        for (String name : names) {
            ContentValues values = new ContentValues();
            values.put("firstLevelName", name);
            values.put("isAdded", 1);
            values.put("isRemindSet", 0);
            sql.insert("cityinfo", SQLiteDatabase.CONFLICT_NONE, values);
        }
    }

    private String stored() {
        StringBuilder names = new StringBuilder();
        // Returns the names in id order, separated by spaces.
        try (Cursor cursor = sql.query("SELECT firstLevelName FROM cityinfo ORDER BY id")) {
            while (cursor.moveToNext()) names.append(cursor.getString(0)).append(' ');
        }
        // trim drops the trailing space, and an empty table gives "".
        return names.toString().trim();
    }

    @Test
    public void deleteRemovesTheCityFromStoreAndList() throws Exception {
        store("杭州", "上海");
        CityManagerAdapter adapter = new CityManagerAdapter();
        adapter.setCities(new ArrayList<>(Arrays.asList(city("杭州", null, null), city("上海", null, null))));
        adapter.setEditMode(false);
        RecyclerView list = host(adapter);
        // Deletes the second row, 上海, through its button.
        view(list, 1, R.id.iv_delete).performClick();
        // The delete completes asynchronously, so this polls up to 500 times at 10 ms, about five
        // seconds, while the list still has two rows.
        for (int i = 0; i < 500 && adapter.getItemCount() == 2; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(1, adapter.getItemCount());
        assertEquals("杭州", adapter.getCityListOrNull().get(0).getFirstLevelName());
        // Only 杭州 remains, both in the list and in the table.
        assertEquals("杭州", stored());
    }

    @Test
    public void storeKeepsItsSchemaAndClearsOffTheMainThread() throws Exception {
        store("杭州", "上海");
        // Room keeps a hash of its schema in room_master_table; the value is pinned, so a change
        // to the entities fails here.
        try (Cursor cursor = sql.query("SELECT identity_hash FROM room_master_table")) {
            cursor.moveToFirst();
            assertEquals("a8195cccbea76e37f5974170f0562059", cursor.getString(0));
        }
        // getCityDao must return the same DAO instance on each call.
        assertSame(database.getCityDao(), database.getCityDao());
        try {
            // On the main thread Room's clearAllTables throws IllegalStateException, and both rows
            // stay in the table.
            database.clearAllTables();
            fail("cleared on the main thread");
        } catch (IllegalStateException expected) {
            assertEquals("杭州 上海", stored());
        }
        // On a worker thread the clear goes through; join waits for it before the table is read.
        Thread worker = new Thread(database::clearAllTables);
        worker.start();
        worker.join();
        assertEquals("", stored());
    }
}
