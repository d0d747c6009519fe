/*
 * Room DAO for the cityinfo table, with a delete by first-level name and a substring search across
 * the three level names.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/** Queries on table cityinfo. */
@Dao
public interface CityDao {

    @Query("DELETE FROM cityinfo WHERE firstLevelName = :name")
    int deleteByName(String name);

    /**
     * The text is wrapped as '%text%', so empty text matches every row. A null text makes each
     * pattern NULL and matches none.
     */
    @Query("SELECT * FROM cityinfo WHERE firstLevelName LIKE '%' || :text || '%'"
            + " OR secondLevelName LIKE '%' || :text || '%' OR thirdLevelName LIKE '%' || :text || '%'")
    List<CityInfo> search(String text);
}
