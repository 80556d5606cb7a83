/*
 * Stores and reads DbCarModel rows in the car_models table through Room, using the one
 * RoomDatabase passed to the constructor. insert and deleteAll each use a prebuilt adapter or
 * shared statement inside their own transaction, and replaceAll puts the base class logic inside
 * one outer transaction. observeCarModels and observeCarModel return Flowables whose queries run
 * again whenever car_models changes, the first over the whole table and the second for a single
 * id. carManufacturer is the one column that may be null, both when written and when read back.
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

import cz.elleza.model.db.entities.DbCarModel;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomCarModelDao_Impl extends RoomCarModelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbCarModel> __insertionAdapterOfDbCarModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RoomCarModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbCarModel = new EntityInsertionAdapter<DbCarModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any row that clashes on a unique or primary key and writes the
        // new one, so re-inserting a model overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `car_models` (`id`,`carModel`,`carManufacturer`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbCarModel value) {
        // id and carModel go through bindString with no null check, so they must be non-null; only
        // carManufacturer below may be null.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getCarModel());
        // A null manufacturer is written as SQL NULL, because bindString does not take null.
        if (value.getCarManufacturer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCarManufacturer());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM car_models";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DbCarModel carModel) {
    // Room's guard against making this blocking call from inside a suspending transaction; it
    // fails before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbCarModel.insert(carModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared delete statement is released in the finally block after endTransaction, so it is
    // handed back even if the delete throws.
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
  public Flowable<List<DbCarModel>> observeCarModels() {
    // Models are sorted by manufacturer, not by model name, and rows with a NULL manufacturer come
    // first, because SQLite orders NULL before any value in ascending order.
    final String _sql = "SELECT * FROM car_models ORDER BY carManufacturer ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on subscription and again after any change to car_models, so each insert,
    // deleteAll or replaceAll emits a new list.
    return RxRoom.createFlowable(__db, false, new String[]{"car_models"}, new Callable<List<DbCarModel>>() {
      @Override
      public List<DbCarModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCarModel = CursorUtil.getColumnIndexOrThrow(_cursor, "carModel");
          final int _cursorIndexOfCarManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "carManufacturer");
          // The list is presized to the row count; an empty table yields an empty list, never
          // null.
          final List<DbCarModel> _result = new ArrayList<DbCarModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbCarModel _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCarModel;
            _tmpCarModel = _cursor.getString(_cursorIndexOfCarModel);
            final String _tmpCarManufacturer;
            // A NULL manufacturer becomes null in DbCarModel, matching how insert writes a null
            // manufacturer.
            if (_cursor.isNull(_cursorIndexOfCarManufacturer)) {
              _tmpCarManufacturer = null;
            } else {
              _tmpCarManufacturer = _cursor.getString(_cursorIndexOfCarManufacturer);
            }
            _item = new DbCarModel(_tmpId,_tmpCarModel,_tmpCarManufacturer);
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

  @Override
  public Flowable<List<DbCarModel>> observeCarModel(final String modelId) {
    // LIMIT 1 makes the emitted list hold zero or one element; an unknown id emits an empty list
    // rather than an error.
    final String _sql = "SELECT * FROM car_models WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, before the Flowable is built, so every re-run reads the same model; to
    // watch another id, call this method again.
    _statement.bindString(_argIndex, modelId);
    // Any change to car_models, even to other models, re-runs this query and emits again, because
    // invalidation is per table.
    return RxRoom.createFlowable(__db, false, new String[]{"car_models"}, new Callable<List<DbCarModel>>() {
      @Override
      public List<DbCarModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCarModel = CursorUtil.getColumnIndexOrThrow(_cursor, "carModel");
          final int _cursorIndexOfCarManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "carManufacturer");
          final List<DbCarModel> _result = new ArrayList<DbCarModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbCarModel _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCarModel;
            _tmpCarModel = _cursor.getString(_cursorIndexOfCarModel);
            final String _tmpCarManufacturer;
            if (_cursor.isNull(_cursorIndexOfCarManufacturer)) {
              _tmpCarManufacturer = null;
            } else {
              _tmpCarManufacturer = _cursor.getString(_cursorIndexOfCarManufacturer);
            }
            _item = new DbCarModel(_tmpId,_tmpCarModel,_tmpCarManufacturer);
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

  // Runs the base implementation inside a single transaction.
  @Override
  public void replaceAll(final List<DbCarModel> list) {
    __db.beginTransaction();
    try {
      // If the base method throws, setTransactionSuccessful is skipped and endTransaction rolls
      // back all of its work, so car_models is never left half replaced.
      super.replaceAll(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Every column here is a plain String, so no type converter classes are reported.
    return Collections.emptyList();
  }
}
