package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.room.Room;

import com.dalvodex.citylib.database.AppDatabase;

/** The saved cities: owns the Room AppDatabase and runs its work off the main thread. */
public class CityDataManager {
    private static CityDataManager instance;
    private final Context context;
    final AppDatabase database;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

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
}
