/*
 * Stores and streams car body styles in the car_body_styles table through Room, on top of the
 * abstract RoomCarBodyDao. A single insert and a full delete each run in their own transaction.
 * replaceAll wraps the superclass's logic in one outer transaction so its combined steps commit or
 * roll back together. observeBodyStyles returns an RxJava Flowable that reruns its sorted query
 * whenever Room reports a change to the table, and maps each row to a DbCarBodyStyle.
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

import cz.elleza.model.db.entities.DbCarBodyStyle;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RoomCarBodyDao_Impl extends RoomCarBodyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbCarBodyStyle> __insertionAdapterOfDbCarBodyStyle;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RoomCarBodyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbCarBodyStyle = new EntityInsertionAdapter<DbCarBodyStyle>(__db) {
      @Override
      public String createQuery() {
        // On a conflict, OR REPLACE overwrites the existing row instead of failing, so inserting a
        // known id updates its style.
        return "INSERT OR REPLACE INTO `car_body_styles` (`id`,`carBodyStyle`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbCarBodyStyle value) {
        // bindString rejects null, so both getters must return non-null values before insert is
        // called.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getCarBodyStyle());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM car_body_styles";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DbCarBodyStyle bodyStyle) {
    // Fails fast if the thread is inside a suspending transaction, where this blocking transaction
    // may not be opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbCarBodyStyle.insert(bodyStyle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired outside the try and released in finally, after
    // endTransaction, so the compiled DELETE can be reused even if execution throws.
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
  public void replaceAll(List<DbCarBodyStyle> list) {
    // Any transaction opened inside super.replaceAll nests within this one, so nothing is
    // committed until this outer transaction ends successfully.
    __db.beginTransaction();
    try {
      super.replaceAll(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<DbCarBodyStyle>> observeBodyStyles() {
    final String _sql = "SELECT * FROM car_body_styles ORDER BY carBodyStyle ASC";
    // Takes no arguments. The acquired query is held for the Flowable's whole life and goes back
    // to Room's pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs the read outside a transaction. The Callable reruns on every
    // invalidation of car_body_styles and each time emits a freshly built list.
    return RxRoom.createFlowable(__db, false, new String[]{"car_body_styles"}, new Callable<List<DbCarBodyStyle>>() {
      @Override
      public List<DbCarBodyStyle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCarBodyStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "carBodyStyle");
          // Presized to the row count, so an empty table yields an empty list, never null.
          final List<DbCarBodyStyle> _result = new ArrayList<DbCarBodyStyle>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DbCarBodyStyle _item;
            final String _tmpId;
            // NULL columns become null strings rather than raising an error.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCarBodyStyle;
            if (_cursor.isNull(_cursorIndexOfCarBodyStyle)) {
              _tmpCarBodyStyle = null;
            } else {
              _tmpCarBodyStyle = _cursor.getString(_cursorIndexOfCarBodyStyle);
            }
            _item = new DbCarBodyStyle(_tmpId,_tmpCarBodyStyle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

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
