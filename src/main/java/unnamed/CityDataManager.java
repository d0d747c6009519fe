package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dalvodex.citylib.database.AppDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The saved cities: owns the Room AppDatabase and runs its work off the main thread. */
public class CityDataManager {
    private static CityDataManager instance;
    private final Context context;
    final AppDatabase database;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CityDataCallback callback;

    private CityDataManager(Context context) {
        this.context = context;
        database = Room.databaseBuilder(context, AppDatabase.class, "city.db").build();
    }

    /** One manager per application. */
    public static synchronized CityDataManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new CityDataManager(app);
        }
        return instance;
    }

    /** Deletes the stored cities of that first-level name, then runs the callback on the main thread. */
    public void removeCity(String name, CityRemoveCallback callback) {
        database.getQueryExecutor().execute(() -> {
            database.getCityDao().deleteByName(name);
            mainHandler.post(callback);
        });
    }

    /** The page told of the city picked for the lock screen. */
    public void setCallback(CityDataCallback callback) {
        this.callback = callback;
    }

    public void selectCity(CityInfo city) {
        if (callback != null) {
            callback.onCity(city);
        }
    }

    /** Hands the lock screen's city name (AppSettings) to the callback. */
    public void request(ImageLoadCallback callback) {
        callback.onCity(AppSettings.getCity());
    }

    /**
     * The stored cities whose province, city or district name holds the text. The store takes the
     * bundled region list (assets/cities.csv, "province,city,district" a line) when it has none.
     */
    public List<CityInfo> search(String text) {
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        try (Cursor cursor = db.query("SELECT COUNT(*) FROM cityinfo WHERE thirdLevelName IS NOT NULL")) {
            if (cursor.moveToFirst() && cursor.getInt(0) == 0) {
                importRegions(db);
            }
        }
        return database.getCityDao().search(text);
    }

    private void importRegions(SupportSQLiteDatabase db) {
        db.beginTransaction();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("cities.csv"), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] names = line.split(",");
                db.execSQL("INSERT INTO cityinfo (firstLevelName, secondLevelName, thirdLevelName, province, city, district,"
                        + " isAdded, isRemindSet) VALUES (?, ?, ?, ?, ?, ?, 0, 0)",
                        new Object[] {names[0], names[1], names[2], names[0], names[1], names[2]});
            }
            db.setTransactionSuccessful();
        } catch (IOException e) {
            Log.w("CityDataManager", "no region list", e);
        } finally {
            db.endTransaction();
        }
    }
}
