/*
 * Declares the Room queries for the inventory_detail table. It covers batch insert, update and
 * delete of given entities, emptying the table, and reading rows: all rows, one company's rows, or
 * a single row found by company, inventory code and reference.
 */
package adg.inventorytaker.dao;

import adg.inventorytaker.entities.InventoryDetail;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

/**
 * A DAO interface for InventoryDetail.
 */
@Dao
public interface InventoryDetailDao {
    @Insert
    void insertAll(List<InventoryDetail> inventoryDetails);

    @Insert
    void insertAll(InventoryDetail... inventoryDetails);

    @Delete
    void deleteAll(InventoryDetail... inventoryDetails);

    /**
     * Room matches each entity to its row by the entity's primary key, so the key fields must be
     * set before calling.
     */
    @Update
    void updateAll(InventoryDetail... inventoryDetails);

    /**
     * Has no WHERE clause, so it removes the rows of every company.
     */
    @Query("DELETE FROM inventory_detail")
    void delete();

    @Query("SELECT * FROM inventory_detail")
    List<InventoryDetail> getAll();

    /**
     * A null companyCode compares as company_code = NULL, which is never true in SQL, so it yields
     * an empty list.
     */
    @Query("SELECT * FROM inventory_detail WHERE company_code = :companyCode")
    List<InventoryDetail> getAll(String companyCode);

    /**
     * The SQL names reference before inventory_code, the reverse of the parameter order. Returns
     * null when no detail matches.
     */
    @Query("SELECT * FROM inventory_detail WHERE company_code = :companyCode AND reference = :Reference AND inventory_code = :InventoryCode")
    InventoryDetail get(String companyCode, String InventoryCode, String Reference);
}
