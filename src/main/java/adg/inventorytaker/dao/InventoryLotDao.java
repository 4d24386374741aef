/*
 * Declares the data operations on the inventory_lot table for InventoryLot objects. They cover
 * batch inserts, deletes and updates, clearing the whole table, and lookups by company code,
 * inventory code and item reference, optionally narrowed by location id.
 */
package adg.inventorytaker.dao;

import adg.inventorytaker.entities.InventoryLot;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

/**
 * A DAO interface for InventoryLot.
 */
@Dao
public interface InventoryLotDao {
    @Insert
    void insertAll(List<InventoryLot> inventoryLots);

    @Insert
    void insertAll(InventoryLot... inventoryLots);

    @Delete
    void deleteAll(InventoryLot... inventoryLots);

    @Update
    void updateAll(InventoryLot... inventoryLots);

    @Update
    void updateAll(List<InventoryLot> inventoryLots);

    /**
     * With no WHERE clause, this query removes every lot.
     */
    @Query("DELETE FROM inventory_lot")
    void delete();

    @Query("SELECT * FROM inventory_lot")
    List<InventoryLot> getAll();

    /**
     * The reference parameter is compared with the item_reference column. Since SQL equality never
     * matches NULL, a null argument returns no rows.
     */
    @Query("SELECT * FROM inventory_lot WHERE company_code = :companyCode AND inventory_code = :inventoryCode AND item_reference = :reference")
    List<InventoryLot> getAll(String companyCode, String inventoryCode, String reference);

    /**
     * This single-row lookup returns one lot for the four keys.
     */
    @Query("SELECT * FROM inventory_lot WHERE company_code = :companyCode AND inventory_code = :inventoryCode AND item_reference = :reference AND location_id = :locationId")
    InventoryLot get(String companyCode, String inventoryCode, String reference, int locationId);
}
