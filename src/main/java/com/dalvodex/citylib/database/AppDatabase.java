/*
 * Declares the Room database for the city library: one entity table, CityInfo, at schema version 1
 * with no exported schema, reached through its CityDao accessor.
 */
package com.dalvodex.citylib.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.CityDao;
import unnamed.CityInfo;

@Database(entities = {CityInfo.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    abstract public CityDao getCityDao();
}
