/*
 * Implements ProductDao on a Room database by turning Product objects into statement parameters
 * for writes and cursor rows back into Product objects for reads. The constructor builds an insert
 * adapter, a delete-by-id adapter, an update-by-id adapter and one shared statement that empties
 * the table. Each write method runs its statement inside a transaction that is marked successful
 * only when nothing threw. Each read method acquires a pooled query, binds its arguments, walks
 * the cursor and closes the cursor and releases the query in a finally block. All members work
 * against the one RoomDatabase passed to the constructor.
 */
package adg.inventorytaker.dao;

import adg.inventorytaker.entities.Product;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ProductDao_Impl implements ProductDao {
  /**
   * Database that every statement and query runs against; its beginTransaction and endTransaction
   * calls bracket each write method.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter shared by both insertAll overloads, so the list and varargs forms write rows
   * the same way.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProduct;

  /**
   * Delete adapter that binds only the id, so the other Product fields play no part in choosing
   * the row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProduct;

  /**
   * Update adapter that rewrites every column of the row whose id matches the Product's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfProduct;

  /**
   * Shared statement used only by delete(); it is acquired and released around each call rather
   * than rebuilt.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in id when the Product's id is 0, so the column's own key
        // handling decides the id; any other id, such as 42, is inserted as given. OR ABORT makes
        // a conflicting row raise an error instead of replacing the existing one.
        return "INSERT OR ABORT INTO `product`(`id`,`company_code`,`product_code`,`reference`,`name`,`brand`,`unit_id`,`unit_name`,`cost`,`package`,`existence`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // Parameter positions 1 to 11 follow the column order in createQuery; changing either side
        // without the other shifts every value into the wrong column.
        stmt.bindLong(1, value.getId());
        // Each String field is checked because a null must go through bindNull; the long, int and
        // double fields are bound directly with no null branch.
        if (value.getCompanyCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyCode());
        }
        if (value.getProductCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductCode());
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
        stmt.bindLong(7, value.getUnitId());
        if (value.getUnitName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUnitName());
        }
        stmt.bindDouble(9, value.getCost());
        stmt.bindDouble(10, value.getPackage());
        stmt.bindDouble(11, value.getExistence());
      }
    };
    this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so deleting a Product whose id is in no row changes nothing and
        // raises no error.
        return "DELETE FROM `product` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes id itself, but the WHERE id is bound from the same getter, so a
        // row keeps its id and only the other columns change.
        return "UPDATE OR ABORT `product` SET `id` = ?,`company_code` = ?,`product_code` = ?,`reference` = ?,`name` = ?,`brand` = ?,`unit_id` = ?,`unit_name` = ?,`cost` = ?,`package` = ?,`existence` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        stmt.bindLong(1, value.getId());
        if (value.getCompanyCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyCode());
        }
        if (value.getProductCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductCode());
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
        stmt.bindLong(7, value.getUnitId());
        if (value.getUnitName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUnitName());
        }
        stmt.bindDouble(9, value.getCost());
        stmt.bindDouble(10, value.getPackage());
        stmt.bindDouble(11, value.getExistence());
        // Parameter 12 fills the WHERE clause with the same id as parameter 1; a Product with id 7
        // overwrites the row with id 7, and a Product whose id matches no row updates nothing.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row for every company code is removed.
        final String _query = "DELETE FROM product";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<Product> products) {
    // If any row aborts, the exception skips setTransactionSuccessful and endTransaction rolls
    // back the rows already inserted, so the list is stored whole or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProduct.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(Product... products) {
    // Same all-or-nothing transaction as the List overload; an empty array begins and commits a
    // transaction that writes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProduct.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(Product... products) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per Product inside this single transaction, so a
      // failure part-way leaves all rows in place.
      __deletionAdapterOfProduct.handleMultiple(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(Product... products) {
    __db.beginTransaction();
    try {
      // Each Product is updated by its id inside one transaction; an exception on any row rolls
      // back the updates before it.
      __updateAdapterOfProduct.handleMultiple(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it returns to its pool even when the delete throws.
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
  public List<Product> getAll() {
    final String _sql = "SELECT * FROM product";
    // The query is taken from a pool with zero arguments and must be released after use, which the
    // finally block does once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if a column is absent, so a schema mismatch fails before any Product is built.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfProductCode = _cursor.getColumnIndexOrThrow("product_code");
      final int _cursorIndexOfReference = _cursor.getColumnIndexOrThrow("reference");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfUnitId = _cursor.getColumnIndexOrThrow("unit_id");
      final int _cursorIndexOfUnitName = _cursor.getColumnIndexOrThrow("unit_name");
      final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
      final int _cursorIndexOfPackage = _cursor.getColumnIndexOrThrow("package");
      final int _cursorIndexOfExistence = _cursor.getColumnIndexOrThrow("existence");
      // The list is presized to the cursor's row count, and a table with no rows yields an empty
      // list, never null.
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        // Each row gets a new Product filled through setters; text columns holding NULL come back
        // from getString as null.
        _item = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompanyCode;
        _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
        _item.setCompanyCode(_tmpCompanyCode);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        _item.setProductCode(_tmpProductCode);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        _item.setReference(_tmpReference);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpBrand;
        _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        _item.setBrand(_tmpBrand);
        final int _tmpUnitId;
        _tmpUnitId = _cursor.getInt(_cursorIndexOfUnitId);
        _item.setUnitId(_tmpUnitId);
        final String _tmpUnitName;
        _tmpUnitName = _cursor.getString(_cursorIndexOfUnitName);
        _item.setUnitName(_tmpUnitName);
        final double _tmpCost;
        _tmpCost = _cursor.getDouble(_cursorIndexOfCost);
        _item.setCost(_tmpCost);
        final double _tmpPackage;
        _tmpPackage = _cursor.getDouble(_cursorIndexOfPackage);
        _item.setPackage(_tmpPackage);
        final double _tmpExistence;
        _tmpExistence = _cursor.getDouble(_cursorIndexOfExistence);
        _item.setExistence(_tmpExistence);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both the normal return and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Product> getAll(String companyCode) {
    // SQL equality with NULL never matches, so a null companyCode is bound as NULL and the method
    // returns an empty list rather than the rows whose company_code is NULL.
    final String _sql = "SELECT * FROM product WHERE company_code = ?";
    // One argument slot is requested to match the single placeholder in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (companyCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfProductCode = _cursor.getColumnIndexOrThrow("product_code");
      final int _cursorIndexOfReference = _cursor.getColumnIndexOrThrow("reference");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfUnitId = _cursor.getColumnIndexOrThrow("unit_id");
      final int _cursorIndexOfUnitName = _cursor.getColumnIndexOrThrow("unit_name");
      final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
      final int _cursorIndexOfPackage = _cursor.getColumnIndexOrThrow("package");
      final int _cursorIndexOfExistence = _cursor.getColumnIndexOrThrow("existence");
      // An empty list is returned when no product has the given company code.
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompanyCode;
        _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
        _item.setCompanyCode(_tmpCompanyCode);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        _item.setProductCode(_tmpProductCode);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        _item.setReference(_tmpReference);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpBrand;
        _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        _item.setBrand(_tmpBrand);
        final int _tmpUnitId;
        _tmpUnitId = _cursor.getInt(_cursorIndexOfUnitId);
        _item.setUnitId(_tmpUnitId);
        final String _tmpUnitName;
        _tmpUnitName = _cursor.getString(_cursorIndexOfUnitName);
        _item.setUnitName(_tmpUnitName);
        final double _tmpCost;
        _tmpCost = _cursor.getDouble(_cursorIndexOfCost);
        _item.setCost(_tmpCost);
        final double _tmpPackage;
        _tmpPackage = _cursor.getDouble(_cursorIndexOfPackage);
        _item.setPackage(_tmpPackage);
        final double _tmpExistence;
        _tmpExistence = _cursor.getDouble(_cursorIndexOfExistence);
        _item.setExistence(_tmpExistence);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Product get(String companyCode, String Reference) {
    // Both placeholders must match; a null companyCode or Reference is bound as NULL, matches no
    // row, and the method returns null.
    final String _sql = "SELECT * FROM product WHERE company_code = ? AND reference = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (companyCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyCode);
    }
    // The index is moved to 2 so the reference fills the second placeholder, after the company
    // code in slot 1.
    _argIndex = 2;
    if (Reference == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, Reference);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfProductCode = _cursor.getColumnIndexOrThrow("product_code");
      final int _cursorIndexOfReference = _cursor.getColumnIndexOrThrow("reference");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfUnitId = _cursor.getColumnIndexOrThrow("unit_id");
      final int _cursorIndexOfUnitName = _cursor.getColumnIndexOrThrow("unit_name");
      final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
      final int _cursorIndexOfPackage = _cursor.getColumnIndexOrThrow("package");
      final int _cursorIndexOfExistence = _cursor.getColumnIndexOrThrow("existence");
      final Product _result;
      // Only the first row is read; if several rows share the same company code and reference, the
      // rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCompanyCode;
        _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
        _result.setCompanyCode(_tmpCompanyCode);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        _result.setProductCode(_tmpProductCode);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        _result.setReference(_tmpReference);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpBrand;
        _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        _result.setBrand(_tmpBrand);
        final int _tmpUnitId;
        _tmpUnitId = _cursor.getInt(_cursorIndexOfUnitId);
        _result.setUnitId(_tmpUnitId);
        final String _tmpUnitName;
        _tmpUnitName = _cursor.getString(_cursorIndexOfUnitName);
        _result.setUnitName(_tmpUnitName);
        final double _tmpCost;
        _tmpCost = _cursor.getDouble(_cursorIndexOfCost);
        _result.setCost(_tmpCost);
        final double _tmpPackage;
        _tmpPackage = _cursor.getDouble(_cursorIndexOfPackage);
        _result.setPackage(_tmpPackage);
        final double _tmpExistence;
        _tmpExistence = _cursor.getDouble(_cursorIndexOfExistence);
        _result.setExistence(_tmpExistence);
      } else {
        // No matching row gives null rather than an empty Product, so callers must check the
        // result before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
