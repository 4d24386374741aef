package adg.inventorytaker.dao;

import adg.inventorytaker.entities.Host;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of HostDao over the `host` table. Each write runs in its own transaction, and each
 * read closes its cursor and releases its query in a finally block.
 */
@SuppressWarnings("unchecked")
public class HostDao_Impl implements HostDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfHost;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public HostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 2 follow the column list of the INSERT, which is the column order
    // of the `host` table.
    this.__insertionAdapterOfHost = new EntityInsertionAdapter<Host>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so the database assigns the key. OR ABORT makes a
        // conflict throw, which rolls back the whole insertAll batch.
        return "INSERT OR ABORT INTO `host`(`id`,`host_ip`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Host value) {
        stmt.bindLong(1, value.getId());
        if (value.getHostIp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHostIp());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unconditional: empties the whole host table.
        final String _query = "DELETE FROM host";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final Host... hosts) {
    // setTransactionSuccessful is reached only when every row went through. Otherwise
    // endTransaction in finally rolls the batch back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHost.insert(hosts);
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
  public List<Host> getAll() {
    final String _sql = "SELECT * FROM host";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfHostIp = _cursor.getColumnIndexOrThrow("host_ip");
      final List<Host> _result = new ArrayList<Host>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Host _item;
        _item = new Host();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpHostIp;
        _tmpHostIp = _cursor.getString(_cursorIndexOfHostIp);
        _item.setHostIp(_tmpHostIp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
