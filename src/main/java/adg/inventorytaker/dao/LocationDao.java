/*
 * Declares the Room queries for the location table: inserting locations as a list or an array,
 * emptying the table, and reading every row.
 */
package adg.inventorytaker.dao;

import adg.inventorytaker.entities.Location;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

/**
 * A DAO interface for Location.
 */
@Dao
public interface LocationDao {
    @Insert
    void insertAll(List<Location> locations);

    @Insert
    void insertAll(Location... locations);

    @Query("DELETE FROM location")
    void delete();

    @Query("SELECT * FROM location")
    List<Location> getAll();
}
