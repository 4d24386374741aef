/*
 * Declares the Room operations on the global_settings table: inserts from a list or from varargs,
 * a delete of every row, and a read of all rows, which has the same columns as company.
 */
package adg.inventorytaker.dao;

import adg.inventorytaker.entities.GlobalSettings;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

/**
 * A DAO interface for GlobalSettings, the settings of the selected company.
 */
@Dao
public interface GlobalSettingsDao {
    @Insert
    void insertAll(List<GlobalSettings> globalSettings);

    @Insert
    void insertAll(GlobalSettings... globalSettings);

    @Query("DELETE FROM global_settings")
    void delete();

    @Query("SELECT * FROM global_settings")
    List<GlobalSettings> getAll();
}
