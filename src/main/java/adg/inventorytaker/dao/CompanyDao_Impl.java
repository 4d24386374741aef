package adg.inventorytaker.dao;

import adg.inventorytaker.entities.Company;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of CompanyDao over the `company` table. Each write runs in its own transaction,
 * and each read closes its cursor and releases its query in a finally block.
 */
@SuppressWarnings("unchecked")
public class CompanyDao_Impl implements CompanyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCompany;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public CompanyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 6 follow the column list of the INSERT, which is the column order
    // of the `company` table.
    this.__insertionAdapterOfCompany = new EntityInsertionAdapter<Company>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so the database assigns the key. OR ABORT makes a
        // conflict throw, which rolls back the whole insertAll batch.
        return "INSERT OR ABORT INTO `company`(`id`,`company_code`,`name`,`company_catalog_code`,`company_cxc_code`,`create_inventories`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Company value) {
        stmt.bindLong(1, value.getId());
        if (value.getCompanyCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCompanyCatalogCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCompanyCatalogCode());
        }
        if (value.getCompanyCxcCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCompanyCxcCode());
        }
        stmt.bindLong(6, value.getCreateInventories());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unconditional: empties the whole company table.
        final String _query = "DELETE FROM company";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Company> companies) {
    // setTransactionSuccessful is reached only when every row went through. Otherwise
    // endTransaction in finally rolls the batch back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompany.insert(companies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final Company... companies) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompany.insert(companies);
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
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<Company> getAll() {
    final String _sql = "SELECT * FROM company";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCompanyCatalogCode = _cursor.getColumnIndexOrThrow("company_catalog_code");
      final int _cursorIndexOfCompanyCxcCode = _cursor.getColumnIndexOrThrow("company_cxc_code");
      final int _cursorIndexOfCreateInventories = _cursor.getColumnIndexOrThrow("create_inventories");
      final List<Company> _result = new ArrayList<Company>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Company _item;
        _item = new Company();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompanyCode;
        _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
        _item.setCompanyCode(_tmpCompanyCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpCompanyCatalogCode;
        _tmpCompanyCatalogCode = _cursor.getString(_cursorIndexOfCompanyCatalogCode);
        _item.setCompanyCatalogCode(_tmpCompanyCatalogCode);
        final String _tmpCompanyCxcCode;
        _tmpCompanyCxcCode = _cursor.getString(_cursorIndexOfCompanyCxcCode);
        _item.setCompanyCxcCode(_tmpCompanyCxcCode);
        final int _tmpCreateInventories;
        _tmpCreateInventories = _cursor.getInt(_cursorIndexOfCreateInventories);
        _item.setCreateInventories(_tmpCreateInventories);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
