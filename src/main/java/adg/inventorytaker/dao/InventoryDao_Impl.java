/*
 * Maps Inventory objects to and from rows of the inventory table through Room's support
 * statements. Inserts go through one insertion adapter whose bind method fills the thirteen
 * placeholders from the getters. The delete reuses one shared prepared statement. Each of the two
 * reads builds a fresh RoomSQLiteQuery on every call and copies each column into a new Inventory
 * through its setters. All work goes through the RoomDatabase given to the constructor.
 */
package adg.inventorytaker.dao;

import adg.inventorytaker.entities.Inventory;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of InventoryDao over the `inventory` table. Each write runs in its own
 * transaction, and each read closes its cursor and releases its query in a finally block.
 */
@SuppressWarnings("unchecked")
public class InventoryDao_Impl implements InventoryDao {
  /**
   * Opens the transactions and runs the queries. Both helpers below are built on this same
   * instance.
   */
  private final RoomDatabase __db;

  /**
   * Declared as a raw type, which is why the class suppresses unchecked warnings. It is created
   * once in the constructor and reused by both insertAll overloads.
   */
  private final EntityInsertionAdapter __insertionAdapterOfInventory;

  /**
   * Holds the DELETE statement, which delete hands out with acquire and gives back with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Both helpers keep a reference to __db and supply their SQL through createQuery.
   */
  public InventoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 13 follow the column list of the INSERT, which is the column order
    // of the `inventory` table.
    this.__insertionAdapterOfInventory = new EntityInsertionAdapter<Inventory>(__db) {
      // The thirteen placeholders must stay in step with both the column list and the bind
      // positions below, so adding a column means changing all three.
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so the database assigns the key. OR ABORT makes a
        // conflict throw, which rolls back the whole insertAll batch.
        return "INSERT OR ABORT INTO `inventory`(`id`,`company_code`,`inventory_code`,`inventory_date`,`note_one`,`note_two`,`inventory_type`,`status`,`warehouse_code`,`warehouse_name`,`partial`,`inventory_date_time`,`by_location`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once for each entity being inserted. Every one of the thirteen positions is bound
      // on each call, so no value carries over from the previous row.
      @Override
      public void bind(SupportSQLiteStatement stmt, Inventory value) {
        // The id is a primitive long, so it is always bound. An id of 0 becomes NULL through
        // nullif and the database picks the key, while an id of 42 is stored as 42.
        stmt.bindLong(1, value.getId());
        // A text getter that returns null is bound with bindNull, because bindString rejects a
        // null value.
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
        // The date is stored as text exactly as the getter returns it, and no format is checked
        // here.
        if (value.getInventoryDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInventoryDate());
        }
        if (value.getNoteOne() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNoteOne());
        }
        if (value.getNoteTwo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNoteTwo());
        }
        // The type and the status are plain text columns, and their values are not validated here.
        if (value.getInventoryType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInventoryType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
        // Warehouse code and name are stored side by side, with no check that they agree.
        if (value.getWarehouseCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWarehouseCode());
        }
        if (value.getWarehouseName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWarehouseName());
        }
        // partial is an int, so it is never NULL, and it widens to long for bindLong.
        stmt.bindLong(11, value.getPartial());
        if (value.getInventoryDateTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInventoryDateTime());
        }
        // by_location, like partial, is an int bound as a long.
        stmt.bindLong(13, value.getByLocation());
      }
    };
    // The statement takes no arguments, so the same compiled statement can serve every call.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unconditional: empties the whole inventory table.
        final String _query = "DELETE FROM inventory";
        return _query;
      }
    };
  }

  /**
   * An empty list opens and commits a transaction that writes nothing.
   */
  @Override
  public void insertAll(final List<Inventory> inventories) {
    // setTransactionSuccessful is reached only when every row went through. Otherwise
    // endTransaction in finally rolls the batch back.
    __db.beginTransaction();
    try {
      // Runs the INSERT once for each element, in list order. A conflicting row throws out of this
      // call.
      __insertionAdapterOfInventory.insert(inventories);
      // This line is skipped when insert throws, so the exception propagates after the rollback.
      __db.setTransactionSuccessful();
    } finally {
      // Commits only if the transaction was marked successful.
      __db.endTransaction();
    }
  }

  /**
   * Same flow as the list version. Calling it with no arguments passes an empty array and stores
   * nothing.
   */
  @Override
  public void insertAll(final Inventory... inventories) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfInventory.insert(inventories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every inventory whatever its company or code.
   */
  @Override
  public void delete() {
    // The shared statement is acquired before the transaction and released after
    // endTransaction, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that executeUpdateDelete returns is dropped.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * No ORDER BY is given, so callers should not rely on the order of the rows. An empty table
   * gives an empty list, never null.
   */
  @Override
  public List<Inventory> getAll() {
    final String _sql = "SELECT * FROM inventory";
    // Zero argument slots are declared because the SQL has no placeholders. The query object goes
    // back through release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
    // IllegalArgumentException if a column is absent from the result.
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfInventoryCode = _cursor.getColumnIndexOrThrow("inventory_code");
      final int _cursorIndexOfInventoryDate = _cursor.getColumnIndexOrThrow("inventory_date");
      final int _cursorIndexOfNoteOne = _cursor.getColumnIndexOrThrow("note_one");
      final int _cursorIndexOfNoteTwo = _cursor.getColumnIndexOrThrow("note_two");
      final int _cursorIndexOfInventoryType = _cursor.getColumnIndexOrThrow("inventory_type");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfWarehouseCode = _cursor.getColumnIndexOrThrow("warehouse_code");
      final int _cursorIndexOfWarehouseName = _cursor.getColumnIndexOrThrow("warehouse_name");
      final int _cursorIndexOfPartial = _cursor.getColumnIndexOrThrow("partial");
      final int _cursorIndexOfInventoryDateTime = _cursor.getColumnIndexOrThrow("inventory_date_time");
      final int _cursorIndexOfByLocation = _cursor.getColumnIndexOrThrow("by_location");
      // getCount sizes the list up front, so it never has to grow while rows are added.
      final List<Inventory> _result = new ArrayList<Inventory>(_cursor.getCount());
      // The cursor starts before the first row, so this loop visits each row once and stops when
      // moveToNext returns false.
      while(_cursor.moveToNext()) {
        final Inventory _item;
        _item = new Inventory();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompanyCode;
        _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
        _item.setCompanyCode(_tmpCompanyCode);
        final String _tmpInventoryCode;
        _tmpInventoryCode = _cursor.getString(_cursorIndexOfInventoryCode);
        _item.setInventoryCode(_tmpInventoryCode);
        final String _tmpInventoryDate;
        _tmpInventoryDate = _cursor.getString(_cursorIndexOfInventoryDate);
        _item.setInventoryDate(_tmpInventoryDate);
        final String _tmpNoteOne;
        _tmpNoteOne = _cursor.getString(_cursorIndexOfNoteOne);
        _item.setNoteOne(_tmpNoteOne);
        final String _tmpNoteTwo;
        _tmpNoteTwo = _cursor.getString(_cursorIndexOfNoteTwo);
        _item.setNoteTwo(_tmpNoteTwo);
        final String _tmpInventoryType;
        _tmpInventoryType = _cursor.getString(_cursorIndexOfInventoryType);
        _item.setInventoryType(_tmpInventoryType);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpWarehouseCode;
        _tmpWarehouseCode = _cursor.getString(_cursorIndexOfWarehouseCode);
        _item.setWarehouseCode(_tmpWarehouseCode);
        final String _tmpWarehouseName;
        _tmpWarehouseName = _cursor.getString(_cursorIndexOfWarehouseName);
        _item.setWarehouseName(_tmpWarehouseName);
        // partial and by_location are read with getInt, the same width they had before being
        // widened to long on insert, so their values come back unchanged.
        final int _tmpPartial;
        _tmpPartial = _cursor.getInt(_cursorIndexOfPartial);
        _item.setPartial(_tmpPartial);
        final String _tmpInventoryDateTime;
        _tmpInventoryDateTime = _cursor.getString(_cursorIndexOfInventoryDateTime);
        _item.setInventoryDateTime(_tmpInventoryDateTime);
        final int _tmpByLocation;
        _tmpByLocation = _cursor.getInt(_cursorIndexOfByLocation);
        _item.setByLocation(_tmpByLocation);
        // Each row becomes a new Inventory, and no object is reused between rows.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a getter or setter throws partway
      // through.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds a fresh query with two placeholders on every call, and reads at most one row.
   */
  @Override
  public Inventory get(final String companyCode, final String inventoryCode) {
    // A null argument binds NULL, which matches no row, so the result is then null.
    final String _sql = "SELECT * FROM inventory WHERE company_code = ? AND inventory_code = ?";
    // Sizes the argument slots for the two placeholders, which are bound at indexes 1 and 2 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indexes are 1-based, so companyCode fills the first placeholder and inventoryCode the
    // second.
    int _argIndex = 1;
    if (companyCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyCode);
    }
    _argIndex = 2;
    if (inventoryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inventoryCode);
    }
    // The query runs with the bound arguments, and the finally block releases it whether or not a
    // row is found.
    final Cursor _cursor = __db.query(_statement);
    try {
      // These are the same thirteen columns that getAll reads.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfInventoryCode = _cursor.getColumnIndexOrThrow("inventory_code");
      final int _cursorIndexOfInventoryDate = _cursor.getColumnIndexOrThrow("inventory_date");
      final int _cursorIndexOfNoteOne = _cursor.getColumnIndexOrThrow("note_one");
      final int _cursorIndexOfNoteTwo = _cursor.getColumnIndexOrThrow("note_two");
      final int _cursorIndexOfInventoryType = _cursor.getColumnIndexOrThrow("inventory_type");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfWarehouseCode = _cursor.getColumnIndexOrThrow("warehouse_code");
      final int _cursorIndexOfWarehouseName = _cursor.getColumnIndexOrThrow("warehouse_name");
      final int _cursorIndexOfPartial = _cursor.getColumnIndexOrThrow("partial");
      final int _cursorIndexOfInventoryDateTime = _cursor.getColumnIndexOrThrow("inventory_date_time");
      final int _cursorIndexOfByLocation = _cursor.getColumnIndexOrThrow("by_location");
      // Final and assigned on each branch, so the result is either a fully filled Inventory or
      // null.
      final Inventory _result;
      // Only the first matching row is read.
      if(_cursor.moveToFirst()) {
        // If two rows share both codes, which one comes first depends on SQLite, since no ORDER BY
        // is given.
        _result = new Inventory();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCompanyCode;
        _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
        _result.setCompanyCode(_tmpCompanyCode);
        final String _tmpInventoryCode;
        _tmpInventoryCode = _cursor.getString(_cursorIndexOfInventoryCode);
        _result.setInventoryCode(_tmpInventoryCode);
        final String _tmpInventoryDate;
        _tmpInventoryDate = _cursor.getString(_cursorIndexOfInventoryDate);
        _result.setInventoryDate(_tmpInventoryDate);
        final String _tmpNoteOne;
        _tmpNoteOne = _cursor.getString(_cursorIndexOfNoteOne);
        _result.setNoteOne(_tmpNoteOne);
        final String _tmpNoteTwo;
        _tmpNoteTwo = _cursor.getString(_cursorIndexOfNoteTwo);
        _result.setNoteTwo(_tmpNoteTwo);
        final String _tmpInventoryType;
        _tmpInventoryType = _cursor.getString(_cursorIndexOfInventoryType);
        _result.setInventoryType(_tmpInventoryType);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpWarehouseCode;
        _tmpWarehouseCode = _cursor.getString(_cursorIndexOfWarehouseCode);
        _result.setWarehouseCode(_tmpWarehouseCode);
        final String _tmpWarehouseName;
        _tmpWarehouseName = _cursor.getString(_cursorIndexOfWarehouseName);
        _result.setWarehouseName(_tmpWarehouseName);
        final int _tmpPartial;
        _tmpPartial = _cursor.getInt(_cursorIndexOfPartial);
        _result.setPartial(_tmpPartial);
        final String _tmpInventoryDateTime;
        _tmpInventoryDateTime = _cursor.getString(_cursorIndexOfInventoryDateTime);
        _result.setInventoryDateTime(_tmpInventoryDateTime);
        final int _tmpByLocation;
        _tmpByLocation = _cursor.getInt(_cursorIndexOfByLocation);
        _result.setByLocation(_tmpByLocation);
      } else {
        // With no matching row the method returns null, for example when the company code exists
        // but the inventory code does not.
        _result = null;
      }
      return _result;
    } finally {
      // The cleanup matches getAll: the cursor is closed first, then the pooled query is returned.
      _cursor.close();
      _statement.release();
    }
  }
}
