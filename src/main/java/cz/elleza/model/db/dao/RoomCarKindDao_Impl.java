/*
 * Stores and reads DbCarKind rows in the car_kinds table through Room, using the one RoomDatabase
 * passed to the constructor. The constructor builds an insert adapter and a reusable delete
 * statement once, and insert and deleteAll each run one of them inside their own transaction.
 * observeCarKinds returns a Flowable that queries again whenever Room reports that car_kinds
 * changed, so writes made through insert, deleteAll or replaceAll reach its subscribers as fresh
 * lists.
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

import cz.elleza.model.db.entities.DbCarKind;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomCarKindDao_Impl extends RoomCarKindDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbCarKind> __insertionAdapterOfDbCarKind;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RoomCarKindDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbCarKind = new EntityInsertionAdapter<DbCarKind>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any row that clashes with the new one on a unique or primary
        // key and then writes the new row, so inserting the same kind twice leaves one row instead
        // of failing.
        return "INSERT OR REPLACE INTO `car_kinds` (`id`,`carKind`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbCarKind value) {
        // Positions 1 and 2 follow the column order in the query above; both use bindString with
        // no null check, so a DbCarKind with a null id or carKind cannot be inserted.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getCarKind());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM car_kinds";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DbCarKind carKind) {
    // Room's guard against making this blocking call from inside a suspending transaction; it
    // fails before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbCarKind.insert(carKind);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The delete statement is compiled once and shared; it is handed back in the finally block
    // after endTransaction, so a failed delete still releases it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<DbCarKind>> observeCarKinds() {
    final String _sql = "SELECT * FROM car_kinds ORDER BY carKind ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing is queried here: the Callable runs when the Flowable is subscribed and again each
    // time car_kinds is invalidated, so a later insert or deleteAll pushes a new sorted list.
    return RxRoom.createFlowable(__db, false, new String[]{"car_kinds"}, new Callable<List<DbCarKind>>() {
      @Override
      public List<DbCarKind> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCarKind = CursorUtil.getColumnIndexOrThrow(_cursor, "carKind");
          // The list is presized to the row count; an empty table yields an empty list, never
          // null.
          final List<DbCarKind> _result = new ArrayList<DbCarKind>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbCarKind _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCarKind;
            _tmpCarKind = _cursor.getString(_cursorIndexOfCarKind);
            _item = new DbCarKind(_tmpId,_tmpCarKind);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is returned only when the Callable is garbage collected, because every
        // re-run of call reuses this same statement.
        _statement.release();
      }
    });
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public void replaceAll(final List<DbCarKind> list) {
    __db.beginTransaction();
    try {
      // If the base method throws, setTransactionSuccessful is skipped and endTransaction rolls
      // back everything it did, so the table is never left half replaced.
      super.replaceAll(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
