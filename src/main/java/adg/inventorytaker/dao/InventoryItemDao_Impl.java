/*
 * Implements InventoryItemDao for a Room database by turning each call into SQL on the
 * inventory_item table and mapping rows to and from InventoryItem objects. The constructor builds
 * three adapters and one shared statement: an insert of all ten columns, a delete by id, a
 * full-row update by id, and a statement that empties the table. The write methods wrap their
 * adapter or statement in a database transaction, so a batch either commits as a whole or rolls
 * back. The read methods bind their arguments into a pooled query and copy every column of each
 * cursor row into a fresh InventoryItem. They close the cursor and release the query in finally
 * blocks.
 */
package adg.inventorytaker.dao;

import adg.inventorytaker.entities.InventoryItem;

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
 * The adapter fields are declared with raw types, so the insert and handleMultiple calls made on
 * them are unchecked; this annotation silences those warnings.
 */
@SuppressWarnings("unchecked")
public class InventoryItemDao_Impl implements InventoryItemDao {
  /**
   * This is the database that every adapter, statement, transaction and query in this class runs
   * against; the constructor sets it, and every method uses it.
   */
  private final RoomDatabase __db;

  /**
   * The constructor builds this adapter once and reuses it for both insertAll overloads.
   */
  private final EntityInsertionAdapter __insertionAdapterOfInventoryItem;

  /**
   * Rows are matched on id alone; every other field of a passed item is ignored when deleting.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfInventoryItem;

  /**
   * This adapter rewrites every column of the row whose id equals the item's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfInventoryItem;

  /**
   * This statement has no parameters and deletes all rows; delete() acquires it for each call and
   * must release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * All four helpers are bound to the same database instance, so their statements run inside the
   * transactions that the methods below open on __db.
   */
  public InventoryItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventoryItem = new EntityInsertionAdapter<InventoryItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so the table's own rule decides the id of an
        // item that has none yet, while an id such as 42 is stored as given. OR ABORT makes a
        // constraint violation, such as a duplicate key, fail the statement with an exception.
        return "INSERT OR ABORT INTO `inventory_item`(`id`,`company_code`,`inventory_code`,`reference`,`name`,`brand`,`total_quantity`,`cost`,`location_id`,`location_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryItem value) {
        // An id of 0 bound here becomes NULL through the nullif in the insert query.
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
        // Quantity and cost are stored as REAL values, and the int location id is widened to a
        // long for binding.
        stmt.bindDouble(7, value.getTotalQuantity());
        stmt.bindDouble(8, value.getCost());
        stmt.bindLong(9, value.getLocationId());
        if (value.getLocationName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocationName());
        }
      }
    };
    this.__deletionAdapterOfInventoryItem = new EntityDeletionOrUpdateAdapter<InventoryItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `inventory_item` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryItem value) {
        // Only placeholder 1 exists in the delete query, so only the id is bound.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfInventoryItem = new EntityDeletionOrUpdateAdapter<InventoryItem>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 rewrites id and placeholder 11 selects the row. Both receive the same id,
        // so the row keeps its key. An item whose id matches no row updates nothing and raises no
        // error.
        return "UPDATE OR ABORT `inventory_item` SET `id` = ?,`company_code` = ?,`inventory_code` = ?,`reference` = ?,`name` = ?,`brand` = ?,`total_quantity` = ?,`cost` = ?,`location_id` = ?,`location_name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryItem value) {
        // Positions 1 to 10 are bound exactly as in the insert adapter, but an id of 0 is written
        // as 0 here because this query has no nullif.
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
        stmt.bindDouble(7, value.getTotalQuantity());
        stmt.bindDouble(8, value.getCost());
        stmt.bindLong(9, value.getLocationId());
        if (value.getLocationName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocationName());
        }
        // Placeholder 11 is the WHERE key and must stay equal to the id bound at position 1.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause, this statement removes every row of the table.
        final String _query = "DELETE FROM inventory_item";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<InventoryItem> inventoryItems) {
    // The whole list is inserted in one transaction. If any row throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back the rows already inserted in this batch. An empty
    // list commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfInventoryItem.insert(inventoryItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final InventoryItem... inventoryItems) {
    __db.beginTransaction();
    try {
      // The cast only restates the varargs parameter's array type for the adapter's array
      // overload.
      __insertionAdapterOfInventoryItem.insert((InventoryItem[])inventoryItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final InventoryItem... inventoryItems) {
    // As with the inserts, the deletes commit together or roll back together when one of them
    // throws.
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per item. An item whose id matches no row changes
      // nothing.
      __deletionAdapterOfInventoryItem.handleMultiple(inventoryItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final InventoryItem... inventoryItems) {
    __db.beginTransaction();
    try {
      // Each item updates the row with its own id. A failure part way rolls back the updates that
      // came before it in the batch.
      __updateAdapterOfInventoryItem.handleMultiple(inventoryItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<InventoryItem> inventoryItems) {
    // This overload behaves the same as the varargs version, but for a list.
    __db.beginTransaction();
    try {
      __updateAdapterOfInventoryItem.handleMultiple(inventoryItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is acquired before the transaction opens. The finally block releases it after
    // endTransaction, so it is returned to the shared holder even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned here is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<InventoryItem> getAll() {
    final String _sql = "SELECT * FROM inventory_item";
    // The second argument, 0, is the number of bind slots; this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // if the table lacks a column, for example after a schema change.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfInventoryCode = _cursor.getColumnIndexOrThrow("inventory_code");
      final int _cursorIndexOfReference = _cursor.getColumnIndexOrThrow("reference");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfTotalQuantity = _cursor.getColumnIndexOrThrow("total_quantity");
      final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("location_name");
      // The list is sized from the row count. An empty table yields an empty list, never null.
      final List<InventoryItem> _result = new ArrayList<InventoryItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryItem _item;
        _item = new InventoryItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompanyCode;
        // getString returns null for a NULL column, so a missing company code comes back as a null
        // field, matching how the adapters bind null strings.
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
        final double _tmpTotalQuantity;
        _tmpTotalQuantity = _cursor.getDouble(_cursorIndexOfTotalQuantity);
        _item.setTotalQuantity(_tmpTotalQuantity);
        final double _tmpCost;
        _tmpCost = _cursor.getDouble(_cursorIndexOfCost);
        _item.setCost(_tmpCost);
        final int _tmpLocationId;
        // The location id is read with getInt, the same type that the get method binds and the
        // write adapters take from getLocationId.
        _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        final String _tmpLocationName;
        _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
        _item.setLocationName(_tmpLocationName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InventoryItem> getAll(final String companyCode, final String inventoryCode) {
    final String _sql = "SELECT * FROM inventory_item WHERE company_code = ? AND inventory_code = ?";
    // The query is acquired with 2 slots, one for each placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. Because company_code = NULL is never true in SQL, such
    // a call returns an empty list rather than the rows whose code is NULL.
    if (companyCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyCode);
    }
    // Bind indexes are 1-based and follow the order of the placeholders in the SQL, so
    // inventoryCode must go to slot 2.
    _argIndex = 2;
    if (inventoryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inventoryCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfInventoryCode = _cursor.getColumnIndexOrThrow("inventory_code");
      final int _cursorIndexOfReference = _cursor.getColumnIndexOrThrow("reference");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfTotalQuantity = _cursor.getColumnIndexOrThrow("total_quantity");
      final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("location_name");
      // Each row is mapped column by column in the same way as in getAll() with no arguments.
      final List<InventoryItem> _result = new ArrayList<InventoryItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryItem _item;
        _item = new InventoryItem();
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
        final double _tmpTotalQuantity;
        _tmpTotalQuantity = _cursor.getDouble(_cursorIndexOfTotalQuantity);
        _item.setTotalQuantity(_tmpTotalQuantity);
        final double _tmpCost;
        _tmpCost = _cursor.getDouble(_cursorIndexOfCost);
        _item.setCost(_tmpCost);
        final int _tmpLocationId;
        _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        final String _tmpLocationName;
        _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
        _item.setLocationName(_tmpLocationName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InventoryItem> getAll(final String companyCode, final String inventoryCode,
      final String reference) {
    final String _sql = "SELECT * FROM inventory_item WHERE company_code = ? AND inventory_code = ? AND reference = ?";
    // The query has three slots, matching the three placeholders. As above, a null for any
    // argument matches no rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    _argIndex = 3;
    // The reference filter narrows the two-key lookup to one item reference.
    if (reference == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reference);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfInventoryCode = _cursor.getColumnIndexOrThrow("inventory_code");
      final int _cursorIndexOfReference = _cursor.getColumnIndexOrThrow("reference");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfTotalQuantity = _cursor.getColumnIndexOrThrow("total_quantity");
      final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("location_name");
      // If nothing matches, the result is an empty list, not null.
      final List<InventoryItem> _result = new ArrayList<InventoryItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryItem _item;
        _item = new InventoryItem();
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
        final double _tmpTotalQuantity;
        _tmpTotalQuantity = _cursor.getDouble(_cursorIndexOfTotalQuantity);
        _item.setTotalQuantity(_tmpTotalQuantity);
        final double _tmpCost;
        _tmpCost = _cursor.getDouble(_cursorIndexOfCost);
        _item.setCost(_tmpCost);
        final int _tmpLocationId;
        _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        final String _tmpLocationName;
        _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
        _item.setLocationName(_tmpLocationName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public InventoryItem get(final String companyCode, final String inventoryCode,
      final String reference, final int locationId) {
    final String _sql = "SELECT * FROM inventory_item WHERE company_code = ? AND inventory_code = ? AND reference = ? AND location_id = ?";
    // The query has four slots. The first three are strings and the fourth is the location id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
    _argIndex = 3;
    if (reference == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reference);
    }
    _argIndex = 4;
    // locationId is a primitive int, so there is no null case, and it is bound as a long.
    _statement.bindLong(_argIndex, locationId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfInventoryCode = _cursor.getColumnIndexOrThrow("inventory_code");
      final int _cursorIndexOfReference = _cursor.getColumnIndexOrThrow("reference");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfTotalQuantity = _cursor.getColumnIndexOrThrow("total_quantity");
      final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("location_name");
      final InventoryItem _result;
      // Only the first matching row is read. If several rows share these four values, the rest are
      // ignored, and which one comes first is not fixed because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new InventoryItem();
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
        final double _tmpTotalQuantity;
        _tmpTotalQuantity = _cursor.getDouble(_cursorIndexOfTotalQuantity);
        _result.setTotalQuantity(_tmpTotalQuantity);
        final double _tmpCost;
        _tmpCost = _cursor.getDouble(_cursorIndexOfCost);
        _result.setCost(_tmpCost);
        final int _tmpLocationId;
        _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        _result.setLocationId(_tmpLocationId);
        final String _tmpLocationName;
        _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
        _result.setLocationName(_tmpLocationName);
      } else {
        // When no row matches, the method returns null rather than an empty item, so callers must
        // check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and pooled query are released on both the found and not-found paths.
      _cursor.close();
      _statement.release();
    }
  }
}
