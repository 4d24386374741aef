/*
 * Maps Warehouse objects to and from rows of the warehouse table through Room. The constructor
 * builds one adapter or statement per write operation, each holding its SQL text and the rules for
 * binding a Warehouse's fields to its parameters. Every write method wraps its adapter call in a
 * transaction on the shared RoomDatabase. Every read acquires a RoomSQLiteQuery, binds any
 * arguments, and walks a Cursor, copying each column into a new Warehouse through its setters. It
 * then closes the cursor and releases the query in a finally block. The adapters and statements
 * are created once and reused by all later calls.
 */
package adg.inventorytaker.dao;

import adg.inventorytaker.entities.Warehouse;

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
public class WarehouseDao_Impl implements WarehouseDao {
  /**
   * Database that all adapters, statements and queries run against. Every transaction below is
   * begun and ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Turns each Warehouse into one INSERT; shared by both insertAll overloads.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWarehouse;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWarehouse;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWarehouse;

  /**
   * Statement for the parameterless delete(). It is acquired and released around each use rather
   * than built per call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public WarehouseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWarehouse = new EntityInsertionAdapter<Warehouse>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL. A Warehouse whose id is still 0 is inserted with
        // a NULL id, while an id of 7 is stored as 7. OR ABORT makes a constraint conflict fail
        // the statement with an exception.
        return "INSERT OR ABORT INTO `warehouse`(`id`,`warehouse_code`,`name`,`default_warehouse`,`user_id`,`company_code`,`sales`,`purchases`,`transfers`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Warehouse value) {
        // Parameter indexes start at 1 and follow the column order in createQuery. Reordering
        // columns there means renumbering every bind call here.
        stmt.bindLong(1, value.getId());
        // String fields need an explicit bindNull when null; the numeric getters are bound
        // directly.
        if (value.getWarehouseCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWarehouseCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getDefaultWarehouse());
        // user_id is bound as a double and read back with getDouble in the queries below, so both
        // sides must change together.
        stmt.bindDouble(5, value.getUserId());
        if (value.getCompanyCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompanyCode());
        }
        stmt.bindLong(7, value.getSales());
        stmt.bindLong(8, value.getPurchases());
        stmt.bindLong(9, value.getTransfers());
      }
    };
    this.__deletionAdapterOfWarehouse = new EntityDeletionOrUpdateAdapter<Warehouse>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone; the other fields of the passed Warehouse play no part in
        // the delete.
        return "DELETE FROM `warehouse` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Warehouse value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfWarehouse = new EntityDeletionOrUpdateAdapter<Warehouse>(__db) {
      @Override
      public String createQuery() {
        // id appears twice, once in SET and once in WHERE. Both are bound from the same getId, so
        // an update finds the row by its id and writes that id back unchanged.
        return "UPDATE OR ABORT `warehouse` SET `id` = ?,`warehouse_code` = ?,`name` = ?,`default_warehouse` = ?,`user_id` = ?,`company_code` = ?,`sales` = ?,`purchases` = ?,`transfers` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Warehouse value) {
        stmt.bindLong(1, value.getId());
        if (value.getWarehouseCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWarehouseCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getDefaultWarehouse());
        stmt.bindDouble(5, value.getUserId());
        if (value.getCompanyCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompanyCode());
        }
        stmt.bindLong(7, value.getSales());
        stmt.bindLong(8, value.getPurchases());
        stmt.bindLong(9, value.getTransfers());
        // The tenth parameter fills the WHERE clause. If no row has this id, the update changes
        // nothing and does not throw.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this removes every row of the table.
        final String _query = "DELETE FROM warehouse";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<Warehouse> warehouse) {
    // All inserts of one call commit together. If the second of three warehouses conflicts,
    // setTransactionSuccessful is skipped and endTransaction rolls back the first as well, so none
    // are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWarehouse.insert(warehouse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(Warehouse... warehouse) {
    // Same all-or-nothing transaction as the list overload, for varargs input.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWarehouse.insert(warehouse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(Warehouse... warehouse) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity, all inside this transaction, so a failure
      // part way undoes the earlier deletes.
      __deletionAdapterOfWarehouse.handleMultiple(warehouse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(Warehouse... warehouse) {
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per entity within the transaction; a failure on any one rolls back
      // all updates of the call.
      __updateAdapterOfWarehouse.handleMultiple(warehouse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction. This returns it for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<Warehouse> getAll() {
    final String _sql = "SELECT * FROM warehouse";
    // Acquired with 0 arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop. getColumnIndexOrThrow throws if
      // the table lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfWarehouseCode = _cursor.getColumnIndexOrThrow("warehouse_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDefaultWarehouse = _cursor.getColumnIndexOrThrow("default_warehouse");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfSales = _cursor.getColumnIndexOrThrow("sales");
      final int _cursorIndexOfPurchases = _cursor.getColumnIndexOrThrow("purchases");
      final int _cursorIndexOfTransfers = _cursor.getColumnIndexOrThrow("transfers");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<Warehouse> _result = new ArrayList<Warehouse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Warehouse _item;
        _item = new Warehouse();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpWarehouseCode;
        // getString gives null for a NULL column, so the entity's string fields can come back
        // null.
        _tmpWarehouseCode = _cursor.getString(_cursorIndexOfWarehouseCode);
        _item.setWarehouseCode(_tmpWarehouseCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpDefaultWarehouse;
        _tmpDefaultWarehouse = _cursor.getInt(_cursorIndexOfDefaultWarehouse);
        _item.setDefaultWarehouse(_tmpDefaultWarehouse);
        final double _tmpUserId;
        _tmpUserId = _cursor.getDouble(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpCompanyCode;
        _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
        _item.setCompanyCode(_tmpCompanyCode);
        final int _tmpSales;
        _tmpSales = _cursor.getInt(_cursorIndexOfSales);
        _item.setSales(_tmpSales);
        final int _tmpPurchases;
        _tmpPurchases = _cursor.getInt(_cursorIndexOfPurchases);
        _item.setPurchases(_tmpPurchases);
        final int _tmpTransfers;
        _tmpTransfers = _cursor.getInt(_cursorIndexOfTransfers);
        _item.setTransfers(_tmpTransfers);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query both sit in finally, so they happen even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Warehouse> getAll(String companyCode) {
    // SQL's = never matches NULL, so passing a null companyCode binds NULL and returns an empty
    // list rather than rows with a null company_code.
    final String _sql = "SELECT * FROM warehouse WHERE company_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (companyCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyCode);
    }
    Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfWarehouseCode = _cursor.getColumnIndexOrThrow("warehouse_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDefaultWarehouse = _cursor.getColumnIndexOrThrow("default_warehouse");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfSales = _cursor.getColumnIndexOrThrow("sales");
      final int _cursorIndexOfPurchases = _cursor.getColumnIndexOrThrow("purchases");
      final int _cursorIndexOfTransfers = _cursor.getColumnIndexOrThrow("transfers");
      // Built the same way as in getAll(), only over the filtered rows; no match gives an empty
      // list.
      final List<Warehouse> _result = new ArrayList<Warehouse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Warehouse _item;
        _item = new Warehouse();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpWarehouseCode;
        _tmpWarehouseCode = _cursor.getString(_cursorIndexOfWarehouseCode);
        _item.setWarehouseCode(_tmpWarehouseCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpDefaultWarehouse;
        _tmpDefaultWarehouse = _cursor.getInt(_cursorIndexOfDefaultWarehouse);
        _item.setDefaultWarehouse(_tmpDefaultWarehouse);
        final double _tmpUserId;
        _tmpUserId = _cursor.getDouble(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpCompanyCode;
        _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
        _item.setCompanyCode(_tmpCompanyCode);
        final int _tmpSales;
        _tmpSales = _cursor.getInt(_cursorIndexOfSales);
        _item.setSales(_tmpSales);
        final int _tmpPurchases;
        _tmpPurchases = _cursor.getInt(_cursorIndexOfPurchases);
        _item.setPurchases(_tmpPurchases);
        final int _tmpTransfers;
        _tmpTransfers = _cursor.getInt(_cursorIndexOfTransfers);
        _item.setTransfers(_tmpTransfers);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Warehouse get(String companyCode, String warehouseCode) {
    final String _sql = "SELECT * FROM warehouse WHERE company_code = ? AND warehouse_code = ?";
    // Two arguments, bound in placeholder order: companyCode at 1, warehouseCode at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (companyCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyCode);
    }
    _argIndex = 2;
    // As with companyCode, a null warehouseCode binds NULL and can match no row.
    if (warehouseCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, warehouseCode);
    }
    Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfWarehouseCode = _cursor.getColumnIndexOrThrow("warehouse_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDefaultWarehouse = _cursor.getColumnIndexOrThrow("default_warehouse");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfSales = _cursor.getColumnIndexOrThrow("sales");
      final int _cursorIndexOfPurchases = _cursor.getColumnIndexOrThrow("purchases");
      final int _cursorIndexOfTransfers = _cursor.getColumnIndexOrThrow("transfers");
      final Warehouse _result;
      // Only the first matching row is read. If the pair matches several rows the rest are
      // ignored, and the order is not fixed by the query.
      if(_cursor.moveToFirst()) {
        _result = new Warehouse();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpWarehouseCode;
        _tmpWarehouseCode = _cursor.getString(_cursorIndexOfWarehouseCode);
        _result.setWarehouseCode(_tmpWarehouseCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final int _tmpDefaultWarehouse;
        _tmpDefaultWarehouse = _cursor.getInt(_cursorIndexOfDefaultWarehouse);
        _result.setDefaultWarehouse(_tmpDefaultWarehouse);
        final double _tmpUserId;
        _tmpUserId = _cursor.getDouble(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpCompanyCode;
        _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
        _result.setCompanyCode(_tmpCompanyCode);
        final int _tmpSales;
        _tmpSales = _cursor.getInt(_cursorIndexOfSales);
        _result.setSales(_tmpSales);
        final int _tmpPurchases;
        _tmpPurchases = _cursor.getInt(_cursorIndexOfPurchases);
        _result.setPurchases(_tmpPurchases);
        final int _tmpTransfers;
        _tmpTransfers = _cursor.getInt(_cursorIndexOfTransfers);
        _result.setTransfers(_tmpTransfers);
      } else {
        // No matching row gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on every path, including the null result and any exception from the column
      // lookups.
      _cursor.close();
      _statement.release();
    }
  }
}
