package adg.inventorytaker.dao;

import adg.inventorytaker.entities.Host;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

/**
 * A DAO interface for Host. The table holds the server address as a single row.
 */
@Dao
public interface HostDao {
    @Insert
    void insertAll(Host... hosts);

    @Query("DELETE FROM host")
    void delete();

    @Query("SELECT * FROM host")
    List<Host> getAll();
}
