/*
 * Stores and reads DbCarManufacturer rows in the car_manufacturers table through Room, using the
 * one RoomDatabase passed to the constructor. insert and deleteAll run a prebuilt adapter or
 * shared statement in their own transaction, and replaceAll wraps the base class logic in one
 * outer transaction. The two observe methods return Flowables that query again whenever
 * car_manufacturers changes: one yields the whole table sorted by name, the other a list of at
 * most one row for a given id. overlayImage and carManufacturerIcon may be null on both the write
 * and the read path, while the other three columns must hold strings.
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

import cz.elleza.model.db.entities.DbCarManufacturer;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomCarManufacturerDao_Impl extends RoomCarManufacturerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbCarManufacturer> __insertionAdapterOfDbCarManufacturer;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RoomCarManufacturerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbCarManufacturer = new EntityInsertionAdapter<DbCarManufacturer>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any row that clashes with the new one on a unique or primary
        // key before writing it, so re-inserting a manufacturer overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `car_manufacturers` (`id`,`carManufacturer`,`carKind`,`overlayImage`,`carManufacturerIcon`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbCarManufacturer value) {
        // id, carManufacturer and carKind go through bindString with no null check, so those three
        // getters must return non-null values for the insert to work.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getCarManufacturer());
        stmt.bindString(3, value.getCarKind());
        // A null image is written as SQL NULL, because bindString does not take null; the read
        // path below turns NULL back into null.
        if (value.getOverlayImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOverlayImage());
        }
        if (value.getCarManufacturerIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCarManufacturerIcon());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM car_manufacturers";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DbCarManufacturer manufacturer) {
    // Room's guard against making this blocking call from inside a suspending transaction; it
    // fails before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbCarManufacturer.insert(manufacturer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared delete statement is released in the finally block after endTransaction, so it is
    // handed back even when the delete throws.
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
  public Flowable<List<DbCarManufacturer>> observeCarManufacturers() {
    final String _sql = "SELECT * FROM car_manufacturers ORDER BY carManufacturer ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on subscription and again after any change to car_manufacturers; the false
    // argument means the Callable is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"car_manufacturers"}, new Callable<List<DbCarManufacturer>>() {
      @Override
      public List<DbCarManufacturer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the column is missing from the result, and the finally block
          // still closes the cursor in that case.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCarManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "carManufacturer");
          final int _cursorIndexOfCarKind = CursorUtil.getColumnIndexOrThrow(_cursor, "carKind");
          final int _cursorIndexOfOverlayImage = CursorUtil.getColumnIndexOrThrow(_cursor, "overlayImage");
          final int _cursorIndexOfCarManufacturerIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "carManufacturerIcon");
          // The list is presized to the row count; an empty table yields an empty list, never
          // null.
          final List<DbCarManufacturer> _result = new ArrayList<DbCarManufacturer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbCarManufacturer _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCarManufacturer;
            _tmpCarManufacturer = _cursor.getString(_cursorIndexOfCarManufacturer);
            final String _tmpCarKind;
            _tmpCarKind = _cursor.getString(_cursorIndexOfCarKind);
            final String _tmpOverlayImage;
            // Reading NULL as null lets optional columns round-trip: a manufacturer inserted
            // without an icon comes back with carManufacturerIcon null, not an empty string.
            if (_cursor.isNull(_cursorIndexOfOverlayImage)) {
              _tmpOverlayImage = null;
            } else {
              _tmpOverlayImage = _cursor.getString(_cursorIndexOfOverlayImage);
            }
            final String _tmpCarManufacturerIcon;
            if (_cursor.isNull(_cursorIndexOfCarManufacturerIcon)) {
              _tmpCarManufacturerIcon = null;
            } else {
              _tmpCarManufacturerIcon = _cursor.getString(_cursorIndexOfCarManufacturerIcon);
            }
            _item = new DbCarManufacturer(_tmpId,_tmpCarManufacturer,_tmpCarKind,_tmpOverlayImage,_tmpCarManufacturerIcon);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is returned only when the Callable is garbage collected, because each
        // re-run of call reuses this same statement.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<DbCarManufacturer>> observeCarManufacturer(final String manufacturerId) {
    // LIMIT 1 makes the emitted list hold zero or one element: an unknown id emits an empty list,
    // and a later insert of that id emits a list with one row.
    final String _sql = "SELECT * FROM car_manufacturers WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, before the Flowable is built, so every re-run queries the same id;
    // watching another manufacturer needs a new call.
    _statement.bindString(_argIndex, manufacturerId);
    // Invalidation is per table, so changes to any other manufacturer also re-run this query and
    // emit again, even when this row is unchanged.
    return RxRoom.createFlowable(__db, false, new String[]{"car_manufacturers"}, new Callable<List<DbCarManufacturer>>() {
      @Override
      public List<DbCarManufacturer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCarManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "carManufacturer");
          final int _cursorIndexOfCarKind = CursorUtil.getColumnIndexOrThrow(_cursor, "carKind");
          final int _cursorIndexOfOverlayImage = CursorUtil.getColumnIndexOrThrow(_cursor, "overlayImage");
          final int _cursorIndexOfCarManufacturerIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "carManufacturerIcon");
          final List<DbCarManufacturer> _result = new ArrayList<DbCarManufacturer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbCarManufacturer _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCarManufacturer;
            _tmpCarManufacturer = _cursor.getString(_cursorIndexOfCarManufacturer);
            final String _tmpCarKind;
            _tmpCarKind = _cursor.getString(_cursorIndexOfCarKind);
            final String _tmpOverlayImage;
            if (_cursor.isNull(_cursorIndexOfOverlayImage)) {
              _tmpOverlayImage = null;
            } else {
              _tmpOverlayImage = _cursor.getString(_cursorIndexOfOverlayImage);
            }
            final String _tmpCarManufacturerIcon;
            if (_cursor.isNull(_cursorIndexOfCarManufacturerIcon)) {
              _tmpCarManufacturerIcon = null;
            } else {
              _tmpCarManufacturerIcon = _cursor.getString(_cursorIndexOfCarManufacturerIcon);
            }
            _item = new DbCarManufacturer(_tmpId,_tmpCarManufacturer,_tmpCarKind,_tmpOverlayImage,_tmpCarManufacturerIcon);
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
  public void replaceAll(final List<DbCarManufacturer> list) {
    __db.beginTransaction();
    try {
      // If the base method throws, setTransactionSuccessful is skipped and endTransaction rolls
      // back all of its work, so the table is never left half replaced.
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
