/*
 * Manages image records for cars in the car_images table through Room: it inserts or overwrites
 * single rows, wipes the table, deletes one car's images, and streams one car's images as an
 * RxJava Flowable. Each write opens its own transaction and uses a pooled statement, which is
 * always released in a finally block. The nullable profile flag is stored as an integer 1 or 0 and
 * turned back into a Boolean on read. The query orders profile images first, and the Flowable
 * re-emits the whole list for the car whenever car_images changes.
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

import cz.elleza.model.db.entities.DbCarImage;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RoomCarImageDao_Impl implements RoomCarImageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbCarImage> __insertionAdapterOfDbCarImage;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCar;

  public RoomCarImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbCarImage = new EntityInsertionAdapter<DbCarImage>(__db) {
      @Override
      public String createQuery() {
        // Five placeholders bound in column order. A key clash replaces the existing row, so
        // reinserting an image updates its path, profile flag and order.
        return "INSERT OR REPLACE INTO `car_images` (`id`,`carId`,`path`,`profile`,`imgOrder`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbCarImage value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCarId());
        // bindString rejects null, so every image needs a path before insert.
        stmt.bindString(3, value.getPath());
        final Integer _tmp;
        if (value.getProfile() == null) {
          _tmp = null;
        } else {
          // Converts the Boolean flag to an integer: true becomes 1, false becomes 0, and null
          // stays null so that NULL is bound below.
          _tmp = value.getProfile() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        // A null imgOrder is stored as NULL, not as 0.
        if (value.getImgOrder() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getImgOrder());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM car_images";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM car_images WHERE carId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DbCarImage carImage) {
    // Fails fast inside a suspending transaction, where this blocking one may not open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbCarImage.insert(carImage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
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
  public void deleteByCar(final int carId) {
    __db.assertNotSuspendingTransaction();
    // The pooled statement is bound with carId before the transaction starts and released in
    // finally, so the next caller gets it back and rebinds its own id.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCar.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, carId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCar.release(_stmt);
    }
  }

  @Override
  public Flowable<List<DbCarImage>> observeByCarId(final int carId) {
    // Profile images come first. With DESC, 1 sorts before 0, and SQLite treats NULL as smallest,
    // so rows with a null profile come last. Ties are broken by ascending id: rows (id 5, profile
    // 1), (id 2, profile 0) and (id 9, profile 0) come out as 5, 2, 9.
    final String _sql = "SELECT * FROM car_images WHERE carId = ? ORDER BY profile DESC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, carId);
    // Any change to car_images, even for a different car, reruns the query and emits the full list
    // again for this carId.
    return RxRoom.createFlowable(__db, false, new String[]{"car_images"}, new Callable<List<DbCarImage>>() {
      @Override
      public List<DbCarImage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfImgOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "imgOrder");
          // A car with no images yields an empty list, not null.
          final List<DbCarImage> _result = new ArrayList<DbCarImage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DbCarImage _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCarId;
            _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final Boolean _tmpProfile;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfProfile);
            }
            if (_tmp == null) {
              _tmpProfile = null;
            } else {
              // Any nonzero stored value reads as true, so both 1 and 2 give true; 0 gives false
              // and NULL gives null.
              _tmpProfile = _tmp != 0;
            }
            final Integer _tmpImgOrder;
            if (_cursor.isNull(_cursorIndexOfImgOrder)) {
              _tmpImgOrder = null;
            } else {
              _tmpImgOrder = _cursor.getInt(_cursorIndexOfImgOrder);
            }
            _item = new DbCarImage(_tmpId,_tmpCarId,_tmpPath,_tmpProfile,_tmpImgOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query back to Room's pool when the Callable is garbage-collected, not when a
      // subscriber stops listening.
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
