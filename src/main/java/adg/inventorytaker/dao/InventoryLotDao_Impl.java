/*
 * Stores, changes and reads InventoryLot rows of the inventory_lot table through a RoomDatabase.
 * The constructor builds four reusable statement helpers: insert, delete by id, update by id and
 * delete all. The write methods run those helpers inside a begin, set-successful, end transaction,
 * so a failure partway through a batch rolls back the whole batch. The read methods bind their
 * filter arguments into a pooled RoomSQLiteQuery and copy each cursor row, column by column, into
 * a new InventoryLot. They close the cursor and release the query in finally blocks, and every
 * method shares the one database handle and the helpers held in the final fields.
 */
package adg.inventorytaker.dao;

import adg.inventorytaker.entities.InventoryLot;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class InventoryLotDao_Impl implements InventoryLotDao {
  /**
   * Database handle that every statement, query and transaction in this class runs against; each
   * helper below is built on it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT for each entity, and is reused by both insertAll overloads.
   */
  private final EntityInsertionAdapter __insertionAdapterOfInventoryLot;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfInventoryLot;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfInventoryLot;

  /**
   * Holds the table-wide DELETE so it is compiled once and lent out per call through acquire and
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public InventoryLotDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventoryLot = new EntityInsertionAdapter<InventoryLot>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 gets its key from the
        // table (for an INTEGER PRIMARY KEY column SQLite picks the next rowid), while any other
        // id is stored as given. OR ABORT makes a conflict such as an existing id throw instead of
        // replacing the row.
        return "INSERT OR ABORT INTO `inventory_lot`(`id`,`lot_id`,`company_code`,`reference`,`name`,`expiration_date`,`warehouse_code`,`warehouse_existence`,`warehouse_reserved`,`lot_detail_id`,`inventory_code`,`inventory_quantity`,`location_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryLot value) {
        // Positions 1 to 13 follow the column list of the INSERT one for one; reordering either
        // side without the other writes values into the wrong columns. Nullable strings are bound
        // as SQL NULL explicitly, while the long, int and double getters are bound directly.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLotId());
        if (value.getCompanyCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCompanyCode());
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
        if (value.getExpirationDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpirationDate());
        }
        if (value.getWarehouseCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWarehouseCode());
        }
        stmt.bindDouble(8, value.getWarehouseExistence());
        stmt.bindDouble(9, value.getWarehouseReserved());
        stmt.bindLong(10, value.getLotDetailId());
        if (value.getInventoryCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInventoryCode());
        }
        stmt.bindDouble(12, value.getInventoryQuantity());
        stmt.bindLong(13, value.getLocationId());
      }
    };
    // Deletes match on id alone, so only getId of each passed entity matters; an entity whose id
    // is absent from the table deletes nothing and raises no error.
    this.__deletionAdapterOfInventoryLot = new EntityDeletionOrUpdateAdapter<InventoryLot>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `inventory_lot` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryLot value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfInventoryLot = new EntityDeletionOrUpdateAdapter<InventoryLot>(__db) {
      @Override
      public String createQuery() {
        // All thirteen columns are rewritten, id included, and the row is found through the id in
        // the WHERE clause; OR ABORT makes a constraint conflict throw rather than skip the row.
        return "UPDATE OR ABORT `inventory_lot` SET `id` = ?,`lot_id` = ?,`company_code` = ?,`reference` = ?,`name` = ?,`expiration_date` = ?,`warehouse_code` = ?,`warehouse_existence` = ?,`warehouse_reserved` = ?,`lot_detail_id` = ?,`inventory_code` = ?,`inventory_quantity` = ?,`location_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryLot value) {
        // Binds the same thirteen values in the same order as the insert binder, so the two
        // binders and their queries have to be kept in step.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLotId());
        if (value.getCompanyCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCompanyCode());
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
        if (value.getExpirationDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpirationDate());
        }
        if (value.getWarehouseCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWarehouseCode());
        }
        stmt.bindDouble(8, value.getWarehouseExistence());
        stmt.bindDouble(9, value.getWarehouseReserved());
        stmt.bindLong(10, value.getLotDetailId());
        if (value.getInventoryCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInventoryCode());
        }
        stmt.bindDouble(12, value.getInventoryQuantity());
        stmt.bindLong(13, value.getLocationId());
        // Position 14 feeds the WHERE clause with the same id bound at position 1, so an update
        // never moves a row to a new id; for example an entity with id 7 rewrites only the row
        // whose id is 7, and if there is none nothing changes.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so executing this empties the table.
        final String _query = "DELETE FROM inventory_lot";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<InventoryLot> inventoryLots) {
    // If the insert throws, for example when the third of three entities repeats an existing id
    // under OR ABORT, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // back, so none of the three rows is kept.
    __db.beginTransaction();
    try {
      // The adapter binds and runs its INSERT once per element of the list; an empty list runs
      // nothing and commits an empty transaction.
      __insertionAdapterOfInventoryLot.insert(inventoryLots);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final InventoryLot... inventoryLots) {
    __db.beginTransaction();
    try {
      // Same all-or-nothing transaction as the List overload, fed from the varargs array.
      __insertionAdapterOfInventoryLot.insert(inventoryLots);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final InventoryLot... inventoryLots) {
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the DELETE once per entity in the array; the affected-row
      // count it returns is dropped here.
      __deletionAdapterOfInventoryLot.handleMultiple(inventoryLots);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final InventoryLot... inventoryLots) {
    __db.beginTransaction();
    try {
      // Each entity becomes one UPDATE; if any of them throws, the earlier updates in this call
      // are rolled back with the rest.
      __updateAdapterOfInventoryLot.handleMultiple(inventoryLots);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<InventoryLot> inventoryLots) {
    __db.beginTransaction();
    try {
      // List form of the same batch update, with the same rollback on failure.
      __updateAdapterOfInventoryLot.handleMultiple(inventoryLots);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The shared statement is taken before the transaction opens and handed back after it closes.
    // Releasing it in finally returns it even when the delete throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of the table; the returned count of deleted rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<InventoryLot> getAll() {
    final String _sql = "SELECT * FROM inventory_lot";
    // Borrows a pooled query object with zero bind arguments; it is released after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Read queries run without an explicit transaction, unlike every write method above.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing, before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLotId = _cursor.getColumnIndexOrThrow("lot_id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfReference = _cursor.getColumnIndexOrThrow("reference");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfExpirationDate = _cursor.getColumnIndexOrThrow("expiration_date");
      final int _cursorIndexOfWarehouseCode = _cursor.getColumnIndexOrThrow("warehouse_code");
      final int _cursorIndexOfWarehouseExistence = _cursor.getColumnIndexOrThrow("warehouse_existence");
      final int _cursorIndexOfWarehouseReserved = _cursor.getColumnIndexOrThrow("warehouse_reserved");
      final int _cursorIndexOfLotDetailId = _cursor.getColumnIndexOrThrow("lot_detail_id");
      final int _cursorIndexOfInventoryCode = _cursor.getColumnIndexOrThrow("inventory_code");
      final int _cursorIndexOfInventoryQuantity = _cursor.getColumnIndexOrThrow("inventory_quantity");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
      // Sized to the row count so the list does not grow while filling; with no rows the method
      // returns an empty list, never null.
      final List<InventoryLot> _result = new ArrayList<InventoryLot>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryLot _item;
        _item = new InventoryLot();
        final long _tmpId;
        // id is read as a long, while lot_id, lot_detail_id and location_id are read with getInt
        // to match the entity's setters; the three quantity columns go through getDouble.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpLotId;
        _tmpLotId = _cursor.getInt(_cursorIndexOfLotId);
        _item.setLotId(_tmpLotId);
        final String _tmpCompanyCode;
        _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
        _item.setCompanyCode(_tmpCompanyCode);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        _item.setReference(_tmpReference);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpExpirationDate;
        _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
        _item.setExpirationDate(_tmpExpirationDate);
        final String _tmpWarehouseCode;
        _tmpWarehouseCode = _cursor.getString(_cursorIndexOfWarehouseCode);
        _item.setWarehouseCode(_tmpWarehouseCode);
        final double _tmpWarehouseExistence;
        _tmpWarehouseExistence = _cursor.getDouble(_cursorIndexOfWarehouseExistence);
        _item.setWarehouseExistence(_tmpWarehouseExistence);
        final double _tmpWarehouseReserved;
        _tmpWarehouseReserved = _cursor.getDouble(_cursorIndexOfWarehouseReserved);
        _item.setWarehouseReserved(_tmpWarehouseReserved);
        final int _tmpLotDetailId;
        _tmpLotDetailId = _cursor.getInt(_cursorIndexOfLotDetailId);
        _item.setLotDetailId(_tmpLotDetailId);
        final String _tmpInventoryCode;
        _tmpInventoryCode = _cursor.getString(_cursorIndexOfInventoryCode);
        _item.setInventoryCode(_tmpInventoryCode);
        final double _tmpInventoryQuantity;
        _tmpInventoryQuantity = _cursor.getDouble(_cursorIndexOfInventoryQuantity);
        _item.setInventoryQuantity(_tmpInventoryQuantity);
        final int _tmpLocationId;
        _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InventoryLot> getAll(final String companyCode, final String reference,
      final String warehouseCode) {
    // Plain equality on all three columns. A null argument is bound as NULL, and NULL = NULL is
    // not true in SQL, so for example getAll(null, "R1", "W1") returns an empty list even if rows
    // hold a NULL company_code.
    final String _sql = "SELECT * FROM inventory_lot WHERE company_code = ? AND reference = ? AND warehouse_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Bind positions 1, 2 and 3 follow the order of the ? marks in the query, not the parameter
    // names.
    int _argIndex = 1;
    if (companyCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyCode);
    }
    _argIndex = 2;
    if (reference == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reference);
    }
    _argIndex = 3;
    if (warehouseCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, warehouseCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Rows are mapped exactly as in the unfiltered getAll, so a change to the entity's columns
      // has to be repeated in all three readers.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLotId = _cursor.getColumnIndexOrThrow("lot_id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfReference = _cursor.getColumnIndexOrThrow("reference");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfExpirationDate = _cursor.getColumnIndexOrThrow("expiration_date");
      final int _cursorIndexOfWarehouseCode = _cursor.getColumnIndexOrThrow("warehouse_code");
      final int _cursorIndexOfWarehouseExistence = _cursor.getColumnIndexOrThrow("warehouse_existence");
      final int _cursorIndexOfWarehouseReserved = _cursor.getColumnIndexOrThrow("warehouse_reserved");
      final int _cursorIndexOfLotDetailId = _cursor.getColumnIndexOrThrow("lot_detail_id");
      final int _cursorIndexOfInventoryCode = _cursor.getColumnIndexOrThrow("inventory_code");
      final int _cursorIndexOfInventoryQuantity = _cursor.getColumnIndexOrThrow("inventory_quantity");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
      final List<InventoryLot> _result = new ArrayList<InventoryLot>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryLot _item;
        _item = new InventoryLot();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpLotId;
        _tmpLotId = _cursor.getInt(_cursorIndexOfLotId);
        _item.setLotId(_tmpLotId);
        final String _tmpCompanyCode;
        _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
        _item.setCompanyCode(_tmpCompanyCode);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        _item.setReference(_tmpReference);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpExpirationDate;
        _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
        _item.setExpirationDate(_tmpExpirationDate);
        final String _tmpWarehouseCode;
        _tmpWarehouseCode = _cursor.getString(_cursorIndexOfWarehouseCode);
        _item.setWarehouseCode(_tmpWarehouseCode);
        final double _tmpWarehouseExistence;
        _tmpWarehouseExistence = _cursor.getDouble(_cursorIndexOfWarehouseExistence);
        _item.setWarehouseExistence(_tmpWarehouseExistence);
        final double _tmpWarehouseReserved;
        _tmpWarehouseReserved = _cursor.getDouble(_cursorIndexOfWarehouseReserved);
        _item.setWarehouseReserved(_tmpWarehouseReserved);
        final int _tmpLotDetailId;
        _tmpLotDetailId = _cursor.getInt(_cursorIndexOfLotDetailId);
        _item.setLotDetailId(_tmpLotDetailId);
        final String _tmpInventoryCode;
        _tmpInventoryCode = _cursor.getString(_cursorIndexOfInventoryCode);
        _item.setInventoryCode(_tmpInventoryCode);
        final double _tmpInventoryQuantity;
        _tmpInventoryQuantity = _cursor.getDouble(_cursorIndexOfInventoryQuantity);
        _item.setInventoryQuantity(_tmpInventoryQuantity);
        final int _tmpLocationId;
        _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public InventoryLot get(final String companyCode, final String reference,
      final String warehouseCode, final int lotId) {
    // Adds lot_id to the three codes of the filtered getAll; the same NULL rule applies, so a null
    // code never matches.
    final String _sql = "SELECT * FROM inventory_lot WHERE company_code = ? AND reference = ? AND warehouse_code = ? AND lot_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (companyCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyCode);
    }
    _argIndex = 2;
    if (reference == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reference);
    }
    _argIndex = 3;
    if (warehouseCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, warehouseCode);
    }
    _argIndex = 4;
    // lotId is widened to long for binding, so any int value, negative ones included, compares
    // exactly.
    _statement.bindLong(_argIndex, lotId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLotId = _cursor.getColumnIndexOrThrow("lot_id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfReference = _cursor.getColumnIndexOrThrow("reference");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfExpirationDate = _cursor.getColumnIndexOrThrow("expiration_date");
      final int _cursorIndexOfWarehouseCode = _cursor.getColumnIndexOrThrow("warehouse_code");
      final int _cursorIndexOfWarehouseExistence = _cursor.getColumnIndexOrThrow("warehouse_existence");
      final int _cursorIndexOfWarehouseReserved = _cursor.getColumnIndexOrThrow("warehouse_reserved");
      final int _cursorIndexOfLotDetailId = _cursor.getColumnIndexOrThrow("lot_detail_id");
      final int _cursorIndexOfInventoryCode = _cursor.getColumnIndexOrThrow("inventory_code");
      final int _cursorIndexOfInventoryQuantity = _cursor.getColumnIndexOrThrow("inventory_quantity");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
      final InventoryLot _result;
      // Only the first row is read. With no ORDER BY, if several rows share these four values,
      // SQLite decides which comes first and the others are ignored.
      if(_cursor.moveToFirst()) {
        _result = new InventoryLot();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpLotId;
        _tmpLotId = _cursor.getInt(_cursorIndexOfLotId);
        _result.setLotId(_tmpLotId);
        final String _tmpCompanyCode;
        _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
        _result.setCompanyCode(_tmpCompanyCode);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        _result.setReference(_tmpReference);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpExpirationDate;
        _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
        _result.setExpirationDate(_tmpExpirationDate);
        final String _tmpWarehouseCode;
        _tmpWarehouseCode = _cursor.getString(_cursorIndexOfWarehouseCode);
        _result.setWarehouseCode(_tmpWarehouseCode);
        final double _tmpWarehouseExistence;
        _tmpWarehouseExistence = _cursor.getDouble(_cursorIndexOfWarehouseExistence);
        _result.setWarehouseExistence(_tmpWarehouseExistence);
        final double _tmpWarehouseReserved;
        _tmpWarehouseReserved = _cursor.getDouble(_cursorIndexOfWarehouseReserved);
        _result.setWarehouseReserved(_tmpWarehouseReserved);
        final int _tmpLotDetailId;
        _tmpLotDetailId = _cursor.getInt(_cursorIndexOfLotDetailId);
        _result.setLotDetailId(_tmpLotDetailId);
        final String _tmpInventoryCode;
        _tmpInventoryCode = _cursor.getString(_cursorIndexOfInventoryCode);
        _result.setInventoryCode(_tmpInventoryCode);
        final double _tmpInventoryQuantity;
        _tmpInventoryQuantity = _cursor.getDouble(_cursorIndexOfInventoryQuantity);
        _result.setInventoryQuantity(_tmpInventoryQuantity);
        final int _tmpLocationId;
        _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        _result.setLocationId(_tmpLocationId);
      } else {
        // No matching row gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      // Closed and released on every path, including a missing-column exception from the index
      // lookups.
      _cursor.close();
      _statement.release();
    }
  }
}
