/*
 * The table's DDL and its expected schema are kept by hand in two places: createAllTables builds
 * cityinfo from one SQL string, while onValidateSchema rebuilds the same 14 columns as TableInfo
 * objects and compares them with what the open database holds. A mismatch comes back as an invalid
 * result that carries both descriptions. onOpen passes the opened database back to
 * AppDatabase_Impl.
 */
package unnamed;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dalvodex.citylib.database.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room's open delegate for AppDatabase: creates, drops and checks table cityinfo. RoomOpenHelper
 * writes and checks the identity hash that AppDatabase_Impl hands it.
 */
public final class DatabaseCallback extends RoomOpenHelper.Delegate {
  private final AppDatabase_Impl database;

  public DatabaseCallback(AppDatabase_Impl database, int version) {
    super(version);
    this.database = database;
  }

  @Override
  public void createAllTables(SupportSQLiteDatabase db) {
    // IF NOT EXISTS keeps a rerun harmless; any column changed here must also change in
    // onValidateSchema, or validation reports a mismatch.
    db.execSQL("CREATE TABLE IF NOT EXISTS `cityinfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `firstLevelName` TEXT, `secondLevelName` TEXT, `thirdLevelName` TEXT, `address` TEXT, `province` TEXT, `city` TEXT, `district` TEXT, `street` TEXT, `maxTemperature` TEXT, `minTemperature` TEXT, `weather` TEXT, `isAdded` INTEGER NOT NULL, `isRemindSet` INTEGER NOT NULL)");
  }

  @Override
  public void dropAllTables(SupportSQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS `cityinfo`");
  }

  @Override
  public void onCreate(SupportSQLiteDatabase db) {
  }

  @Override
  public void onOpen(SupportSQLiteDatabase db) {
    AppDatabase_Impl.onOpen(database, db);
  }

  @Override
  public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
    final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(14);
    // id is the only primary-key column (key position 1) and is NOT NULL; the 11 TEXT columns
    // below are nullable with position 0, giving 1 + 11 + 2 = 14 entries.
    _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    for (String _text : new String[] {"firstLevelName", "secondLevelName", "thirdLevelName", "address", "province", "city", "district", "street", "maxTemperature", "minTemperature", "weather"}) {
      _columns.put(_text, new TableInfo.Column(_text, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    }
    // The two flags are INTEGER NOT NULL with no key position, matching the CREATE statement.
    _columns.put("isAdded", new TableInfo.Column("isAdded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columns.put("isRemindSet", new TableInfo.Column("isRemindSet", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final TableInfo _info = new TableInfo("cityinfo", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    // Reads the live schema; TableInfo.equals compares the table name and columns, plus the empty
    // foreign-key and index sets.
    final TableInfo _existing = TableInfo.read(db, "cityinfo");
    if (!_info.equals(_existing)) {
      // The message holds both the expected and the found table, so the failure shows which
      // columns differ.
      return new RoomOpenHelper.ValidationResult(false, "cityinfo(unnamed.CityInfo).\n Expected:\n" + _info + "\n Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
