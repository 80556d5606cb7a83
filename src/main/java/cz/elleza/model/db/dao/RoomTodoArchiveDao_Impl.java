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
import cz.elleza.model.db.entities.DbTodoArchive;
import cz.elleza.model.entity.ApiTodo;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomTodoArchiveDao_Impl extends RoomTodoArchiveDao {
  // Database that every statement and transaction here runs against; each adapter and shared
  // statement is built on it too.
  private final RoomDatabase __db;

  // One converter instance serves both the bind and the read path: Date to nullable Long on write,
  // and back again on read.
  private final GlobalConverters __globalConverters = new GlobalConverters();

  // Built once in the constructor and reused by every insert call.
  private final EntityInsertionAdapter<DbTodoArchive> __insertionAdapterOfDbTodoArchive;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWithUserId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RoomTodoArchiveDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbTodoArchive = new EntityInsertionAdapter<DbTodoArchive>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes on a unique or primary key is overwritten
        // instead of making the insert fail.
        return "INSERT OR REPLACE INTO `todo_archive` (`id`,`alertId`,`userId`,`done`,`endAt`,`updatedAt`,`beforeKm`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbTodoArchive value) {
        // Placeholders are 1-based and follow the column order of the INSERT above: id is 1,
        // alertId 2, userId 3, done 4, endAt 5, updatedAt 6, beforeKm 7.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAlertId());
        stmt.bindLong(3, value.getUserId());
        final int _tmp;
        // SQLite has no boolean type, so done is stored as 1 or 0; the read path turns any
        // non-zero value back into true.
        _tmp = value.getDone() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final Long _tmp_1;
        // bindLong takes a primitive long, so a null timestamp from the converter (for example a
        // null endAt) has to go through bindNull.
        _tmp_1 = __globalConverters.dateToTimestamp(value.getEndAt());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = __globalConverters.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        // beforeKm is a nullable Integer; it is unboxed only after the null check, so a missing
        // reading becomes NULL rather than 0.
        if (value.getBeforeKm() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getBeforeKm());
        }
      }
    };
    this.__preparedStmtOfDeleteWithUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Compiled once and reused; deleteWithUserId binds the userId placeholder anew on each
        // call.
        final String _query = "DELETE FROM todo_archive WHERE userId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM todo_archive";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DbTodoArchive item) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbTodoArchive.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWithUserId(final int userId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithUserId.acquire();
    int _argIndex = 1;
    // Binding on every call replaces the userId left from the previous call.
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
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release order as deleteWithUserId, with no argument to bind.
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
  public Flowable<List<DbTodoArchive>> observeTodosByUserId(final int userId) {
    // A new query object is made per call, and userId is bound to it once; every later re-run of
    // the Flowable reuses that binding.
    final String _sql = "SELECT * FROM todo_archive WHERE userId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return RxRoom.createFlowable(__db, false, new String[]{"todo_archive"}, new Callable<List<DbTodoArchive>>() {
      @Override
      public List<DbTodoArchive> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on every run, and a missing column throws instead
          // of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAlertId = CursorUtil.getColumnIndexOrThrow(_cursor, "alertId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
          final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfBeforeKm = CursorUtil.getColumnIndexOrThrow(_cursor, "beforeKm");
          // An empty result gives an empty list, never null.
          final List<DbTodoArchive> _result = new ArrayList<DbTodoArchive>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbTodoArchive _item;
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpAlertId = _cursor.getInt(_cursorIndexOfAlertId);
            final int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final boolean _tmpDone = _cursor.getInt(_cursorIndexOfDone) != 0;
            // A NULL timestamp is passed to the converter as null rather than read as 0.
            final Date _tmpEndAt = __globalConverters.timestampToDate(
                _cursor.isNull(_cursorIndexOfEndAt) ? null : _cursor.getLong(_cursorIndexOfEndAt));
            final Date _tmpUpdatedAt = __globalConverters.timestampToDate(
                _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getLong(_cursorIndexOfUpdatedAt));
            final Integer _tmpBeforeKm;
            // getInt would turn NULL into 0, so the isNull check keeps a missing beforeKm as null.
            if (_cursor.isNull(_cursorIndexOfBeforeKm)) {
              _tmpBeforeKm = null;
            } else {
              _tmpBeforeKm = _cursor.getInt(_cursorIndexOfBeforeKm);
            }
            _item = new DbTodoArchive(_tmpId,_tmpAlertId,_tmpUserId,_tmpDone,_tmpEndAt,_tmpUpdatedAt,_tmpBeforeKm);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when building an item throws.
          _cursor.close();
        }
      }

      // The bound query has to survive every re-run of the Flowable, so it is released only when
      // this Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void replaceAll(final RoomAlertDao alertsDao, final List<ApiTodo> items, final int userId) {
    // The inherited replaceAll runs in one transaction, so all its writes commit together, and an
    // exception from it ends the transaction without marking success, which discards them.
    __db.beginTransaction();
    try {
      super.replaceAll(alertsDao, items, userId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list; the only converter used here is the instance this class creates in its
  // own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
