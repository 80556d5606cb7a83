/*
 * Keeps the list of car fuels in the car_fuels table through Room and extends the abstract
 * RoomCarFuelDao. insert and deleteAll each open their own transaction. replaceAll runs the
 * superclass's replacement logic inside one enclosing transaction, so a failure partway leaves the
 * old rows in place. observeFuels gives an RxJava Flowable that requeries the table, sorted by
 * fuel name, every time Room flags car_fuels as changed, and turns each row into a DbCarFuel.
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

import cz.elleza.model.db.entities.DbCarFuel;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RoomCarFuelDao_Impl extends RoomCarFuelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbCarFuel> __insertionAdapterOfDbCarFuel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RoomCarFuelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbCarFuel = new EntityInsertionAdapter<DbCarFuel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a second insert with the same id overwrite that row's fuel name instead
        // of raising a constraint error.
        return "INSERT OR REPLACE INTO `car_fuels` (`id`,`fuel`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbCarFuel value) {
        // Both values go through bindString, which rejects null, so id and fuel must be non-null
        // when inserting.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getFuel());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM car_fuels";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DbCarFuel fuel) {
    // Blocking call: it throws if the thread already holds a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbCarFuel.insert(fuel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement comes from a shared pool; releasing it in finally, after endTransaction, lets
    // later calls reuse the compiled DELETE even if this one throws.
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
  public void replaceAll(List<DbCarFuel> list) {
    // Nested transactions opened inside super.replaceAll join this one, so the delete and the
    // inserts become visible together or not at all.
    __db.beginTransaction();
    try {
      super.replaceAll(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<DbCarFuel>> observeFuels() {
    // ASC sorts fuel names by SQLite's default binary collation, so uppercase names come before
    // lowercase ones, for example "Zinc" before "diesel".
    final String _sql = "SELECT * FROM car_fuels ORDER BY fuel ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Rows are read outside a transaction (false). Each invalidation of car_fuels reruns the
    // Callable and pushes a whole new list downstream.
    return RxRoom.createFlowable(__db, false, new String[]{"car_fuels"}, new Callable<List<DbCarFuel>>() {
      @Override
      public List<DbCarFuel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFuel = CursorUtil.getColumnIndexOrThrow(_cursor, "fuel");
          // An empty table gives an empty list, not null.
          final List<DbCarFuel> _result = new ArrayList<DbCarFuel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DbCarFuel _item;
            final String _tmpId;
            // NULL in a column is mapped to a null string and does not cause an error.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpFuel;
            if (_cursor.isNull(_cursorIndexOfFuel)) {
              _tmpFuel = null;
            } else {
              _tmpFuel = _cursor.getString(_cursorIndexOfFuel);
            }
            _item = new DbCarFuel(_tmpId,_tmpFuel);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The held query returns to Room's pool only when this Callable is collected, which keeps it
      // valid across every rerun of the Flowable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
