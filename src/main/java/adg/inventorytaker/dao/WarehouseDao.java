/*
 * Declares Room reads and writes on the warehouse table. Writes take a list or varargs of
 * Warehouse, and delete() clears the whole table. Reads return every row, the rows of one company
 * code, or the single row for a company code plus warehouse code.
 */
package adg.inventorytaker.dao;

import adg.inventorytaker.entities.Warehouse;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

/**
 * A DAO interface for Warehouse.
 */
@Dao
public interface WarehouseDao {
    @Insert
    void insertAll(List<Warehouse> warehouse);

    @Insert
    void insertAll(Warehouse... warehouse);

    @Delete
    void deleteAll(Warehouse... warehouse);

    @Update
    void updateAll(Warehouse... warehouse);

    @Query("DELETE FROM warehouse")
    void delete();

    @Query("SELECT * FROM warehouse")
    List<Warehouse> getAll();

    @Query("SELECT * FROM warehouse WHERE company_code = :companyCode")
    List<Warehouse> getAll(String companyCode);

    /**
     * Returns null when no warehouse matches.
     */
    @Query("SELECT * FROM warehouse WHERE company_code = :companyCode AND warehouse_code = :warehouseCode")
    Warehouse get(String companyCode, String warehouseCode);
}
