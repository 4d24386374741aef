/*
 * Gives Room access to the inventory_serial table. The constructor builds one insertion adapter,
 * two delete-or-update adapters and a shared delete statement, all tied to the RoomDatabase passed
 * in. Each write method wraps its adapter call in beginTransaction, setTransactionSuccessful and
 * endTransaction. Each read method acquires a RoomSQLiteQuery, binds its filter values by
 * position, and copies every cursor row column by column into a new InventorySerial. The insert
 * and update statements bind the same eleven columns in the same order, so a change to the entity
 * must be made in both bind methods and in all three readers.
 */
package adg.inventorytaker.dao;

import adg.inventorytaker.entities.InventorySerial;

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
 * Implementation of InventorySerialDao over the `inventory_serial` table. Each write runs in its
 * own transaction, and each read closes its cursor and releases its query in a finally block.
 */
@SuppressWarnings("unchecked")
public class InventorySerialDao_Impl implements InventorySerialDao {
  /**
   * The database that every adapter, statement and query in this class runs against; it also
   * supplies the transaction calls.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT built in the constructor; insert binds each entity into it in turn.
   */
  private final EntityInsertionAdapter __insertionAdapterOfInventorySerial;

  /**
   * Deletes one row per entity, matched by id; deleteAll drives it through handleMultiple.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfInventorySerial;

  /**
   * Rewrites all eleven columns of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfInventorySerial;

  /**
   * A compiled statement reused across calls to delete(), so each use has to be acquired and then
   * released.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Builds the statements that the DAO methods use; each one supplies its SQL through createQuery.
   */
  public InventorySerialDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 11 follow the column list of the INSERT, which is the column order
    // of the `inventory_serial` table.
    this.__insertionAdapterOfInventorySerial = new EntityInsertionAdapter<InventorySerial>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so the database assigns the key. OR ABORT makes a
        // conflict throw, which rolls back the whole insertAll batch.
        return "INSERT OR ABORT INTO `inventory_serial`(`id`,`company_code`,`serial_id`,`serial_number`,`reference`,`available`,`warehouse_code`,`reserved`,`serial_detail_id`,`inventory_code`,`location_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventorySerial value) {
        // An id of 0 reaches nullif in the SQL and becomes NULL, so the database picks the key;
        // any other value is stored as given, for example 42 inserts a row with id 42.
        stmt.bindLong(1, value.getId());
        // Each nullable String column is bound as SQL NULL when its getter returns null, so a
        // missing value is stored as NULL and never reaches bindString.
        if (value.getCompanyCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyCode());
        }
        // int fields such as serial_id are widened to long for bindLong.
        stmt.bindLong(3, value.getSerialId());
        if (value.getSerialNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSerialNumber());
        }
        if (value.getReference() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReference());
        }
        // available and reserved have no null branch, so every inserted row gets a numeric value
        // for them.
        stmt.bindLong(6, value.getAvailable());
        if (value.getWarehouseCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWarehouseCode());
        }
        stmt.bindLong(8, value.getReserved());
        stmt.bindLong(9, value.getSerialDetailId());
        if (value.getInventoryCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInventoryCode());
        }
        // Position 11 has to stay last so that it lines up with location_id at the end of the
        // column list.
        stmt.bindLong(11, value.getLocationId());
      }
    };
    this.__deletionAdapterOfInventorySerial = new EntityDeletionOrUpdateAdapter<InventorySerial>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone.
        return "DELETE FROM `inventory_serial` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventorySerial value) {
        // Only the id is bound, so the other fields of the entity do not affect which row is
        // deleted.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfInventorySerial = new EntityDeletionOrUpdateAdapter<InventorySerial>(__db) {
      @Override
      public String createQuery() {
        // The row is chosen by the id bound at position 12. An id with no row changes nothing and
        // does not throw.
        return "UPDATE OR ABORT `inventory_serial` SET `id` = ?,`company_code` = ?,`serial_id` = ?,`serial_number` = ?,`reference` = ?,`available` = ?,`warehouse_code` = ?,`reserved` = ?,`serial_detail_id` = ?,`inventory_code` = ?,`location_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventorySerial value) {
        // Position 1 writes the id into the SET list and position 12 selects the row by the same
        // id. For an entity with id 7 the statement becomes SET id = 7 ... WHERE id = 7, which
        // leaves the key unchanged.
        stmt.bindLong(1, value.getId());
        if (value.getCompanyCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyCode());
        }
        stmt.bindLong(3, value.getSerialId());
        if (value.getSerialNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSerialNumber());
        }
        if (value.getReference() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReference());
        }
        // Positions 2 to 11 repeat the insert binding, so values and null handling are the same
        // for insert and update.
        stmt.bindLong(6, value.getAvailable());
        if (value.getWarehouseCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWarehouseCode());
        }
        stmt.bindLong(8, value.getReserved());
        stmt.bindLong(9, value.getSerialDetailId());
        if (value.getInventoryCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInventoryCode());
        }
        stmt.bindLong(11, value.getLocationId());
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unconditional: empties the whole inventory_serial table.
        final String _query = "DELETE FROM inventory_serial";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<InventorySerial> inventorySerials) {
    // setTransactionSuccessful is reached only when every row went through. Otherwise
    // endTransaction in finally rolls the batch back.
    __db.beginTransaction();
    try {
      // The adapter binds and runs the insert once for each list element, all inside this
      // transaction; an empty list runs nothing and commits an empty transaction.
      __insertionAdapterOfInventorySerial.insert(inventorySerials);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction handling as the List overload, with the entities passed as an array.
   */
  @Override
  public void insertAll(final InventorySerial... inventorySerials) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfInventorySerial.insert(inventorySerials);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final InventorySerial... inventorySerials) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once for each entity; an entity whose id has no row removes
      // nothing and raises no error.
      __deletionAdapterOfInventorySerial.handleMultiple(inventorySerials);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final InventorySerial... inventorySerials) {
    __db.beginTransaction();
    try {
      // All entities are updated in one transaction, so if a conflict on one entity aborts, the
      // updates already made to the others are rolled back too.
      __updateAdapterOfInventorySerial.handleMultiple(inventorySerials);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<InventorySerial> inventorySerials) {
    __db.beginTransaction();
    try {
      __updateAdapterOfInventorySerial.handleMultiple(inventorySerials);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The shared statement is acquired before the transaction and released after
    // endTransaction, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of inventory_serial in a single statement, inside the transaction so the
      // removal is committed as one step.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<InventorySerial> getAll() {
    final String _sql = "SELECT * FROM inventory_serial";
    // The 0 is the number of bind arguments; the query is released in the finally block after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the result lacks a column, so a renamed column fails here instead of reading the wrong
      // data.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfSerialId = _cursor.getColumnIndexOrThrow("serial_id");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serial_number");
      final int _cursorIndexOfReference = _cursor.getColumnIndexOrThrow("reference");
      final int _cursorIndexOfAvailable = _cursor.getColumnIndexOrThrow("available");
      final int _cursorIndexOfWarehouseCode = _cursor.getColumnIndexOrThrow("warehouse_code");
      final int _cursorIndexOfReserved = _cursor.getColumnIndexOrThrow("reserved");
      final int _cursorIndexOfSerialDetailId = _cursor.getColumnIndexOrThrow("serial_detail_id");
      final int _cursorIndexOfInventoryCode = _cursor.getColumnIndexOrThrow("inventory_code");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
      // Sizing the list with getCount lets it hold every row without growing; an empty table gives
      // an empty list, not null.
      final List<InventorySerial> _result = new ArrayList<InventorySerial>(_cursor.getCount());
      // Makes one new InventorySerial per row and fills it through its setters, in the same column
      // order as the insert.
      while(_cursor.moveToNext()) {
        final InventorySerial _item;
        _item = new InventorySerial();
        final long _tmpId;
        // id is read with getLong to match its long setter; the other numeric columns are read
        // with getInt.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompanyCode;
        _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
        _item.setCompanyCode(_tmpCompanyCode);
        final int _tmpSerialId;
        _tmpSerialId = _cursor.getInt(_cursorIndexOfSerialId);
        _item.setSerialId(_tmpSerialId);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _item.setSerialNumber(_tmpSerialNumber);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        _item.setReference(_tmpReference);
        final int _tmpAvailable;
        _tmpAvailable = _cursor.getInt(_cursorIndexOfAvailable);
        _item.setAvailable(_tmpAvailable);
        final String _tmpWarehouseCode;
        _tmpWarehouseCode = _cursor.getString(_cursorIndexOfWarehouseCode);
        _item.setWarehouseCode(_tmpWarehouseCode);
        final int _tmpReserved;
        _tmpReserved = _cursor.getInt(_cursorIndexOfReserved);
        _item.setReserved(_tmpReserved);
        final int _tmpSerialDetailId;
        _tmpSerialDetailId = _cursor.getInt(_cursorIndexOfSerialDetailId);
        _item.setSerialDetailId(_tmpSerialDetailId);
        final String _tmpInventoryCode;
        _tmpInventoryCode = _cursor.getString(_cursorIndexOfInventoryCode);
        _item.setInventoryCode(_tmpInventoryCode);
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

  /**
   * Returns every serial that matches company, reference and warehouse together; the list may be
   * empty but is never null.
   */
  @Override
  public List<InventorySerial> getAll(final String companyCode, final String reference,
      final String warehouseCode) {
    // Placeholder order: company_code, reference, warehouse_code.
    final String _sql = "SELECT * FROM inventory_serial WHERE company_code = ? AND reference = ? AND warehouse_code = ?";
    // The 3 declares three bind arguments, filled at positions 1 to 3 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null filter is bound as NULL. company_code = NULL is never true in SQL, so any null
    // argument gives an empty list.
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
    // The mapping from cursor to entities below is the same as in getAll().
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfSerialId = _cursor.getColumnIndexOrThrow("serial_id");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serial_number");
      final int _cursorIndexOfReference = _cursor.getColumnIndexOrThrow("reference");
      final int _cursorIndexOfAvailable = _cursor.getColumnIndexOrThrow("available");
      final int _cursorIndexOfWarehouseCode = _cursor.getColumnIndexOrThrow("warehouse_code");
      final int _cursorIndexOfReserved = _cursor.getColumnIndexOrThrow("reserved");
      final int _cursorIndexOfSerialDetailId = _cursor.getColumnIndexOrThrow("serial_detail_id");
      final int _cursorIndexOfInventoryCode = _cursor.getColumnIndexOrThrow("inventory_code");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
      final List<InventorySerial> _result = new ArrayList<InventorySerial>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventorySerial _item;
        _item = new InventorySerial();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompanyCode;
        _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
        _item.setCompanyCode(_tmpCompanyCode);
        final int _tmpSerialId;
        _tmpSerialId = _cursor.getInt(_cursorIndexOfSerialId);
        _item.setSerialId(_tmpSerialId);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _item.setSerialNumber(_tmpSerialNumber);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        _item.setReference(_tmpReference);
        final int _tmpAvailable;
        _tmpAvailable = _cursor.getInt(_cursorIndexOfAvailable);
        _item.setAvailable(_tmpAvailable);
        final String _tmpWarehouseCode;
        _tmpWarehouseCode = _cursor.getString(_cursorIndexOfWarehouseCode);
        _item.setWarehouseCode(_tmpWarehouseCode);
        final int _tmpReserved;
        _tmpReserved = _cursor.getInt(_cursorIndexOfReserved);
        _item.setReserved(_tmpReserved);
        final int _tmpSerialDetailId;
        _tmpSerialDetailId = _cursor.getInt(_cursorIndexOfSerialDetailId);
        _item.setSerialDetailId(_tmpSerialDetailId);
        final String _tmpInventoryCode;
        _tmpInventoryCode = _cursor.getString(_cursorIndexOfInventoryCode);
        _item.setInventoryCode(_tmpInventoryCode);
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

  /**
   * Adds serial_id to the three-column filter of the getAll above to pick out a single serial.
   */
  @Override
  public InventorySerial get(final String companyCode, final String reference,
      final String warehouseCode, final int serialId) {
    // Returns null when no row matches.
    final String _sql = "SELECT * FROM inventory_serial WHERE company_code = ? AND reference = ? AND warehouse_code = ? AND serial_id = ?";
    // The 4 declares four bind arguments: the three strings, then serialId.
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
    // serialId is an int, so it needs no null branch and is bound directly as a long.
    _statement.bindLong(_argIndex, serialId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfSerialId = _cursor.getColumnIndexOrThrow("serial_id");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serial_number");
      final int _cursorIndexOfReference = _cursor.getColumnIndexOrThrow("reference");
      final int _cursorIndexOfAvailable = _cursor.getColumnIndexOrThrow("available");
      final int _cursorIndexOfWarehouseCode = _cursor.getColumnIndexOrThrow("warehouse_code");
      final int _cursorIndexOfReserved = _cursor.getColumnIndexOrThrow("reserved");
      final int _cursorIndexOfSerialDetailId = _cursor.getColumnIndexOrThrow("serial_detail_id");
      final int _cursorIndexOfInventoryCode = _cursor.getColumnIndexOrThrow("inventory_code");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
      // _result is assigned in exactly one branch below: either a filled entity or null.
      final InventorySerial _result;
      // Only the first matching row is read.
      if(_cursor.moveToFirst()) {
        _result = new InventorySerial();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCompanyCode;
        _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
        _result.setCompanyCode(_tmpCompanyCode);
        final int _tmpSerialId;
        _tmpSerialId = _cursor.getInt(_cursorIndexOfSerialId);
        _result.setSerialId(_tmpSerialId);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _result.setSerialNumber(_tmpSerialNumber);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        _result.setReference(_tmpReference);
        final int _tmpAvailable;
        _tmpAvailable = _cursor.getInt(_cursorIndexOfAvailable);
        _result.setAvailable(_tmpAvailable);
        final String _tmpWarehouseCode;
        _tmpWarehouseCode = _cursor.getString(_cursorIndexOfWarehouseCode);
        _result.setWarehouseCode(_tmpWarehouseCode);
        final int _tmpReserved;
        _tmpReserved = _cursor.getInt(_cursorIndexOfReserved);
        _result.setReserved(_tmpReserved);
        final int _tmpSerialDetailId;
        _tmpSerialDetailId = _cursor.getInt(_cursorIndexOfSerialDetailId);
        _result.setSerialDetailId(_tmpSerialDetailId);
        final String _tmpInventoryCode;
        _tmpInventoryCode = _cursor.getString(_cursorIndexOfInventoryCode);
        _result.setInventoryCode(_tmpInventoryCode);
        final int _tmpLocationId;
        _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        _result.setLocationId(_tmpLocationId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Runs even when mapping throws, so the query goes back to the pool after every call.
      _statement.release();
    }
  }
}
