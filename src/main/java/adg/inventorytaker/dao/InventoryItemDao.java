/*
 * Declares the Room queries for the inventory_item table. It covers batch insert, update and
 * delete, emptying the table, and reads that narrow step by step from all rows to company plus
 * inventory code, then plus reference, then to one row per location.
 */
package adg.inventorytaker.dao;

import adg.inventorytaker.entities.InventoryItem;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

/**
 * A DAO interface for InventoryItem.
 */
@Dao
public interface InventoryItemDao {
    @Insert
    void insertAll(List<InventoryItem> inventoryItems);

    @Insert
    void insertAll(InventoryItem... inventoryItems);

    @Delete
    void deleteAll(InventoryItem... inventoryItems);

    @Update
    void updateAll(InventoryItem... inventoryItems);

    /**
     * Takes a List where the overload above takes an array; Room still matches each row by the
     * entity's primary key.
     */
    @Update
    void updateAll(List<InventoryItem> inventoryItems);

    @Query("DELETE FROM inventory_item")
    void delete();

    @Query("SELECT * FROM inventory_item")
    List<InventoryItem> getAll();

    /**
     * Returns the items of one inventory across all references and locations, or an empty list
     * when none match.
     */
    @Query("SELECT * FROM inventory_item WHERE company_code = :companyCode AND inventory_code = :inventoryCode")
    List<InventoryItem> getAll(String companyCode, String inventoryCode);

    /**
     * Can return several rows, one for each location_id holding that reference; get below adds the
     * location to pick one.
     */
    @Query("SELECT * FROM inventory_item WHERE company_code = :companyCode AND inventory_code = :inventoryCode AND reference = :reference")
    List<InventoryItem> getAll(String companyCode, String inventoryCode, String reference);

    /**
     * Returns null when no item matches.
     */
    @Query("SELECT * FROM inventory_item WHERE company_code = :companyCode AND inventory_code = :inventoryCode AND reference = :reference AND location_id = :locationId")
    InventoryItem get(String companyCode, String inventoryCode, String reference, int locationId);
}
