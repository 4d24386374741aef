/*
 * Declares the Room database that holds thirteen tables, one for each entity class in the
 * @Database list. It exposes one abstract DAO getter per table, and Room supplies the concrete
 * class. Callers get their DAOs from one built instance, so every read and write runs on that
 * instance's connection and transactions. The version number is what Room checks against the
 * stored schema. Changing an entity's columns means raising it, and an existing database then
 * needs a migration or a destructive fallback set on the builder.
 */
package adg.inventorytaker.database;

import adg.inventorytaker.dao.CompanyDao;
import adg.inventorytaker.dao.GlobalSettingsDao;
import adg.inventorytaker.dao.HostDao;
import adg.inventorytaker.dao.InventoryDao;
import adg.inventorytaker.dao.InventoryDetailDao;
import adg.inventorytaker.dao.InventoryItemDao;
import adg.inventorytaker.dao.InventoryLotDao;
import adg.inventorytaker.dao.InventorySerialDao;
import adg.inventorytaker.dao.LocationDao;
import adg.inventorytaker.dao.ProductDao;
import adg.inventorytaker.dao.UnitDao;
import adg.inventorytaker.dao.UserDao;
import adg.inventorytaker.dao.WarehouseDao;
import adg.inventorytaker.entities.Company;
import adg.inventorytaker.entities.GlobalSettings;
import adg.inventorytaker.entities.Host;
import adg.inventorytaker.entities.Inventory;
import adg.inventorytaker.entities.InventoryDetail;
import adg.inventorytaker.entities.InventoryItem;
import adg.inventorytaker.entities.InventoryLot;
import adg.inventorytaker.entities.InventorySerial;
import adg.inventorytaker.entities.Location;
import adg.inventorytaker.entities.Product;
import adg.inventorytaker.entities.Unit;
import adg.inventorytaker.entities.User;
import adg.inventorytaker.entities.Warehouse;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

/**
 * The app's local database. Room.databaseBuilder finds its implementation, AppDatabase_Impl, by
 * name.
 */
@Database(entities = {
        Host.class,
        User.class,
        GlobalSettings.class,
        Company.class,
        Warehouse.class,
        Inventory.class,
        Product.class,
        Unit.class,
        Location.class,
        InventoryDetail.class,
        InventoryLot.class,
        InventorySerial.class,
        InventoryItem.class
}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    public abstract HostDao getHostDao();

    public abstract UserDao getUserDao();

    public abstract GlobalSettingsDao getGlobalSettingsDao();

    public abstract CompanyDao getCompanyDao();

    public abstract WarehouseDao getWarehouseDao();

    public abstract InventoryDao getInventoryDao();

    public abstract ProductDao getProductDao();

    // UnitDao_Impl takes a RoomDatabase in its constructor and opens its transactions on it, so
    // unit writes commit through this database.
    public abstract UnitDao getUnitDao();

    public abstract LocationDao getLocationDao();

    public abstract InventoryDetailDao getInventoryDetailDao();

    public abstract InventoryLotDao getInventoryLotDao();

    public abstract InventorySerialDao getInventorySerialDao();

    public abstract InventoryItemDao getInventoryItemDao();
}
