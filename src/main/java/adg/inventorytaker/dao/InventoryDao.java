/*
 * Declares the Room operations on the inventory table: list and varargs batch inserts, a delete of
 * every row, a full read, and a lookup of one inventory by company code and inventory code.
 */
package adg.inventorytaker.dao;

import adg.inventorytaker.entities.Inventory;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

/**
 * A DAO interface for Inventory.
 */
@Dao
public interface InventoryDao {
    /**
     * Each insertAll runs in one transaction, so a failing row leaves none of the batch stored.
     */
    @Insert
    void insertAll(List<Inventory> inventories);

    @Insert
    void insertAll(Inventory... inventories);

    @Query("DELETE FROM inventory")
    void delete();

    @Query("SELECT * FROM inventory")
    List<Inventory> getAll();

    /**
     * Returns null when no inventory matches.
     */
    @Query("SELECT * FROM inventory WHERE company_code = :companyCode AND inventory_code = :inventoryCode")
    Inventory get(String companyCode, String inventoryCode);
}
