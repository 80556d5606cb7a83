/*
 * Manages the cost_types table of string id and name pairs, writing through Room transactions and
 * reading through RxJava Flowables. Inserts overwrite rows that conflict on a key, deleteAll
 * clears the table, and replaceAll runs the inherited replaceAll under one transaction, so a
 * failure partway keeps the old rows. Each observe method re-runs its query whenever cost_types
 * changes and emits the whole result list.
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

import cz.elleza.model.db.entities.DbCostType;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomCostTypeDao_Impl extends RoomCostTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbCostType> __insertionAdapterOfDbCostType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RoomCostTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbCostType = new EntityInsertionAdapter<DbCostType>(__db) {
      @Override
      public String createQuery() {
        // Two placeholders in column order; OR REPLACE turns a key clash into an overwrite instead
        // of a failure.
        return "INSERT OR REPLACE INTO `cost_types` (`id`,`typeName`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbCostType value) {
        // Both columns are bound with bindString and have no null branch, so the id and name
        // getters are expected to return non-null strings.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getTypeName());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cost_types";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DbCostType carCostType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs inside its own transaction: it commits only when the insert returns, and otherwise
      // endTransaction rolls it back.
      __insertionAdapterOfDbCostType.insert(carCostType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquiring before beginTransaction and releasing in finally means the compiled DELETE is
    // always returned for reuse, even if executeUpdateDelete throws.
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
  public void replaceAll(List<DbCostType> items) {
    // The inherited replaceAll runs inside this transaction, so its statements become visible
    // together on commit or are discarded together if it throws.
    __db.beginTransaction();
    try {
      super.replaceAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<DbCostType>> observeCostType(final String costTypeId) {
    final String _sql = "SELECT * FROM cost_types WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once and kept on the pooled query for every later run of the Flowable.
    _statement.bindString(_argIndex, costTypeId);
    // Any change to cost_types triggers a new run, even one that leaves this id untouched. For
    // example, observeCostType("a") emits an empty list until a row with id "a" exists, then a
    // list of the matching rows.
    return RxRoom.createFlowable(__db, false, new String[]{"cost_types"}, new Callable<List<DbCostType>>() {
      @Override
      public List<DbCostType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
          final List<DbCostType> _result = new ArrayList<DbCostType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbCostType _item;
            final String _tmpId;
            // Read without isNull checks, matching the non-null binding used by the insert.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTypeName;
            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            _item = new DbCostType(_tmpId,_tmpTypeName);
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

  @Override
  public Flowable<List<DbCostType>> observeCostTypes() {
    // No arguments, so the pooled query is acquired with a count of zero and nothing is bound.
    final String _sql = "SELECT * FROM cost_types";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"cost_types"}, new Callable<List<DbCostType>>() {
      @Override
      public List<DbCostType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
          final List<DbCostType> _result = new ArrayList<DbCostType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbCostType _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTypeName;
            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            _item = new DbCostType(_tmpId,_tmpTypeName);
            _result.add(_item);
          }
          // The list covers every row in the table and is empty, not null, when the table has no
          // rows.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Hands the pooled query back when the callable is collected; until then each emission
        // reuses it.
        _statement.release();
      }
    });
  }

  // Returns an empty list because id and name are plain text columns that need no converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
