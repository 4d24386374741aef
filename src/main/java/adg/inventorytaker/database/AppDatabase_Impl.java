/*
 * Defines the SQLite schema of thirteen tables for a Room database and hands out one data-access
 * object per table family. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops
 * and checks every table. It then wraps that delegate in the configured SupportSQLiteOpenHelper.
 * On open, the delegate stores the connection and starts invalidation tracking, while
 * createInvalidationTracker lists the same table names for change notifications. clearAllTables
 * empties every table inside one transaction. Each getter lazily builds a single DAO instance,
 * guarded by this object's monitor, and passes the database to it.
 */
package adg.inventorytaker.database;

import adg.inventorytaker.dao.CompanyDao;
import adg.inventorytaker.dao.CompanyDao_Impl;
import adg.inventorytaker.dao.GlobalSettingsDao;
import adg.inventorytaker.dao.GlobalSettingsDao_Impl;
import adg.inventorytaker.dao.HostDao;
import adg.inventorytaker.dao.HostDao_Impl;
import adg.inventorytaker.dao.InventoryDao;
import adg.inventorytaker.dao.InventoryDao_Impl;
import adg.inventorytaker.dao.InventoryDetailDao;
import adg.inventorytaker.dao.InventoryDetailDao_Impl;
import adg.inventorytaker.dao.InventoryItemDao;
import adg.inventorytaker.dao.InventoryItemDao_Impl;
import adg.inventorytaker.dao.InventoryLotDao;
import adg.inventorytaker.dao.InventoryLotDao_Impl;
import adg.inventorytaker.dao.InventorySerialDao;
import adg.inventorytaker.dao.InventorySerialDao_Impl;
import adg.inventorytaker.dao.LocationDao;
import adg.inventorytaker.dao.LocationDao_Impl;
import adg.inventorytaker.dao.ProductDao;
import adg.inventorytaker.dao.ProductDao_Impl;
import adg.inventorytaker.dao.UnitDao;
import adg.inventorytaker.dao.UnitDao_Impl;
import adg.inventorytaker.dao.UserDao;
import adg.inventorytaker.dao.UserDao_Impl;
import adg.inventorytaker.dao.WarehouseDao;
import adg.inventorytaker.dao.WarehouseDao_Impl;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete AppDatabase that supplies the open helper, the invalidation tracker, table clearing and
 * lazily built DAOs. The thirteen table names must stay in step across createAllTables,
 * dropAllTables, validateMigration, createInvalidationTracker and clearAllTables, because each
 * lists them separately.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class AppDatabase_Impl extends AppDatabase {
  // Cached DAO, null until the first getHostDao call. It is volatile so the unsynchronized null
  // check in the getter never sees a reference before the object behind it is fully built; every
  // other DAO field below relies on the same rule.
  private volatile HostDao _hostDao;

  // Set once by getUserDao and never cleared, so one UserDao_Impl serves this database for its
  // whole life.
  private volatile UserDao _userDao;

  private volatile GlobalSettingsDao _globalSettingsDao;

  private volatile CompanyDao _companyDao;

  private volatile WarehouseDao _warehouseDao;

  // Filled by getInventoryDao under the same lock that guards all the other DAO fields.
  private volatile InventoryDao _inventoryDao;

  private volatile ProductDao _productDao;

  private volatile UnitDao _unitDao;

  private volatile LocationDao _locationDao;

  private volatile InventoryDetailDao _inventoryDetailDao;

  private volatile InventoryLotDao _inventoryLotDao;

  private volatile InventorySerialDao _inventorySerialDao;

  // Last of the thirteen DAO caches; there is one field per getter and one getter per DAO
  // interface imported above.
  private volatile InventoryItemDao _inventoryItemDao;

  // Room's base class calls this once while it initializes, and keeps the returned helper for all
  // later database access. The method builds a RoomOpenHelper callback that knows how to create,
  // drop and verify the schema. It packs that callback with the context and file name into a
  // Configuration and asks the configured factory for the real helper.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the Delegate is the schema version. RoomOpenHelper compares it with the
    // file's stored version and decides whether to create the tables, run migrations from the
    // configuration, or drop and recreate them through this delegate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `host` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host_ip` TEXT)");
        // user_id is declared REAL NOT NULL here and in validateMigration, and the warehouse table
        // does the same. Changing its type in one place without the other makes validation fail
        // after a migration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` REAL NOT NULL, `login` TEXT, `password` TEXT, `name` TEXT, `seller_code` TEXT)");
        // global_settings and company share the same six columns; they are separate tables with
        // separate DAOs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `global_settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_code` TEXT, `name` TEXT, `company_catalog_code` TEXT, `company_cxc_code` TEXT, `create_inventories` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `company` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_code` TEXT, `name` TEXT, `company_catalog_code` TEXT, `company_cxc_code` TEXT, `create_inventories` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `warehouse` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `warehouse_code` TEXT, `name` TEXT, `default_warehouse` INTEGER NOT NULL, `user_id` REAL NOT NULL, `company_code` TEXT, `sales` INTEGER NOT NULL, `purchases` INTEGER NOT NULL, `transfers` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inventory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_code` TEXT, `inventory_code` TEXT, `inventory_date` TEXT, `note_one` TEXT, `note_two` TEXT, `inventory_type` TEXT, `status` TEXT, `warehouse_code` TEXT, `warehouse_name` TEXT, `partial` INTEGER NOT NULL, `inventory_date_time` TEXT, `by_location` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_code` TEXT, `product_code` TEXT, `reference` TEXT, `name` TEXT, `brand` TEXT, `unit_id` INTEGER NOT NULL, `unit_name` TEXT, `cost` REAL NOT NULL, `package` REAL NOT NULL, `existence` REAL NOT NULL)");
        // The columns Factor, SumSubtraction and Fractionated keep their capitalized spelling, and
        // validateMigration uses the same spelling as map keys and column names, so any rename
        // must touch both places.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `unit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_code` TEXT, `reference` TEXT, `unit_id` INTEGER NOT NULL, `unit_name` TEXT, `Factor` REAL NOT NULL, `SumSubtraction` TEXT, `Fractionated` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_id` INTEGER NOT NULL, `location_name` TEXT)");
        // inventory_detail is the widest table, at 21 columns. The column list here must match the
        // 21 entries built for it in validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inventory_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_code` TEXT, `inventory_code` TEXT, `reference` TEXT, `name` TEXT, `brand` TEXT, `classification_code` TEXT, `subclassification_code` TEXT, `total_quantity` REAL NOT NULL, `cost` REAL NOT NULL, `product_code` TEXT, `box_quantity` REAL NOT NULL, `unit_quantity` REAL NOT NULL, `package` REAL NOT NULL, `location_id` INTEGER NOT NULL, `unit_id` INTEGER NOT NULL, `unit_name` TEXT, `existence` REAL NOT NULL, `warehouse_code` TEXT, `lot_controlled` INTEGER NOT NULL, `serial_controlled` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inventory_lot` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lot_id` INTEGER NOT NULL, `company_code` TEXT, `reference` TEXT, `name` TEXT, `expiration_date` TEXT, `warehouse_code` TEXT, `warehouse_existence` REAL NOT NULL, `warehouse_reserved` REAL NOT NULL, `lot_detail_id` INTEGER NOT NULL, `inventory_code` TEXT, `inventory_quantity` REAL NOT NULL, `location_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inventory_serial` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_code` TEXT, `serial_id` INTEGER NOT NULL, `serial_number` TEXT, `reference` TEXT, `available` INTEGER NOT NULL, `warehouse_code` TEXT, `reserved` INTEGER NOT NULL, `serial_detail_id` INTEGER NOT NULL, `inventory_code` TEXT, `location_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inventory_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_code` TEXT, `inventory_code` TEXT, `reference` TEXT, `name` TEXT, `brand` TEXT, `total_quantity` REAL NOT NULL, `cost` REAL NOT NULL, `location_id` INTEGER NOT NULL, `location_name` TEXT)");
        // room_master_table holds the schema identity, separate from the app tables. dropAllTables
        // leaves it alone, and the next statement overwrites its row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row. The stored hash must equal
        // the first hash string given to RoomOpenHelper at the end of this delegate; when they
        // differ, RoomOpenHelper throws IllegalStateException on a later open instead of using the
        // file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"99bb9f1c76beeb6bb0e357fc726cdf44\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `host`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `global_settings`");
        _db.execSQL("DROP TABLE IF EXISTS `company`");
        _db.execSQL("DROP TABLE IF EXISTS `warehouse`");
        _db.execSQL("DROP TABLE IF EXISTS `inventory`");
        _db.execSQL("DROP TABLE IF EXISTS `product`");
        _db.execSQL("DROP TABLE IF EXISTS `unit`");
        _db.execSQL("DROP TABLE IF EXISTS `location`");
        _db.execSQL("DROP TABLE IF EXISTS `inventory_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `inventory_lot`");
        _db.execSQL("DROP TABLE IF EXISTS `inventory_serial`");
        _db.execSQL("DROP TABLE IF EXISTS `inventory_item`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker and the callbacks run, so code in a callback
        // that goes through the database already finds an open connection.
        mDatabase = _db;
        // Prepares invalidation tracking on this connection for the tables listed in
        // createInvalidationTracker; the tracker must be ready before any query needs change
        // notifications.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The initial capacity equals the column count of the table, here 2 for host; each later
        // map uses its own table's count in the same way.
        final HashMap<String, TableInfo.Column> _columnsHost = new HashMap<String, TableInfo.Column>(2);
        // This matches "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL": not-null is true and
        // primary-key position is 1. Nullable TEXT columns, such as host_ip on the next line, use
        // false and 0.
        _columnsHost.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHost.put("host_ip", new TableInfo.Column("host_ip", "TEXT", false, 0));
        // Both sets are empty because no table declares foreign keys or indices. Adding an index
        // to an entity requires matching entries here and in createAllTables.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHost = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHost = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHost = new TableInfo("host", _columnsHost, _foreignKeysHost, _indicesHost);
        // Reads the table's real columns, foreign keys and indices from the open file so they can
        // be compared with the expected description.
        final TableInfo _existingHost = TableInfo.read(_db, "host");
        // Equality covers the table name, every column's type, nullability and key position, the
        // foreign keys and the indices. For example, a migration that left host_ip declared NOT
        // NULL would fail this check.
        if (! _infoHost.equals(_existingHost)) {
          // The message prints both the expected and the found description, so the differing
          // column can be read straight from the exception.
          throw new IllegalStateException("Migration didn't properly handle host(adg.inventorytaker.entities.Host).\n"
                  + " Expected:\n" + _infoHost + "\n"
                  + " Found:\n" + _existingHost);
        }
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(6);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        // This entry must say REAL and not-null to match the user table created above; an INTEGER
        // column in a migrated file would fail validation.
        _columnsUser.put("user_id", new TableInfo.Column("user_id", "REAL", true, 0));
        _columnsUser.put("login", new TableInfo.Column("login", "TEXT", false, 0));
        _columnsUser.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUser.put("seller_code", new TableInfo.Column("seller_code", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle user(adg.inventorytaker.entities.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // The global_settings check lists the same six columns as the company check that follows;
        // only the table name in TableInfo differs.
        final HashMap<String, TableInfo.Column> _columnsGlobalSettings = new HashMap<String, TableInfo.Column>(6);
        _columnsGlobalSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGlobalSettings.put("company_code", new TableInfo.Column("company_code", "TEXT", false, 0));
        _columnsGlobalSettings.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsGlobalSettings.put("company_catalog_code", new TableInfo.Column("company_catalog_code", "TEXT", false, 0));
        _columnsGlobalSettings.put("company_cxc_code", new TableInfo.Column("company_cxc_code", "TEXT", false, 0));
        // create_inventories is the only NOT NULL column in this table besides id, so it is the
        // only other column with not-null set to true.
        _columnsGlobalSettings.put("create_inventories", new TableInfo.Column("create_inventories", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGlobalSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGlobalSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlobalSettings = new TableInfo("global_settings", _columnsGlobalSettings, _foreignKeysGlobalSettings, _indicesGlobalSettings);
        final TableInfo _existingGlobalSettings = TableInfo.read(_db, "global_settings");
        if (! _infoGlobalSettings.equals(_existingGlobalSettings)) {
          throw new IllegalStateException("Migration didn't properly handle global_settings(adg.inventorytaker.entities.GlobalSettings).\n"
                  + " Expected:\n" + _infoGlobalSettings + "\n"
                  + " Found:\n" + _existingGlobalSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsCompany = new HashMap<String, TableInfo.Column>(6);
        _columnsCompany.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCompany.put("company_code", new TableInfo.Column("company_code", "TEXT", false, 0));
        _columnsCompany.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCompany.put("company_catalog_code", new TableInfo.Column("company_catalog_code", "TEXT", false, 0));
        _columnsCompany.put("company_cxc_code", new TableInfo.Column("company_cxc_code", "TEXT", false, 0));
        _columnsCompany.put("create_inventories", new TableInfo.Column("create_inventories", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompany = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompany = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompany = new TableInfo("company", _columnsCompany, _foreignKeysCompany, _indicesCompany);
        final TableInfo _existingCompany = TableInfo.read(_db, "company");
        if (! _infoCompany.equals(_existingCompany)) {
          throw new IllegalStateException("Migration didn't properly handle company(adg.inventorytaker.entities.Company).\n"
                  + " Expected:\n" + _infoCompany + "\n"
                  + " Found:\n" + _existingCompany);
        }
        // warehouse has nine columns. Four of them (default_warehouse, sales, purchases,
        // transfers) are INTEGER NOT NULL, and user_id is REAL NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsWarehouse = new HashMap<String, TableInfo.Column>(9);
        _columnsWarehouse.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsWarehouse.put("warehouse_code", new TableInfo.Column("warehouse_code", "TEXT", false, 0));
        _columnsWarehouse.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsWarehouse.put("default_warehouse", new TableInfo.Column("default_warehouse", "INTEGER", true, 0));
        _columnsWarehouse.put("user_id", new TableInfo.Column("user_id", "REAL", true, 0));
        _columnsWarehouse.put("company_code", new TableInfo.Column("company_code", "TEXT", false, 0));
        _columnsWarehouse.put("sales", new TableInfo.Column("sales", "INTEGER", true, 0));
        _columnsWarehouse.put("purchases", new TableInfo.Column("purchases", "INTEGER", true, 0));
        _columnsWarehouse.put("transfers", new TableInfo.Column("transfers", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWarehouse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWarehouse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWarehouse = new TableInfo("warehouse", _columnsWarehouse, _foreignKeysWarehouse, _indicesWarehouse);
        final TableInfo _existingWarehouse = TableInfo.read(_db, "warehouse");
        if (! _infoWarehouse.equals(_existingWarehouse)) {
          throw new IllegalStateException("Migration didn't properly handle warehouse(adg.inventorytaker.entities.Warehouse).\n"
                  + " Expected:\n" + _infoWarehouse + "\n"
                  + " Found:\n" + _existingWarehouse);
        }
        // Thirteen columns. partial and by_location are the only not-null non-key columns; every
        // date and code column is nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsInventory = new HashMap<String, TableInfo.Column>(13);
        _columnsInventory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsInventory.put("company_code", new TableInfo.Column("company_code", "TEXT", false, 0));
        _columnsInventory.put("inventory_code", new TableInfo.Column("inventory_code", "TEXT", false, 0));
        _columnsInventory.put("inventory_date", new TableInfo.Column("inventory_date", "TEXT", false, 0));
        _columnsInventory.put("note_one", new TableInfo.Column("note_one", "TEXT", false, 0));
        _columnsInventory.put("note_two", new TableInfo.Column("note_two", "TEXT", false, 0));
        _columnsInventory.put("inventory_type", new TableInfo.Column("inventory_type", "TEXT", false, 0));
        _columnsInventory.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsInventory.put("warehouse_code", new TableInfo.Column("warehouse_code", "TEXT", false, 0));
        _columnsInventory.put("warehouse_name", new TableInfo.Column("warehouse_name", "TEXT", false, 0));
        _columnsInventory.put("partial", new TableInfo.Column("partial", "INTEGER", true, 0));
        _columnsInventory.put("inventory_date_time", new TableInfo.Column("inventory_date_time", "TEXT", false, 0));
        _columnsInventory.put("by_location", new TableInfo.Column("by_location", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInventory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInventory = new TableInfo("inventory", _columnsInventory, _foreignKeysInventory, _indicesInventory);
        final TableInfo _existingInventory = TableInfo.read(_db, "inventory");
        if (! _infoInventory.equals(_existingInventory)) {
          throw new IllegalStateException("Migration didn't properly handle inventory(adg.inventorytaker.entities.Inventory).\n"
                  + " Expected:\n" + _infoInventory + "\n"
                  + " Found:\n" + _existingInventory);
        }
        // product stores cost, package and existence as REAL NOT NULL and unit_id as INTEGER NOT
        // NULL, matching the CREATE statement for product.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(11);
        _columnsProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsProduct.put("company_code", new TableInfo.Column("company_code", "TEXT", false, 0));
        _columnsProduct.put("product_code", new TableInfo.Column("product_code", "TEXT", false, 0));
        _columnsProduct.put("reference", new TableInfo.Column("reference", "TEXT", false, 0));
        _columnsProduct.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsProduct.put("brand", new TableInfo.Column("brand", "TEXT", false, 0));
        _columnsProduct.put("unit_id", new TableInfo.Column("unit_id", "INTEGER", true, 0));
        _columnsProduct.put("unit_name", new TableInfo.Column("unit_name", "TEXT", false, 0));
        _columnsProduct.put("cost", new TableInfo.Column("cost", "REAL", true, 0));
        _columnsProduct.put("package", new TableInfo.Column("package", "REAL", true, 0));
        _columnsProduct.put("existence", new TableInfo.Column("existence", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(_db, "product");
        if (! _infoProduct.equals(_existingProduct)) {
          throw new IllegalStateException("Migration didn't properly handle product(adg.inventorytaker.entities.Product).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        // The keys Factor, SumSubtraction and Fractionated follow the capitalized spelling used in
        // the unit CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsUnit = new HashMap<String, TableInfo.Column>(8);
        _columnsUnit.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUnit.put("company_code", new TableInfo.Column("company_code", "TEXT", false, 0));
        _columnsUnit.put("reference", new TableInfo.Column("reference", "TEXT", false, 0));
        _columnsUnit.put("unit_id", new TableInfo.Column("unit_id", "INTEGER", true, 0));
        _columnsUnit.put("unit_name", new TableInfo.Column("unit_name", "TEXT", false, 0));
        _columnsUnit.put("Factor", new TableInfo.Column("Factor", "REAL", true, 0));
        _columnsUnit.put("SumSubtraction", new TableInfo.Column("SumSubtraction", "TEXT", false, 0));
        _columnsUnit.put("Fractionated", new TableInfo.Column("Fractionated", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnit = new TableInfo("unit", _columnsUnit, _foreignKeysUnit, _indicesUnit);
        final TableInfo _existingUnit = TableInfo.read(_db, "unit");
        if (! _infoUnit.equals(_existingUnit)) {
          throw new IllegalStateException("Migration didn't properly handle unit(adg.inventorytaker.entities.Unit).\n"
                  + " Expected:\n" + _infoUnit + "\n"
                  + " Found:\n" + _existingUnit);
        }
        // location has three columns. Its location_id is separate from the row id and is declared
        // INTEGER NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(3);
        _columnsLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLocation.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0));
        _columnsLocation.put("location_name", new TableInfo.Column("location_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocation = new TableInfo("location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final TableInfo _existingLocation = TableInfo.read(_db, "location");
        if (! _infoLocation.equals(_existingLocation)) {
          throw new IllegalStateException("Migration didn't properly handle location(adg.inventorytaker.entities.Location).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        // The expected description for inventory_detail holds 21 entries, one for each column in
        // its CREATE statement. A count mismatch after a migration fails the comparison.
        final HashMap<String, TableInfo.Column> _columnsInventoryDetail = new HashMap<String, TableInfo.Column>(21);
        _columnsInventoryDetail.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsInventoryDetail.put("company_code", new TableInfo.Column("company_code", "TEXT", false, 0));
        _columnsInventoryDetail.put("inventory_code", new TableInfo.Column("inventory_code", "TEXT", false, 0));
        _columnsInventoryDetail.put("reference", new TableInfo.Column("reference", "TEXT", false, 0));
        _columnsInventoryDetail.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsInventoryDetail.put("brand", new TableInfo.Column("brand", "TEXT", false, 0));
        _columnsInventoryDetail.put("classification_code", new TableInfo.Column("classification_code", "TEXT", false, 0));
        _columnsInventoryDetail.put("subclassification_code", new TableInfo.Column("subclassification_code", "TEXT", false, 0));
        _columnsInventoryDetail.put("total_quantity", new TableInfo.Column("total_quantity", "REAL", true, 0));
        _columnsInventoryDetail.put("cost", new TableInfo.Column("cost", "REAL", true, 0));
        _columnsInventoryDetail.put("product_code", new TableInfo.Column("product_code", "TEXT", false, 0));
        _columnsInventoryDetail.put("box_quantity", new TableInfo.Column("box_quantity", "REAL", true, 0));
        _columnsInventoryDetail.put("unit_quantity", new TableInfo.Column("unit_quantity", "REAL", true, 0));
        _columnsInventoryDetail.put("package", new TableInfo.Column("package", "REAL", true, 0));
        _columnsInventoryDetail.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0));
        _columnsInventoryDetail.put("unit_id", new TableInfo.Column("unit_id", "INTEGER", true, 0));
        _columnsInventoryDetail.put("unit_name", new TableInfo.Column("unit_name", "TEXT", false, 0));
        _columnsInventoryDetail.put("existence", new TableInfo.Column("existence", "REAL", true, 0));
        _columnsInventoryDetail.put("warehouse_code", new TableInfo.Column("warehouse_code", "TEXT", false, 0));
        // lot_controlled and serial_controlled are INTEGER NOT NULL, so a migration that adds them
        // to an existing table must supply a value for the rows already there.
        _columnsInventoryDetail.put("lot_controlled", new TableInfo.Column("lot_controlled", "INTEGER", true, 0));
        _columnsInventoryDetail.put("serial_controlled", new TableInfo.Column("serial_controlled", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventoryDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInventoryDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInventoryDetail = new TableInfo("inventory_detail", _columnsInventoryDetail, _foreignKeysInventoryDetail, _indicesInventoryDetail);
        final TableInfo _existingInventoryDetail = TableInfo.read(_db, "inventory_detail");
        if (! _infoInventoryDetail.equals(_existingInventoryDetail)) {
          throw new IllegalStateException("Migration didn't properly handle inventory_detail(adg.inventorytaker.entities.InventoryDetail).\n"
                  + " Expected:\n" + _infoInventoryDetail + "\n"
                  + " Found:\n" + _existingInventoryDetail);
        }
        // inventory_lot mixes REAL quantities (warehouse_existence, warehouse_reserved,
        // inventory_quantity) with INTEGER ids (lot_id, lot_detail_id, location_id), all not null.
        final HashMap<String, TableInfo.Column> _columnsInventoryLot = new HashMap<String, TableInfo.Column>(13);
        _columnsInventoryLot.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsInventoryLot.put("lot_id", new TableInfo.Column("lot_id", "INTEGER", true, 0));
        _columnsInventoryLot.put("company_code", new TableInfo.Column("company_code", "TEXT", false, 0));
        _columnsInventoryLot.put("reference", new TableInfo.Column("reference", "TEXT", false, 0));
        _columnsInventoryLot.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsInventoryLot.put("expiration_date", new TableInfo.Column("expiration_date", "TEXT", false, 0));
        _columnsInventoryLot.put("warehouse_code", new TableInfo.Column("warehouse_code", "TEXT", false, 0));
        _columnsInventoryLot.put("warehouse_existence", new TableInfo.Column("warehouse_existence", "REAL", true, 0));
        _columnsInventoryLot.put("warehouse_reserved", new TableInfo.Column("warehouse_reserved", "REAL", true, 0));
        _columnsInventoryLot.put("lot_detail_id", new TableInfo.Column("lot_detail_id", "INTEGER", true, 0));
        _columnsInventoryLot.put("inventory_code", new TableInfo.Column("inventory_code", "TEXT", false, 0));
        _columnsInventoryLot.put("inventory_quantity", new TableInfo.Column("inventory_quantity", "REAL", true, 0));
        _columnsInventoryLot.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventoryLot = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInventoryLot = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInventoryLot = new TableInfo("inventory_lot", _columnsInventoryLot, _foreignKeysInventoryLot, _indicesInventoryLot);
        final TableInfo _existingInventoryLot = TableInfo.read(_db, "inventory_lot");
        if (! _infoInventoryLot.equals(_existingInventoryLot)) {
          throw new IllegalStateException("Migration didn't properly handle inventory_lot(adg.inventorytaker.entities.InventoryLot).\n"
                  + " Expected:\n" + _infoInventoryLot + "\n"
                  + " Found:\n" + _existingInventoryLot);
        }
        // inventory_serial uses INTEGER NOT NULL for available and reserved, unlike inventory_lot,
        // which stores its reserved amount as REAL.
        final HashMap<String, TableInfo.Column> _columnsInventorySerial = new HashMap<String, TableInfo.Column>(11);
        _columnsInventorySerial.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsInventorySerial.put("company_code", new TableInfo.Column("company_code", "TEXT", false, 0));
        _columnsInventorySerial.put("serial_id", new TableInfo.Column("serial_id", "INTEGER", true, 0));
        _columnsInventorySerial.put("serial_number", new TableInfo.Column("serial_number", "TEXT", false, 0));
        _columnsInventorySerial.put("reference", new TableInfo.Column("reference", "TEXT", false, 0));
        _columnsInventorySerial.put("available", new TableInfo.Column("available", "INTEGER", true, 0));
        _columnsInventorySerial.put("warehouse_code", new TableInfo.Column("warehouse_code", "TEXT", false, 0));
        _columnsInventorySerial.put("reserved", new TableInfo.Column("reserved", "INTEGER", true, 0));
        _columnsInventorySerial.put("serial_detail_id", new TableInfo.Column("serial_detail_id", "INTEGER", true, 0));
        _columnsInventorySerial.put("inventory_code", new TableInfo.Column("inventory_code", "TEXT", false, 0));
        _columnsInventorySerial.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventorySerial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInventorySerial = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInventorySerial = new TableInfo("inventory_serial", _columnsInventorySerial, _foreignKeysInventorySerial, _indicesInventorySerial);
        final TableInfo _existingInventorySerial = TableInfo.read(_db, "inventory_serial");
        if (! _infoInventorySerial.equals(_existingInventorySerial)) {
          throw new IllegalStateException("Migration didn't properly handle inventory_serial(adg.inventorytaker.entities.InventorySerial).\n"
                  + " Expected:\n" + _infoInventorySerial + "\n"
                  + " Found:\n" + _existingInventorySerial);
        }
        // inventory_item is the last table checked; passing here means every table matched and the
        // open can go on.
        final HashMap<String, TableInfo.Column> _columnsInventoryItem = new HashMap<String, TableInfo.Column>(10);
        _columnsInventoryItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsInventoryItem.put("company_code", new TableInfo.Column("company_code", "TEXT", false, 0));
        _columnsInventoryItem.put("inventory_code", new TableInfo.Column("inventory_code", "TEXT", false, 0));
        _columnsInventoryItem.put("reference", new TableInfo.Column("reference", "TEXT", false, 0));
        _columnsInventoryItem.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsInventoryItem.put("brand", new TableInfo.Column("brand", "TEXT", false, 0));
        _columnsInventoryItem.put("total_quantity", new TableInfo.Column("total_quantity", "REAL", true, 0));
        _columnsInventoryItem.put("cost", new TableInfo.Column("cost", "REAL", true, 0));
        _columnsInventoryItem.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0));
        _columnsInventoryItem.put("location_name", new TableInfo.Column("location_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventoryItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInventoryItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInventoryItem = new TableInfo("inventory_item", _columnsInventoryItem, _foreignKeysInventoryItem, _indicesInventoryItem);
        final TableInfo _existingInventoryItem = TableInfo.read(_db, "inventory_item");
        if (! _infoInventoryItem.equals(_existingInventoryItem)) {
          throw new IllegalStateException("Migration didn't properly handle inventory_item(adg.inventorytaker.entities.InventoryItem).\n"
                  + " Expected:\n" + _infoInventoryItem + "\n"
                  + " Found:\n" + _existingInventoryItem);
        }
      }
    }, "99bb9f1c76beeb6bb0e357fc726cdf44", "d4869a069216e61f886e250d8559b7f7");
    // configuration.name is the database file name; Room's in-memory builder leaves it null, which
    // gives a database with no backing file. The callback built above is what makes the helper
    // create, migrate and open the schema.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the database builder, so a test or alternative SQLite binding can be
    // swapped in without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "host","user","global_settings","company","warehouse","inventory","product","unit","location","inventory_detail","inventory_lot","inventory_serial","inventory_item");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and the VACUUM can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is opened through the base class, not directly on _db, so the invalidation
      // tracker takes part and observers learn that the tables changed.
      super.beginTransaction();
      // A DELETE without WHERE removes the rows but does not reset the AUTOINCREMENT counter. If
      // host's highest id was 7, the next insert after clearing gets 8, not 1.
      _db.execSQL("DELETE FROM `host`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `global_settings`");
      _db.execSQL("DELETE FROM `company`");
      _db.execSQL("DELETE FROM `warehouse`");
      _db.execSQL("DELETE FROM `inventory`");
      _db.execSQL("DELETE FROM `product`");
      _db.execSQL("DELETE FROM `unit`");
      _db.execSQL("DELETE FROM `location`");
      _db.execSQL("DELETE FROM `inventory_detail`");
      _db.execSQL("DELETE FROM `inventory_lot`");
      _db.execSQL("DELETE FROM `inventory_serial`");
      _db.execSQL("DELETE FROM `inventory_item`");
      // Reached only if all thirteen deletes succeeded. An exception skips this line, so
      // endTransaction in the finally block rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back, depending on whether setTransactionSuccessful ran. It sits in
      // finally so the transaction is never left open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction open,
      // the connection is still in a transaction here, and the compaction is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file to release the pages freed by the deletes, so the file shrinks instead
        // of keeping its old size.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HostDao getHostDao() {
    if (_hostDao != null) {
      return _hostDao;
    } else {
      synchronized(this) {
        if(_hostDao == null) {
          _hostDao = new HostDao_Impl(this);
        }
        return _hostDao;
      }
    }
  }

  @Override
  public UserDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public GlobalSettingsDao getGlobalSettingsDao() {
    if (_globalSettingsDao != null) {
      return _globalSettingsDao;
    } else {
      synchronized(this) {
        if(_globalSettingsDao == null) {
          _globalSettingsDao = new GlobalSettingsDao_Impl(this);
        }
        return _globalSettingsDao;
      }
    }
  }

  @Override
  public CompanyDao getCompanyDao() {
    if (_companyDao != null) {
      return _companyDao;
    } else {
      synchronized(this) {
        if(_companyDao == null) {
          _companyDao = new CompanyDao_Impl(this);
        }
        return _companyDao;
      }
    }
  }

  @Override
  public WarehouseDao getWarehouseDao() {
    if (_warehouseDao != null) {
      return _warehouseDao;
    } else {
      synchronized(this) {
        if(_warehouseDao == null) {
          _warehouseDao = new WarehouseDao_Impl(this);
        }
        return _warehouseDao;
      }
    }
  }

  @Override
  public InventoryDao getInventoryDao() {
    if (_inventoryDao != null) {
      return _inventoryDao;
    } else {
      synchronized(this) {
        if(_inventoryDao == null) {
          _inventoryDao = new InventoryDao_Impl(this);
        }
        return _inventoryDao;
      }
    }
  }

  @Override
  public ProductDao getProductDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  @Override
  public UnitDao getUnitDao() {
    if (_unitDao != null) {
      return _unitDao;
    } else {
      synchronized(this) {
        if(_unitDao == null) {
          _unitDao = new UnitDao_Impl(this);
        }
        return _unitDao;
      }
    }
  }

  @Override
  public LocationDao getLocationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }

  @Override
  public InventoryDetailDao getInventoryDetailDao() {
    if (_inventoryDetailDao != null) {
      return _inventoryDetailDao;
    } else {
      synchronized(this) {
        if(_inventoryDetailDao == null) {
          _inventoryDetailDao = new InventoryDetailDao_Impl(this);
        }
        return _inventoryDetailDao;
      }
    }
  }

  @Override
  public InventoryLotDao getInventoryLotDao() {
    if (_inventoryLotDao != null) {
      return _inventoryLotDao;
    } else {
      synchronized(this) {
        if(_inventoryLotDao == null) {
          _inventoryLotDao = new InventoryLotDao_Impl(this);
        }
        return _inventoryLotDao;
      }
    }
  }

  @Override
  public InventorySerialDao getInventorySerialDao() {
    if (_inventorySerialDao != null) {
      return _inventorySerialDao;
    } else {
      synchronized(this) {
        if(_inventorySerialDao == null) {
          _inventorySerialDao = new InventorySerialDao_Impl(this);
        }
        return _inventorySerialDao;
      }
    }
  }

  @Override
  public InventoryItemDao getInventoryItemDao() {
    if (_inventoryItemDao != null) {
      return _inventoryItemDao;
    } else {
      synchronized(this) {
        if(_inventoryItemDao == null) {
          _inventoryItemDao = new InventoryItemDao_Impl(this);
        }
        return _inventoryItemDao;
      }
    }
  }
}
