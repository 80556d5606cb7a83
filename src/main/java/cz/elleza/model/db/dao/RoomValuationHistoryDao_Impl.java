/*
 * Reads and writes the valuation_history table. It has an INSERT OR REPLACE adapter, a per-user
 * delete and a full clear, each run in its own transaction, plus three observing queries that emit
 * a fresh list whenever the table changes. All three queries go through the private observe
 * helper, which maps each cursor row to a DbValuationHistory, so they differ only in their SQL and
 * bound arguments. replaceAll runs the inherited logic inside one transaction. dateSaved and
 * dateRegistration are always written and read as plain longs through GlobalConverters, never as
 * NULL.
 */
package cz.elleza.model.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cz.elleza.model.db.GlobalConverters;
import cz.elleza.model.db.entities.DbValuationHistory;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomValuationHistoryDao_Impl extends RoomValuationHistoryDao {
  private final RoomDatabase __db;

  private final GlobalConverters __globalConverters = new GlobalConverters();

  // Built once in the constructor; each insert call reuses it, and a clash on a key replaces the
  // old row.
  private final EntityInsertionAdapter<DbValuationHistory> __insertionAdapterOfDbValuationHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWithUserId;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public RoomValuationHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbValuationHistory = new EntityInsertionAdapter<DbValuationHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `valuation_history` (`id`,`userId`,`carName`,`vin`,`tachoKm`,`ivaId`,`valTransactionId`,`advTransactionId`,`dateSaved`,`dateRegistration`,`imageUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbValuationHistory value) {
        // Placeholders follow the column order of the INSERT, from id at 1 to imageUrl at 11.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        // carName goes straight to bindString with no null check, so it must be set; only vin,
        // tachoKm, ivaId and imageUrl can become SQL NULL.
        stmt.bindString(3, value.getCarName());
        if (value.getVin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVin());
        }
        if (value.getTachoKm() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTachoKm());
        }
        if (value.getIvaId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIvaId());
        }
        stmt.bindLong(7, value.getValTransactionId());
        stmt.bindLong(8, value.getAdvTransactionId());
        // The converter's result is passed straight to bindLong, so both dates must convert to a
        // value; these two columns never receive NULL.
        stmt.bindLong(9, __globalConverters.dateToTimestamp(value.getDateSaved()));
        stmt.bindLong(10, __globalConverters.dateToTimestamp(value.getDateRegistration()));
        if (value.getImageUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImageUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteWithUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses a single =, which SQLite treats the same as ==; the userId placeholder is bound
        // anew in each deleteWithUserId call.
        final String _query = "DELETE FROM valuation_history WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM valuation_history";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DbValuationHistory item) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbValuationHistory.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWithUserId(final int userId) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithUserId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWithUserId.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release order as deleteWithUserId, with nothing to bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Flowable<List<DbValuationHistory>> observeValuationHistory() {
    // Newest ten rows by dateSaved across every user, with no userId filter; with 12 rows stored,
    // the two oldest are left out. The query has no placeholders, so it takes 0 bindings.
    final String _sql = "SELECT * FROM valuation_history ORDER BY dateSaved DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return observe(_statement);
  }

  @Override
  public Flowable<List<DbValuationHistory>> observeValuationHistoryByVin(final int userId, final String vin) {
    // The VIN matches as a substring anywhere in the stored vin: "ABC" matches "XABCY". A null vin
    // makes the pattern NULL, so no row matches. Results are limited to the newest five for that
    // user.
    final String _sql = "SELECT * FROM valuation_history WHERE userId = ? AND vin LIKE '%' || ? || '%' ORDER BY dateSaved DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // userId fills placeholder 1 and vin fills placeholder 2, in the order they appear in the SQL.
    _statement.bindLong(1, userId);
    if (vin == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, vin);
    }
    return observe(_statement);
  }

  @Override
  public Flowable<List<DbValuationHistory>> observeValuationHistoryById(final int id) {
    // Emits a list that is empty when no row has this id.
    final String _sql = "SELECT * FROM valuation_history WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    return observe(_statement);
  }

  // Shared by the three observe queries. It takes over the bound query, re-runs it on every change
  // to valuation_history and releases it only when the Callable is finalized, so callers must not
  // rebind or release it afterwards.
  private Flowable<List<DbValuationHistory>> observe(final RoomSQLiteQuery _statement) {
    return RxRoom.createFlowable(__db, false, new String[]{"valuation_history"}, new Callable<List<DbValuationHistory>>() {
      @Override
      public List<DbValuationHistory> call() throws Exception {
        // false: the query runs without a transaction around it, as in the other observing reads.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name on each run; a missing column throws instead of
          // giving a wrong value.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCarName = CursorUtil.getColumnIndexOrThrow(_cursor, "carName");
          final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
          final int _cursorIndexOfTachoKm = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoKm");
          final int _cursorIndexOfIvaId = CursorUtil.getColumnIndexOrThrow(_cursor, "ivaId");
          final int _cursorIndexOfValTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "valTransactionId");
          final int _cursorIndexOfAdvTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "advTransactionId");
          final int _cursorIndexOfDateSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSaved");
          final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final List<DbValuationHistory> _result = new ArrayList<DbValuationHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Only the four columns the insert can leave NULL are checked with isNull; each one
            // maps back to null instead of an empty string or 0.
            final String _tmpVin = _cursor.isNull(_cursorIndexOfVin) ? null : _cursor.getString(_cursorIndexOfVin);
            final Integer _tmpTachoKm = _cursor.isNull(_cursorIndexOfTachoKm) ? null : _cursor.getInt(_cursorIndexOfTachoKm);
            final String _tmpIvaId = _cursor.isNull(_cursorIndexOfIvaId) ? null : _cursor.getString(_cursorIndexOfIvaId);
            // Read without an isNull check, matching the write side, which always binds a long for
            // these two dates.
            final Date _tmpDateSaved = __globalConverters.timestampToDate(_cursor.getLong(_cursorIndexOfDateSaved));
            final Date _tmpDateRegistration = __globalConverters.timestampToDate(_cursor.getLong(_cursorIndexOfDateRegistration));
            final String _tmpImageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
            // The arguments must follow DbValuationHistory's constructor order. id is read as a
            // long here, while userId and both transaction ids are read as ints.
            final DbValuationHistory _item = new DbValuationHistory(_cursor.getLong(_cursorIndexOfId),
                _cursor.getInt(_cursorIndexOfUserId), _cursor.getString(_cursorIndexOfCarName), _tmpVin,
                _tmpTachoKm, _tmpIvaId, _cursor.getInt(_cursorIndexOfValTransactionId),
                _cursor.getInt(_cursorIndexOfAdvTransactionId), _tmpDateSaved, _tmpDateRegistration, _tmpImageUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed even if building an item throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void replaceAll(final List<DbValuationHistory> items, final int userId) {
    // The inherited replaceAll runs in one transaction, so its writes commit together, and an
    // exception discards them all.
    __db.beginTransaction();
    try {
      super.replaceAll(items, userId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list; the converter this class uses comes from its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
