/*
 * Implements UnitDao over Room. The constructor builds four helpers on one RoomDatabase: an insert
 * adapter, a delete-by-id adapter, an update-by-id adapter and a shared DELETE statement. Each
 * write method wraps one of them in beginTransaction, setTransactionSuccessful and endTransaction.
 * Each of the three reads builds a RoomSQLiteQuery, binds each String argument as NULL or text,
 * and copies every cursor row into a new Unit through its setters. The bind methods and the cursor
 * reads must agree on the unit table's columns and types: id and unit_id as integers, Factor as a
 * double, Fractionated as an integer, and the rest as text.
 */
package adg.inventorytaker.dao;

import adg.inventorytaker.entities.Unit;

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
 * Implementation of UnitDao over the `unit` table. Each write runs in its own transaction, and each
 * read closes its cursor and releases its query in a finally block.
 */
@SuppressWarnings("unchecked")
public class UnitDao_Impl implements UnitDao {
  /**
   * The database every adapter and query runs on, and the owner of the transactions that the write
   * methods open and close.
   */
  private final RoomDatabase __db;

  /**
   * Turns each Unit passed to insertAll into one execution of the INSERT defined in the
   * constructor.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUnit;

  /**
   * Deletes by primary key only, binding the id of each Unit to the single placeholder.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUnit;

  /**
   * Rewrites every column of the row whose id matches the Unit's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUnit;

  /**
   * Holds the statement used by delete(). Each acquire must be paired with a release, which
   * delete() does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Only stores the database and builds the helper objects. No SQL runs until a DAO method uses
   * one of them.
   */
  public UnitDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 8 follow the column list of the INSERT, which is the column order
    // of the `unit` table.
    this.__insertionAdapterOfUnit = new EntityInsertionAdapter<Unit>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so the database assigns the key. OR ABORT makes a
        // conflict throw, which rolls back the whole insertAll batch.
        return "INSERT OR ABORT INTO `unit`(`id`,`company_code`,`reference`,`unit_id`,`unit_name`,`Factor`,`SumSubtraction`,`Fractionated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Unit value) {
        // An id of 0 becomes NULL through nullif and gets a new key. Any other id is stored as
        // given, so inserting a Unit whose nonzero id is already in the table aborts the batch.
        stmt.bindLong(1, value.getId());
        // Each String field is null-checked because bindString does not accept null. A null field
        // is bound with bindNull and stored as SQL NULL.
        if (value.getCompanyCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyCode());
        }
        if (value.getReference() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReference());
        }
        // unit_id and Fractionated are Java ints, widened to long for bindLong.
        stmt.bindLong(4, value.getUnitId());
        if (value.getUnitName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUnitName());
        }
        // Factor is bound as a double, so a value such as 0.5 keeps its fraction in the database.
        stmt.bindDouble(6, value.getFactor());
        if (value.getSumSubtraction() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSumSubtraction());
        }
        stmt.bindLong(8, value.getFractionated());
      }
    };
    // Only the id is bound, so the other fields of the Unit being deleted can be stale or empty
    // without changing the result.
    this.__deletionAdapterOfUnit = new EntityDeletionOrUpdateAdapter<Unit>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone.
        return "DELETE FROM `unit` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Unit value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Uses the same bind order as the insert adapter for positions 1 to 8, then adds the id again
    // for the WHERE clause.
    this.__updateAdapterOfUnit = new EntityDeletionOrUpdateAdapter<Unit>(__db) {
      @Override
      public String createQuery() {
        // The row is chosen by the id bound at position 9. An id with no row changes nothing and
        // does not throw.
        return "UPDATE OR ABORT `unit` SET `id` = ?,`company_code` = ?,`reference` = ?,`unit_id` = ?,`unit_name` = ?,`Factor` = ?,`SumSubtraction` = ?,`Fractionated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Unit value) {
        // Position 1 writes the same id that position 9 matches on, so `id` = ? leaves the key
        // unchanged. For example, a Unit with id 7 rewrites only row 7, and row 7 keeps id 7.
        stmt.bindLong(1, value.getId());
        if (value.getCompanyCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyCode());
        }
        if (value.getReference() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReference());
        }
        stmt.bindLong(4, value.getUnitId());
        if (value.getUnitName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUnitName());
        }
        stmt.bindDouble(6, value.getFactor());
        if (value.getSumSubtraction() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSumSubtraction());
        }
        stmt.bindLong(8, value.getFractionated());
        stmt.bindLong(9, value.getId());
      }
    };
    // Created once and reused across calls to delete(), so the DELETE text is built only when the
    // statement is first acquired.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unconditional: empties the whole unit table.
        final String _query = "DELETE FROM unit";
        return _query;
      }
    };
  }

  /**
   * All rows commit together or none do. An empty list opens a transaction, writes nothing and
   * commits.
   */
  @Override
  public void insertAll(final List<Unit> units) {
    // setTransactionSuccessful is reached only when every row went through. Otherwise
    // endTransaction in finally rolls the batch back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUnit.insert(units);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The varargs form follows the same all-or-nothing rule. A call with no arguments commits an
   * empty transaction.
   */
  @Override
  public void insertAll(final Unit... units) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUnit.insert(units);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the DELETE once per Unit. An id with no row deletes nothing and does not
   * throw, and all deletions commit together.
   */
  @Override
  public void deleteAll(final Unit... units) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfUnit.handleMultiple(units);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the UPDATE once per Unit inside one transaction. An exception from any row
   * leaves setTransactionSuccessful unreached, so every update in the call is rolled back.
   */
  @Override
  public void updateAll(final Unit... units) {
    __db.beginTransaction();
    try {
      __updateAdapterOfUnit.handleMultiple(units);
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
      // executeUpdateDelete returns the number of rows removed, and this method discards it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Returns an empty list, never null, when the table has no rows, because the list is created
   * before the loop.
   */
  @Override
  public List<Unit> getAll() {
    final String _sql = "SELECT * FROM unit";
    // The 0 is the number of placeholders, since this SQL has none. The query object comes from
    // RoomSQLiteQuery.acquire, and the release call in finally hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is looked up by name once before the loop, so the column order of SELECT
      // * does not matter. A missing column makes getColumnIndexOrThrow throw
      // IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfReference = _cursor.getColumnIndexOrThrow("reference");
      final int _cursorIndexOfUnitId = _cursor.getColumnIndexOrThrow("unit_id");
      final int _cursorIndexOfUnitName = _cursor.getColumnIndexOrThrow("unit_name");
      final int _cursorIndexOfFactor = _cursor.getColumnIndexOrThrow("Factor");
      final int _cursorIndexOfSumSubtraction = _cursor.getColumnIndexOrThrow("SumSubtraction");
      final int _cursorIndexOfFractionated = _cursor.getColumnIndexOrThrow("Fractionated");
      // getCount only sets the list's starting capacity. moveToNext drives the loop and stops
      // after the last row.
      final List<Unit> _result = new ArrayList<Unit>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Unit _item;
        _item = new Unit();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompanyCode;
        _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
        _item.setCompanyCode(_tmpCompanyCode);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        _item.setReference(_tmpReference);
        final int _tmpUnitId;
        _tmpUnitId = _cursor.getInt(_cursorIndexOfUnitId);
        _item.setUnitId(_tmpUnitId);
        final String _tmpUnitName;
        _tmpUnitName = _cursor.getString(_cursorIndexOfUnitName);
        _item.setUnitName(_tmpUnitName);
        final double _tmpFactor;
        _tmpFactor = _cursor.getDouble(_cursorIndexOfFactor);
        _item.setFactor(_tmpFactor);
        final String _tmpSumSubtraction;
        _tmpSumSubtraction = _cursor.getString(_cursorIndexOfSumSubtraction);
        _item.setSumSubtraction(_tmpSumSubtraction);
        final int _tmpFractionated;
        _tmpFractionated = _cursor.getInt(_cursorIndexOfFractionated);
        _item.setFractionated(_tmpFractionated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Each argument is bound as NULL when it is null. In SQL `= NULL` is never true, so a null
   * company_code or reference returns an empty list rather than the rows whose column is NULL.
   */
  @Override
  public List<Unit> getAll(final String company_code, final String reference) {
    final String _sql = "SELECT * FROM unit WHERE company_code = ? AND reference = ?";
    // The 2 matches the two placeholders, which are filled at positions 1 and 2 below in
    // WHERE-clause order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (company_code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, company_code);
    }
    _argIndex = 2;
    if (reference == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reference);
    }
    // The query runs only after both arguments are bound, and the cursor is opened outside the try
    // block.
    final Cursor _cursor = __db.query(_statement);
    try {
      // The row mapping below is the same as in getAll(), so a column change has to be made in all
      // three reads.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfReference = _cursor.getColumnIndexOrThrow("reference");
      final int _cursorIndexOfUnitId = _cursor.getColumnIndexOrThrow("unit_id");
      final int _cursorIndexOfUnitName = _cursor.getColumnIndexOrThrow("unit_name");
      final int _cursorIndexOfFactor = _cursor.getColumnIndexOrThrow("Factor");
      final int _cursorIndexOfSumSubtraction = _cursor.getColumnIndexOrThrow("SumSubtraction");
      final int _cursorIndexOfFractionated = _cursor.getColumnIndexOrThrow("Fractionated");
      final List<Unit> _result = new ArrayList<Unit>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Unit _item;
        _item = new Unit();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompanyCode;
        _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
        _item.setCompanyCode(_tmpCompanyCode);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        _item.setReference(_tmpReference);
        final int _tmpUnitId;
        _tmpUnitId = _cursor.getInt(_cursorIndexOfUnitId);
        _item.setUnitId(_tmpUnitId);
        final String _tmpUnitName;
        _tmpUnitName = _cursor.getString(_cursorIndexOfUnitName);
        _item.setUnitName(_tmpUnitName);
        final double _tmpFactor;
        _tmpFactor = _cursor.getDouble(_cursorIndexOfFactor);
        _item.setFactor(_tmpFactor);
        final String _tmpSumSubtraction;
        _tmpSumSubtraction = _cursor.getString(_cursorIndexOfSumSubtraction);
        _item.setSumSubtraction(_tmpSumSubtraction);
        final int _tmpFractionated;
        _tmpFractionated = _cursor.getInt(_cursorIndexOfFractionated);
        _item.setFractionated(_tmpFractionated);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, so the statement goes back to
      // the pool only once nothing reads from it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Unit get(final String company_code, final String reference, final int unit_id) {
    // Returns null when no unit matches.
    final String _sql = "SELECT * FROM unit WHERE company_code = ? AND reference = ? AND unit_id = ?";
    // Three placeholders, filled in order with company_code, reference and unit_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (company_code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, company_code);
    }
    _argIndex = 2;
    if (reference == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reference);
    }
    _argIndex = 3;
    // unit_id is a primitive int, so it needs no null check and is bound as a long.
    _statement.bindLong(_argIndex, unit_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCompanyCode = _cursor.getColumnIndexOrThrow("company_code");
      final int _cursorIndexOfReference = _cursor.getColumnIndexOrThrow("reference");
      final int _cursorIndexOfUnitId = _cursor.getColumnIndexOrThrow("unit_id");
      final int _cursorIndexOfUnitName = _cursor.getColumnIndexOrThrow("unit_name");
      final int _cursorIndexOfFactor = _cursor.getColumnIndexOrThrow("Factor");
      final int _cursorIndexOfSumSubtraction = _cursor.getColumnIndexOrThrow("SumSubtraction");
      final int _cursorIndexOfFractionated = _cursor.getColumnIndexOrThrow("Fractionated");
      // When several rows match all three keys, the rest are ignored. The query has no ORDER BY,
      // so SQLite decides which row comes first.
      final Unit _result;
      // Only the first matching row is read.
      if(_cursor.moveToFirst()) {
        _result = new Unit();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCompanyCode;
        _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
        _result.setCompanyCode(_tmpCompanyCode);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        _result.setReference(_tmpReference);
        final int _tmpUnitId;
        _tmpUnitId = _cursor.getInt(_cursorIndexOfUnitId);
        _result.setUnitId(_tmpUnitId);
        final String _tmpUnitName;
        _tmpUnitName = _cursor.getString(_cursorIndexOfUnitName);
        _result.setUnitName(_tmpUnitName);
        final double _tmpFactor;
        _tmpFactor = _cursor.getDouble(_cursorIndexOfFactor);
        _result.setFactor(_tmpFactor);
        final String _tmpSumSubtraction;
        _tmpSumSubtraction = _cursor.getString(_cursorIndexOfSumSubtraction);
        _result.setSumSubtraction(_tmpSumSubtraction);
        final int _tmpFractionated;
        _tmpFractionated = _cursor.getInt(_cursorIndexOfFractionated);
        _result.setFractionated(_tmpFractionated);
      } else {
        // The result is also null when company_code or reference is null, since a NULL bind never
        // matches.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
