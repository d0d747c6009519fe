/*
 * Concrete Room database that builds the SQLite open helper, tracks table changes and hands out
 * the DAO. createOpenHelper wraps a RoomOpenHelper driven by DatabaseCallback, which passes the
 * opened database back through the static onOpen so the invalidation tracker can start. getCityDao
 * lazily builds one shared CityDao_Impl. clearAllTables empties cityinfo and then compacts the
 * file.
 */
package com.dalvodex.citylib.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import unnamed.CityDao;
import unnamed.CityDao_Impl;
import unnamed.DatabaseCallback;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unlocked read in getCityDao sees a fully built instance once another
   * thread has set it.
   */
  private volatile CityDao _cityDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema identity hash and legacy hash for version 1
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new DatabaseCallback(this, 1),
        "a8195cccbea76e37f5974170f0562059", "add2ee5f81e4dc1394a9bffbc8f65b49");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The concrete helper comes from the factory held in the configuration, so the SQLite
    // implementation chosen when the database was built is kept; the name set above decides which
    // database file is opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views, so only
    // cityinfo is observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cityinfo");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread because the delete, checkpoint and VACUUM all
    // block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cityinfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletes into the main file
      // and VACUUM then shrinks it. SQLite refuses VACUUM inside a transaction, so the
      // inTransaction check skips it while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /** Lets the open delegate, DatabaseCallback, hand over the opened database. */
  public static void onOpen(AppDatabase_Impl database, SupportSQLiteDatabase db) {
    // The database is stored before the tracker is initialised, so the tracker and later queries
    // on this instance use this connection.
    database.mDatabase = db;
    database.internalInitInvalidationTracker(db);
  }

  @Override
  public CityDao getCityDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock, and the second
    // null check under the lock stops two threads from each creating one.
    if (_cityDao != null) {
      return _cityDao;
    } else {
      synchronized(this) {
        if(_cityDao == null) {
          _cityDao = new CityDao_Impl(this);
        }
        return _cityDao;
      }
    }
  }
}
