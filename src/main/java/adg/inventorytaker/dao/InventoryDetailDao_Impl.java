/*
 * Maps InventoryDetail objects to and from the inventory_detail table through Room's statement
 * adapters and cursors. The constructor builds one adapter each for insert, delete-by-id and
 * update-by-id, plus a shared statement that empties the table. The write methods run those
 * adapters inside a transaction on the shared RoomDatabase, so a batch either commits whole or
 * rolls back whole. The read methods acquire a pooled query, bind any filter values, copy all 21
 * columns by name into new InventoryDetail objects, and close the cursor and release the query in
 * a finally block. Column order in each SQL string must stay in step with the bind positions used
 * for it.
 */
package adg.inventorytaker.dao;

import adg.inventorytaker.entities.InventoryDetail;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements InventoryDetailDao against the database passed to the constructor. Every method does
 * its work on the calling thread and returns when the statement or query has finished.
 */
@SuppressWarnings("unchecked")
public class InventoryDetailDao_Impl implements InventoryDetailDao {
  /**
   * The one database every method goes through; a transaction begun on it covers all adapter
   * statements executed before the matching endTransaction.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter for a single InventoryDetail or a batch of them; for each entity it binds the
   * 21 values in the column order written in its createQuery.
   */
  private final EntityInsertionAdapter __insertionAdapterOfInventoryDetail;

  /**
   * Delete adapter that matches rows by id alone.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfInventoryDetail;

  /**
   * Update adapter that rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfInventoryDetail;

  /**
   * Statement that clears the table; delete() acquires it and must release it on every call,
   * including when execution throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Builds the adapters once per DAO instance, so each keeps its fixed SQL text for the life of
   * the DAO.
   */
  public InventoryDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventoryDetail = new EntityInsertionAdapter<InventoryDetail>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into SQL NULL, and any other id is written as given.
        // Under OR ABORT, a constraint violation fails the statement and throws instead of
        // replacing or skipping the row.
        return "INSERT OR ABORT INTO `inventory_detail`(`id`,`company_code`,`inventory_code`,`reference`,`name`,`brand`,`classification_code`,`subclassification_code`,`total_quantity`,`cost`,`product_code`,`box_quantity`,`unit_quantity`,`package`,`location_id`,`unit_id`,`unit_name`,`existence`,`warehouse_code`,`lot_controlled`,`serial_controlled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryDetail value) {
        // Position 1 feeds the nullif, so an entity whose getId() returns 0 is stored with a NULL
        // id value rather than 0.
        stmt.bindLong(1, value.getId());
        // Each String getter is checked for null so that a missing value is stored as SQL NULL
        // through bindNull; bindString is only ever given a non-null value.
        if (value.getCompanyCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyCode());
        }
        if (value.getInventoryCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInventoryCode());
        }
        if (value.getReference() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReference());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBrand());
        }
        if (value.getClassificationCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getClassificationCode());
        }
        if (value.getSubclassificationCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubclassificationCode());
        }
        // The bind position must equal the column's place in the INSERT list: total_quantity is
        // ninth, so it binds to 9. Swapping two positions of the same type would store values in
        // the wrong columns without any error.
        stmt.bindDouble(9, value.getTotalQuantity());
        stmt.bindDouble(10, value.getCost());
        if (value.getProductCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProductCode());
        }
        // box_quantity, unit_quantity and package are bound as doubles straight from primitive
        // getters, so these columns never receive NULL from this adapter.
        stmt.bindDouble(12, value.getBoxQuantity());
        stmt.bindDouble(13, value.getUnitQuantity());
        stmt.bindDouble(14, value.getPackage());
        // location_id and unit_id come from primitive getters and are widened to long for binding.
        stmt.bindLong(15, value.getLocationId());
        stmt.bindLong(16, value.getUnitId());
        if (value.getUnitName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUnitName());
        }
        stmt.bindDouble(18, value.getExistence());
        if (value.getWarehouseCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWarehouseCode());
        }
        // lot_controlled and serial_controlled are written unchanged from the entity as integers.
        stmt.bindLong(20, value.getLotControlled());
        stmt.bindLong(21, value.getSerialControlled());
      }
    };
    // Only the id is bound, so the other fields of the entity have no effect on which row is
    // removed.
    this.__deletionAdapterOfInventoryDetail = new EntityDeletionOrUpdateAdapter<InventoryDetail>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `inventory_detail` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryDetail value) {
        // An id with no matching row deletes nothing and raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfInventoryDetail = new EntityDeletionOrUpdateAdapter<InventoryDetail>(__db) {
      @Override
      public String createQuery() {
        // The SET list writes id as well as every other column, and the WHERE clause picks the row
        // by id. OR ABORT makes a constraint violation throw.
        return "UPDATE OR ABORT `inventory_detail` SET `id` = ?,`company_code` = ?,`inventory_code` = ?,`reference` = ?,`name` = ?,`brand` = ?,`classification_code` = ?,`subclassification_code` = ?,`total_quantity` = ?,`cost` = ?,`product_code` = ?,`box_quantity` = ?,`unit_quantity` = ?,`package` = ?,`location_id` = ?,`unit_id` = ?,`unit_name` = ?,`existence` = ?,`warehouse_code` = ?,`lot_controlled` = ?,`serial_controlled` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryDetail value) {
        // Unlike the insert, id is bound directly with no nullif, so an entity with id 0 updates
        // only a row whose id is 0.
        stmt.bindLong(1, value.getId());
        if (value.getCompanyCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyCode());
        }
        if (value.getInventoryCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInventoryCode());
        }
        if (value.getReference() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReference());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBrand());
        }
        if (value.getClassificationCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getClassificationCode());
        }
        if (value.getSubclassificationCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubclassificationCode());
        }
        // Positions 1 to 21 follow the SET list in the same order as the INSERT columns. This
        // binding block must change whenever the insert binding does.
        stmt.bindDouble(9, value.getTotalQuantity());
        stmt.bindDouble(10, value.getCost());
        if (value.getProductCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProductCode());
        }
        stmt.bindDouble(12, value.getBoxQuantity());
        stmt.bindDouble(13, value.getUnitQuantity());
        stmt.bindDouble(14, value.getPackage());
        stmt.bindLong(15, value.getLocationId());
        stmt.bindLong(16, value.getUnitId());
        if (value.getUnitName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUnitName());
        }
        stmt.bindDouble(18, value.getExistence());
        if (value.getWarehouseCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWarehouseCode());
        }
        stmt.bindLong(20, value.getLotControlled());
        stmt.bindLong(21, value.getSerialControlled());
        // Position 22 is the WHERE id, bound from the same getId() as position 1. For id 7 the
        // statement becomes SET id = 7 … WHERE id = 7, so the row keeps its key. If no row has
        // that id, nothing changes.
        stmt.bindLong(22, value.getId());
      }
    };
    // Shared statement, compiled on demand by the library and reused across delete() calls.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed whatever its company_code or
        // inventory_code.
        final String _query = "DELETE FROM inventory_detail";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<InventoryDetail> inventoryDetails) {
    // If any insert in the batch throws, setTransactionSuccessful is skipped and endTransaction
    // rolls back the rows already inserted. For example, with three entities where the second
    // violates a constraint, none of the three remain.
    __db.beginTransaction();
    try {
      // Entities are bound and executed in list order. An empty list executes nothing and commits
      // an empty transaction.
      __insertionAdapterOfInventoryDetail.insert(inventoryDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Array form of the batch insert, with the same all-or-nothing transaction rule as the List
   * form.
   */
  @Override
  public void insertAll(final InventoryDetail... inventoryDetails) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfInventoryDetail.insert(inventoryDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes each given entity's row by id inside one transaction, so a failure partway through
   * leaves every row in place.
   */
  @Override
  public void deleteAll(final InventoryDetail... inventoryDetails) {
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows affected, but the value is discarded here, so
      // callers cannot tell how many ids matched.
      __deletionAdapterOfInventoryDetail.handleMultiple(inventoryDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites each given entity's row inside one transaction.
   */
  @Override
  public void updateAll(final InventoryDetail... inventoryDetails) {
    __db.beginTransaction();
    try {
      // Under UPDATE OR ABORT, a constraint failure throws and skips setTransactionSuccessful, and
      // endTransaction then undoes the earlier updates in the same batch.
      __updateAdapterOfInventoryDetail.handleMultiple(inventoryDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is acquired before the transaction begins so that the finally block can
    // release it whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction; skipping it would leave the shared statement
      // marked as in use.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<InventoryDetail> getAll() {
    final String _sql = "SELECT * FROM inventory_detail";
    // Zero arguments are declared because the SQL has no placeholders; the pooled query must be
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing, so a renamed column fails here instead of
      // being read from the wrong position.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfInventoryCode = _cursor.getColumnIndexOrThrow("inventory_code");
      final int _cursorIndexOfReference = _cursor.getColumnIndexOrThrow("reference");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfClassificationCode = _cursor.getColumnIndexOrThrow("classification_code");
      final int _cursorIndexOfSubclassificationCode = _cursor.getColumnIndexOrThrow("subclassification_code");
      final int _cursorIndexOfTotalQuantity = _cursor.getColumnIndexOrThrow("total_quantity");
      final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
      final int _cursorIndexOfProductCode = _cursor.getColumnIndexOrThrow("product_code");
      final int _cursorIndexOfBoxQuantity = _cursor.getColumnIndexOrThrow("box_quantity");
      final int _cursorIndexOfUnitQuantity = _cursor.getColumnIndexOrThrow("unit_quantity");
      final int _cursorIndexOfPackage = _cursor.getColumnIndexOrThrow("package");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
      final int _cursorIndexOfUnitId = _cursor.getColumnIndexOrThrow("unit_id");
      final int _cursorIndexOfUnitName = _cursor.getColumnIndexOrThrow("unit_name");
      final int _cursorIndexOfExistence = _cursor.getColumnIndexOrThrow("existence");
      final int _cursorIndexOfWarehouseCode = _cursor.getColumnIndexOrThrow("warehouse_code");
      final int _cursorIndexOfLotControlled = _cursor.getColumnIndexOrThrow("lot_controlled");
      final int _cursorIndexOfSerialControlled = _cursor.getColumnIndexOrThrow("serial_controlled");
      // The list is sized from the row count. An empty table yields an empty list, never null.
      final List<InventoryDetail> _result = new ArrayList<InventoryDetail>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances it and ends the loop
      // after the last row.
      while(_cursor.moveToNext()) {
        final InventoryDetail _item;
        _item = new InventoryDetail();
        final long _tmpId;
        // id is read as a long, while location_id, unit_id and the two controlled columns are read
        // as ints by the getInt calls below.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompanyCode;
        _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
        _item.setCompanyCode(_tmpCompanyCode);
        final String _tmpInventoryCode;
        _tmpInventoryCode = _cursor.getString(_cursorIndexOfInventoryCode);
        _item.setInventoryCode(_tmpInventoryCode);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        _item.setReference(_tmpReference);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpBrand;
        _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        _item.setBrand(_tmpBrand);
        final String _tmpClassificationCode;
        _tmpClassificationCode = _cursor.getString(_cursorIndexOfClassificationCode);
        _item.setClassificationCode(_tmpClassificationCode);
        final String _tmpSubclassificationCode;
        _tmpSubclassificationCode = _cursor.getString(_cursorIndexOfSubclassificationCode);
        _item.setSubclassificationCode(_tmpSubclassificationCode);
        final double _tmpTotalQuantity;
        _tmpTotalQuantity = _cursor.getDouble(_cursorIndexOfTotalQuantity);
        _item.setTotalQuantity(_tmpTotalQuantity);
        final double _tmpCost;
        _tmpCost = _cursor.getDouble(_cursorIndexOfCost);
        _item.setCost(_tmpCost);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        _item.setProductCode(_tmpProductCode);
        final double _tmpBoxQuantity;
        _tmpBoxQuantity = _cursor.getDouble(_cursorIndexOfBoxQuantity);
        _item.setBoxQuantity(_tmpBoxQuantity);
        final double _tmpUnitQuantity;
        _tmpUnitQuantity = _cursor.getDouble(_cursorIndexOfUnitQuantity);
        _item.setUnitQuantity(_tmpUnitQuantity);
        final double _tmpPackage;
        _tmpPackage = _cursor.getDouble(_cursorIndexOfPackage);
        _item.setPackage(_tmpPackage);
        final int _tmpLocationId;
        _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        final int _tmpUnitId;
        _tmpUnitId = _cursor.getInt(_cursorIndexOfUnitId);
        _item.setUnitId(_tmpUnitId);
        final String _tmpUnitName;
        _tmpUnitName = _cursor.getString(_cursorIndexOfUnitName);
        _item.setUnitName(_tmpUnitName);
        final double _tmpExistence;
        _tmpExistence = _cursor.getDouble(_cursorIndexOfExistence);
        _item.setExistence(_tmpExistence);
        final String _tmpWarehouseCode;
        _tmpWarehouseCode = _cursor.getString(_cursorIndexOfWarehouseCode);
        _item.setWarehouseCode(_tmpWarehouseCode);
        final int _tmpLotControlled;
        _tmpLotControlled = _cursor.getInt(_cursorIndexOfLotControlled);
        _item.setLotControlled(_tmpLotControlled);
        final int _tmpSerialControlled;
        _tmpSerialControlled = _cursor.getInt(_cursorIndexOfSerialControlled);
        _item.setSerialControlled(_tmpSerialControlled);
        // Each row produces a new InventoryDetail, so the returned objects share no state with one
        // another.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps also run when a column
      // lookup or read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InventoryDetail> getAll(final String companyCode) {
    // Same column-by-name read as the unfiltered getAll; only the WHERE clause and the single
    // bound argument differ.
    final String _sql = "SELECT * FROM inventory_detail WHERE company_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null companyCode binds NULL, and company_code = NULL is never true in SQL. The result is
    // therefore an empty list, not the rows whose company_code is NULL.
    if (companyCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfInventoryCode = _cursor.getColumnIndexOrThrow("inventory_code");
      final int _cursorIndexOfReference = _cursor.getColumnIndexOrThrow("reference");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfClassificationCode = _cursor.getColumnIndexOrThrow("classification_code");
      final int _cursorIndexOfSubclassificationCode = _cursor.getColumnIndexOrThrow("subclassification_code");
      final int _cursorIndexOfTotalQuantity = _cursor.getColumnIndexOrThrow("total_quantity");
      final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
      final int _cursorIndexOfProductCode = _cursor.getColumnIndexOrThrow("product_code");
      final int _cursorIndexOfBoxQuantity = _cursor.getColumnIndexOrThrow("box_quantity");
      final int _cursorIndexOfUnitQuantity = _cursor.getColumnIndexOrThrow("unit_quantity");
      final int _cursorIndexOfPackage = _cursor.getColumnIndexOrThrow("package");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
      final int _cursorIndexOfUnitId = _cursor.getColumnIndexOrThrow("unit_id");
      final int _cursorIndexOfUnitName = _cursor.getColumnIndexOrThrow("unit_name");
      final int _cursorIndexOfExistence = _cursor.getColumnIndexOrThrow("existence");
      final int _cursorIndexOfWarehouseCode = _cursor.getColumnIndexOrThrow("warehouse_code");
      final int _cursorIndexOfLotControlled = _cursor.getColumnIndexOrThrow("lot_controlled");
      final int _cursorIndexOfSerialControlled = _cursor.getColumnIndexOrThrow("serial_controlled");
      // The list is sized from the count of matching rows, so a company with no rows gives an
      // empty list.
      final List<InventoryDetail> _result = new ArrayList<InventoryDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryDetail _item;
        _item = new InventoryDetail();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompanyCode;
        _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
        _item.setCompanyCode(_tmpCompanyCode);
        final String _tmpInventoryCode;
        _tmpInventoryCode = _cursor.getString(_cursorIndexOfInventoryCode);
        _item.setInventoryCode(_tmpInventoryCode);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        _item.setReference(_tmpReference);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpBrand;
        _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        _item.setBrand(_tmpBrand);
        final String _tmpClassificationCode;
        _tmpClassificationCode = _cursor.getString(_cursorIndexOfClassificationCode);
        _item.setClassificationCode(_tmpClassificationCode);
        final String _tmpSubclassificationCode;
        _tmpSubclassificationCode = _cursor.getString(_cursorIndexOfSubclassificationCode);
        _item.setSubclassificationCode(_tmpSubclassificationCode);
        final double _tmpTotalQuantity;
        _tmpTotalQuantity = _cursor.getDouble(_cursorIndexOfTotalQuantity);
        _item.setTotalQuantity(_tmpTotalQuantity);
        final double _tmpCost;
        _tmpCost = _cursor.getDouble(_cursorIndexOfCost);
        _item.setCost(_tmpCost);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        _item.setProductCode(_tmpProductCode);
        final double _tmpBoxQuantity;
        _tmpBoxQuantity = _cursor.getDouble(_cursorIndexOfBoxQuantity);
        _item.setBoxQuantity(_tmpBoxQuantity);
        final double _tmpUnitQuantity;
        _tmpUnitQuantity = _cursor.getDouble(_cursorIndexOfUnitQuantity);
        _item.setUnitQuantity(_tmpUnitQuantity);
        final double _tmpPackage;
        _tmpPackage = _cursor.getDouble(_cursorIndexOfPackage);
        _item.setPackage(_tmpPackage);
        final int _tmpLocationId;
        _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        final int _tmpUnitId;
        _tmpUnitId = _cursor.getInt(_cursorIndexOfUnitId);
        _item.setUnitId(_tmpUnitId);
        final String _tmpUnitName;
        _tmpUnitName = _cursor.getString(_cursorIndexOfUnitName);
        _item.setUnitName(_tmpUnitName);
        final double _tmpExistence;
        _tmpExistence = _cursor.getDouble(_cursorIndexOfExistence);
        _item.setExistence(_tmpExistence);
        final String _tmpWarehouseCode;
        _tmpWarehouseCode = _cursor.getString(_cursorIndexOfWarehouseCode);
        _item.setWarehouseCode(_tmpWarehouseCode);
        final int _tmpLotControlled;
        _tmpLotControlled = _cursor.getInt(_cursorIndexOfLotControlled);
        _item.setLotControlled(_tmpLotControlled);
        final int _tmpSerialControlled;
        _tmpSerialControlled = _cursor.getInt(_cursorIndexOfSerialControlled);
        _item.setSerialControlled(_tmpSerialControlled);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public InventoryDetail get(final String companyCode, final String InventoryCode,
      final String Reference) {
    // The placeholders run company_code, reference, inventory_code, which is not the order of the
    // method's parameters.
    final String _sql = "SELECT * FROM inventory_detail WHERE company_code = ? AND reference = ? AND inventory_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (companyCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyCode);
    }
    // Index 2 is the reference placeholder, so Reference binds here even though InventoryCode
    // comes before it in the signature. For example, get("C1", "INV9", "R5") binds C1, R5, INV9 in
    // that order.
    _argIndex = 2;
    if (Reference == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, Reference);
    }
    // Index 3 closes the mapping by giving the inventory_code placeholder its InventoryCode value.
    _argIndex = 3;
    if (InventoryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, InventoryCode);
    }
    // Each column index is resolved by name the same way as in getAll, so the read below fills an
    // entity exactly as the list queries do.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfInventoryCode = _cursor.getColumnIndexOrThrow("inventory_code");
      final int _cursorIndexOfReference = _cursor.getColumnIndexOrThrow("reference");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfClassificationCode = _cursor.getColumnIndexOrThrow("classification_code");
      final int _cursorIndexOfSubclassificationCode = _cursor.getColumnIndexOrThrow("subclassification_code");
      final int _cursorIndexOfTotalQuantity = _cursor.getColumnIndexOrThrow("total_quantity");
      final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
      final int _cursorIndexOfProductCode = _cursor.getColumnIndexOrThrow("product_code");
      final int _cursorIndexOfBoxQuantity = _cursor.getColumnIndexOrThrow("box_quantity");
      final int _cursorIndexOfUnitQuantity = _cursor.getColumnIndexOrThrow("unit_quantity");
      final int _cursorIndexOfPackage = _cursor.getColumnIndexOrThrow("package");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
      final int _cursorIndexOfUnitId = _cursor.getColumnIndexOrThrow("unit_id");
      final int _cursorIndexOfUnitName = _cursor.getColumnIndexOrThrow("unit_name");
      final int _cursorIndexOfExistence = _cursor.getColumnIndexOrThrow("existence");
      final int _cursorIndexOfWarehouseCode = _cursor.getColumnIndexOrThrow("warehouse_code");
      final int _cursorIndexOfLotControlled = _cursor.getColumnIndexOrThrow("lot_controlled");
      final int _cursorIndexOfSerialControlled = _cursor.getColumnIndexOrThrow("serial_controlled");
      final InventoryDetail _result;
      // Only the first row is read. If several rows share the three codes, the one returned
      // depends on SQLite's row order, since there is no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new InventoryDetail();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCompanyCode;
        _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
        _result.setCompanyCode(_tmpCompanyCode);
        final String _tmpInventoryCode;
        _tmpInventoryCode = _cursor.getString(_cursorIndexOfInventoryCode);
        _result.setInventoryCode(_tmpInventoryCode);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        _result.setReference(_tmpReference);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpBrand;
        _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        _result.setBrand(_tmpBrand);
        final String _tmpClassificationCode;
        _tmpClassificationCode = _cursor.getString(_cursorIndexOfClassificationCode);
        _result.setClassificationCode(_tmpClassificationCode);
        final String _tmpSubclassificationCode;
        _tmpSubclassificationCode = _cursor.getString(_cursorIndexOfSubclassificationCode);
        _result.setSubclassificationCode(_tmpSubclassificationCode);
        final double _tmpTotalQuantity;
        _tmpTotalQuantity = _cursor.getDouble(_cursorIndexOfTotalQuantity);
        _result.setTotalQuantity(_tmpTotalQuantity);
        final double _tmpCost;
        _tmpCost = _cursor.getDouble(_cursorIndexOfCost);
        _result.setCost(_tmpCost);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        _result.setProductCode(_tmpProductCode);
        final double _tmpBoxQuantity;
        _tmpBoxQuantity = _cursor.getDouble(_cursorIndexOfBoxQuantity);
        _result.setBoxQuantity(_tmpBoxQuantity);
        final double _tmpUnitQuantity;
        _tmpUnitQuantity = _cursor.getDouble(_cursorIndexOfUnitQuantity);
        _result.setUnitQuantity(_tmpUnitQuantity);
        final double _tmpPackage;
        _tmpPackage = _cursor.getDouble(_cursorIndexOfPackage);
        _result.setPackage(_tmpPackage);
        final int _tmpLocationId;
        _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        _result.setLocationId(_tmpLocationId);
        final int _tmpUnitId;
        _tmpUnitId = _cursor.getInt(_cursorIndexOfUnitId);
        _result.setUnitId(_tmpUnitId);
        final String _tmpUnitName;
        _tmpUnitName = _cursor.getString(_cursorIndexOfUnitName);
        _result.setUnitName(_tmpUnitName);
        final double _tmpExistence;
        _tmpExistence = _cursor.getDouble(_cursorIndexOfExistence);
        _result.setExistence(_tmpExistence);
        final String _tmpWarehouseCode;
        _tmpWarehouseCode = _cursor.getString(_cursorIndexOfWarehouseCode);
        _result.setWarehouseCode(_tmpWarehouseCode);
        final int _tmpLotControlled;
        _tmpLotControlled = _cursor.getInt(_cursorIndexOfLotControlled);
        _result.setLotControlled(_tmpLotControlled);
        final int _tmpSerialControlled;
        _tmpSerialControlled = _cursor.getInt(_cursorIndexOfSerialControlled);
        _result.setSerialControlled(_tmpSerialControlled);
      } else {
        // No match yields null, and so does any null argument, because the comparison with NULL
        // never matches; callers must check the result before use.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool on both the found and the
      // not-found paths.
      _cursor.close();
      _statement.release();
    }
  }
}
