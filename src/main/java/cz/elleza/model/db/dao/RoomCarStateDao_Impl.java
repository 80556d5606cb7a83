/*
 * Stores and reads DbCarState rows, which link a car id to a user id with a relation type, start
 * time, price and active flag, in the car_states table through Room. Every write runs in its own
 * transaction: insert goes through a prebuilt adapter, while clear and deleteStates each reuse a
 * shared statement and remove every row or only one car's rows. Both observe methods return
 * Flowables that query again whenever car_states changes and emit a list of at most one row.
 * startedAt passes through a GlobalConverters instance held by this class, Date to Long on write
 * and back on read, and active is stored as 1 or 0.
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
import cz.elleza.model.db.entities.DbCarState;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomCarStateDao_Impl implements RoomCarStateDao {
  private final RoomDatabase __db;

  // The converter instance is shared by the insert adapter and both read paths, so startedAt is
  // written and read with the same conversion.
  private final GlobalConverters __globalConverters = new GlobalConverters();

  private final EntityInsertionAdapter<DbCarState> __insertionAdapterOfDbCarState;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStates;

  public RoomCarStateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbCarState = new EntityInsertionAdapter<DbCarState>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any row that clashes on a unique or primary key before
        // writing, so inserting a state with an existing id overwrites that row.
        return "INSERT OR REPLACE INTO `car_states` (`id`,`carId`,`userId`,`relationType`,`startedAt`,`price`,`active`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbCarState value) {
        // id, carId and userId are bound as longs from int getters, and a stored value is later
        // read back with getInt.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCarId());
        stmt.bindLong(3, value.getUserId());
        if (value.getRelationType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRelationType());
        }
        final Long _tmp;
        // The Date is turned into a Long by the converter; when the converter returns null, the
        // column gets SQL NULL.
        _tmp = __globalConverters.dateToTimestamp(value.getStartedAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getPrice() == null) {
          stmt.bindNull(6);
        } else {
          // price is a nullable Integer: null becomes SQL NULL, and any other value is unboxed and
          // bound as a long.
          stmt.bindLong(6, value.getPrice());
        }
        final int _tmp_1;
        // The boolean is stored as an integer: true as 1, false as 0.
        _tmp_1 = value.getActive() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM car_states";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every state row for a single car, whatever its relation type or active flag;
        // clear, above, empties the whole table.
        final String _query = "DELETE FROM car_states where carId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DbCarState carState) {
    // Room's guard against making this blocking call from inside a suspending transaction; it
    // fails before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbCarState.insert(carState);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the finally block after endTransaction, so it is handed
    // back even when the delete throws.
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
  public void deleteStates(final int carId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStates.acquire();
    int _argIndex = 1;
    // The car id is bound before the transaction begins; the shared statement stays owned by this
    // call until release in the finally block.
    _stmt.bindLong(_argIndex, carId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStates.release(_stmt);
    }
  }

  @Override
  public Flowable<List<DbCarState>> observeOwnerState(final int carId) {
    // The relation type is the literal 'owner' in the SQL, and LIMIT 1 keeps one matching row even
    // if several exist, so the list holds zero or one element.
    final String _sql = "SELECT * FROM car_states where carId = ? and relationType = 'owner' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, carId);
    // The query runs on subscription and again after any change to car_states; for example,
    // deleteStates on this car makes it emit an empty list.
    return RxRoom.createFlowable(__db, false, new String[]{"car_states"}, new Callable<List<DbCarState>>() {
      @Override
      public List<DbCarState> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfRelationType = CursorUtil.getColumnIndexOrThrow(_cursor, "relationType");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          // The list is presized to the row count; no matching row yields an empty list, never
          // null.
          final List<DbCarState> _result = new ArrayList<DbCarState>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbCarState _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCarId;
            _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpRelationType;
            if (_cursor.isNull(_cursorIndexOfRelationType)) {
              _tmpRelationType = null;
            } else {
              _tmpRelationType = _cursor.getString(_cursorIndexOfRelationType);
            }
            final Date _tmpStartedAt;
            final Long _tmp;
            // A NULL startedAt is passed to the converter as a null Long; a non-NULL one is read
            // as a long and converted back to a Date.
            if (_cursor.isNull(_cursorIndexOfStartedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartedAt);
            }
            _tmpStartedAt = __globalConverters.timestampToDate(_tmp);
            final Integer _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            }
            final boolean _tmpActive;
            final int _tmp_1;
            // Any nonzero stored value counts as active, so a stored 2 would also read as true,
            // not only the 1 that insert writes.
            _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_1 != 0;
            _item = new DbCarState(_tmpId,_tmpCarId,_tmpUserId,_tmpRelationType,_tmpStartedAt,_tmpPrice,_tmpActive);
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
        // re-run of call reuses this statement with the same bound car id.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<DbCarState>> observeActualState(final int carId, final boolean active) {
    // With active true this finds a row stored with active 1, and with false a row stored with 0;
    // LIMIT 1 keeps one of them if several match.
    final String _sql = "SELECT * FROM car_states where carId = ? and active = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, carId);
    _argIndex = 2;
    final int _tmp;
    // The boolean is bound as 1 or 0, matching how insert stores the flag, so true matches only
    // rows stored as 1.
    _tmp = active ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Both arguments are bound once, before the Flowable is built, so every re-run after a change
    // to car_states uses the same car and flag.
    return RxRoom.createFlowable(__db, false, new String[]{"car_states"}, new Callable<List<DbCarState>>() {
      @Override
      public List<DbCarState> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfRelationType = CursorUtil.getColumnIndexOrThrow(_cursor, "relationType");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final List<DbCarState> _result = new ArrayList<DbCarState>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbCarState _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCarId;
            _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpRelationType;
            if (_cursor.isNull(_cursorIndexOfRelationType)) {
              _tmpRelationType = null;
            } else {
              _tmpRelationType = _cursor.getString(_cursorIndexOfRelationType);
            }
            final Date _tmpStartedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartedAt);
            }
            // A NULL column reaches the converter as a null Long; a stored timestamp is read with
            // getLong and turned back into a Date.
            _tmpStartedAt = __globalConverters.timestampToDate(_tmp_1);
            final Integer _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            }
            final boolean _tmpActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_2 != 0;
            _item = new DbCarState(_tmpId,_tmpCarId,_tmpUserId,_tmpRelationType,_tmpStartedAt,_tmpPrice,_tmpActive);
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
        // re-run of call reuses this statement.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
