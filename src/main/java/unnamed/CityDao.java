package unnamed;

import androidx.room.Dao;
import androidx.room.Query;

/** Queries on table cityinfo. */
@Dao
public interface CityDao {

    @Query("DELETE FROM cityinfo WHERE firstLevelName = :name")
    int deleteByName(String name);
}
