/*
 * Implements CityDao on a RoomDatabase. The delete reuses one pooled prepared statement and runs
 * in a transaction. The search binds the text three times and reads every row into a new CityInfo,
 * then closes the cursor and returns the query to Room's pool.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/** CityDao over the Room database, as Room's generated DAOs work. */
@SuppressWarnings("unchecked")
public final class CityDao_Impl implements CityDao {
  private final RoomDatabase __db;

  /**
   * Compiled once per DAO; acquire and release hand it to one caller at a time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

  public CityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM cityinfo WHERE firstLevelName = ?";
      }
    };
  }

  @Override
  public int deleteByName(final String name) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
    // Binding null keeps the statement valid, but "= NULL" then matches no row and 0 is returned.
    if (name == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, name);
    }
    try {
      __db.beginTransaction();
      try {
        // Returns how many rows were deleted. setTransactionSuccessful comes after the update, so
        // if the update throws, endTransaction rolls back.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement is released even when the update throws, so the next caller can acquire it.
      __preparedStmtOfDeleteByName.release(_stmt);
    }
  }

  @Override
  public List<CityInfo> search(final String text) {
    final String _sql = "SELECT * FROM cityinfo WHERE firstLevelName LIKE '%' || ? || '%'"
        + " OR secondLevelName LIKE '%' || ? || '%' OR thirdLevelName LIKE '%' || ? || '%'";
    // Acquires a pooled query with three argument slots, one per '?' in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Arguments are 1-based, and the same text fills all three slots, so "an" gives '%an%' for
    // each of the three level names.
    for (int _argIndex = 1; _argIndex <= 3; _argIndex++) {
      if (text == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, text);
      }
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list up front to the number of matching rows.
      final List<CityInfo> _result = new ArrayList<CityInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CityInfo _item = new CityInfo();
        // Columns are looked up by name for each row, and a missing column throws
        // IllegalArgumentException.
        _item.setId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
        _item.setFirstLevelName(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "firstLevelName")));
        _item.setSecondLevelName(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "secondLevelName")));
        _item.setThirdLevelName(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "thirdLevelName")));
        _item.setAddress(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "address")));
        _item.setProvince(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "province")));
        _item.setCity(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "city")));
        _item.setDistrict(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "district")));
        _item.setStreet(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "street")));
        _item.setMaxTemperature(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemperature")));
        _item.setMinTemperature(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "minTemperature")));
        _item.setWeather(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "weather")));
        // SQLite stores booleans as integers, so any nonzero value reads as true.
        _item.setAdded(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded")) != 0);
        _item.setRemindSelected(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isRemindSet")) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement returns the query to Room's pool,
      // whether or not the loop threw.
      _cursor.close();
      _statement.release();
    }
  }
}
