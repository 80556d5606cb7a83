/*
 * Keeps the cost_categories table of string ids, names and type ids, and exposes it as live RxJava
 * streams. A single insert overwrites a conflicting row, deleteAll empties the table, and
 * replaceAll runs the inherited replaceAll inside one transaction, so its steps commit or roll
 * back together. Both read methods re-run their query and emit a new list whenever cost_categories
 * changes, including after writes made through this class.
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

import cz.elleza.model.db.entities.DbCostCategory;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomCostCategoryDao_Impl extends RoomCostCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbCostCategory> __insertionAdapterOfDbCostCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RoomCostCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbCostCategory = new EntityInsertionAdapter<DbCostCategory>(__db) {
      @Override
      public String createQuery() {
        // Three placeholders in column order; OR REPLACE makes a row that conflicts on a key be
        // replaced instead of rejected.
        return "INSERT OR REPLACE INTO `cost_categories` (`id`,`categoryName`,`typeId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbCostCategory value) {
        // All three values are bound with bindString and have no null branch, so each getter is
        // expected to return a non-null string.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getCategoryName());
        stmt.bindString(3, value.getTypeId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cost_categories";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DbCostCategory costCostCategory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert commits only if it returns normally; an exception skips
      // setTransactionSuccessful and endTransaction rolls it back.
      __insertionAdapterOfDbCostCategory.insert(costCostCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction and released in finally, so the shared slot
    // is freed whether or not the delete throws.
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
  public void replaceAll(List<DbCostCategory> items) {
    // This outer transaction opens before the call is handed on, so the statements issued by the
    // inherited replaceAll join it. If that call throws, endTransaction rolls everything back and
    // the previous rows stay in place.
    __db.beginTransaction();
    try {
      super.replaceAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<DbCostCategory>> observeCostTypeCategories() {
    final String _sql = "SELECT * FROM cost_categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-queries the whole table each time cost_categories changes and emits the full list; an
    // empty table gives an empty list.
    return RxRoom.createFlowable(__db, false, new String[]{"cost_categories"}, new Callable<List<DbCostCategory>>() {
      @Override
      public List<DbCostCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final List<DbCostCategory> _result = new ArrayList<DbCostCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbCostCategory _item;
            final String _tmpId;
            // Read with getString and no isNull check, which matches the insert binding these
            // columns without a null branch.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final String _tmpTypeId;
            _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
            _item = new DbCostCategory(_tmpId,_tmpCategoryName,_tmpTypeId);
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
  public Flowable<List<DbCostCategory>> observeCostTypeCategory(final String costTypeId) {
    // Compares the argument with the id column, not typeId, and the emitted list holds one element
    // for each row whose id equals costTypeId.
    final String _sql = "SELECT * FROM cost_categories WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, costTypeId);
    return RxRoom.createFlowable(__db, false, new String[]{"cost_categories"}, new Callable<List<DbCostCategory>>() {
      @Override
      public List<DbCostCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final List<DbCostCategory> _result = new ArrayList<DbCostCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbCostCategory _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final String _tmpTypeId;
            _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
            _item = new DbCostCategory(_tmpId,_tmpCategoryName,_tmpTypeId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query to Room when the callable is collected, because the Flowable
        // may run it again until then.
        _statement.release();
      }
    });
  }

  // Returns an empty list because every field is a plain string column and needs no converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
