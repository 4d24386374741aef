package adg.inventorytaker.dao;

import adg.inventorytaker.entities.InventorySerial;

import java.util.List;

/**
 * The same operations as the lot DAO, applied to InventorySerial rows. Here get selects by the
 * three codes plus serialId.
 */
public interface InventorySerialDao {
    void insertAll(List<InventorySerial> inventorySerials);

    void insertAll(InventorySerial... inventorySerials);

    void deleteAll(InventorySerial... inventorySerials);

    void updateAll(InventorySerial... inventorySerials);

    void updateAll(List<InventorySerial> inventorySerials);

    void delete();

    List<InventorySerial> getAll();

    List<InventorySerial> getAll(String companyCode, String reference, String warehouseCode);

    InventorySerial get(String companyCode, String reference, String warehouseCode, int serialId);
}
