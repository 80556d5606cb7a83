/*
 * Stores technical details for cars in the car_tech_details table and streams them back as RxJava
 * lists through Room. Writes go through one reusable insert adapter and one shared DELETE
 * statement, and each write runs in its own transaction, so a failure leaves the table as it was.
 * The read method returns a Flowable that re-runs its carId query whenever the table changes, so
 * an insert or clear made here pushes a fresh list to every active subscriber. Nullable columns
 * are mapped both ways with explicit null checks.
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

import cz.elleza.model.db.entities.DbCarTechDetail;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomCarTechDetailDao_Impl implements RoomCarTechDetailDao {
  // Every operation here goes through this database, which owns the connection, the transactions
  // and the change tracking that drives the Flowable.
  private final RoomDatabase __db;

  // Created once in the constructor and reused for every insert; it supplies the SQL through
  // createQuery and fills it in through bind.
  private final EntityInsertionAdapter<DbCarTechDetail> __insertionAdapterOfDbCarTechDetail;

  // Holds one compiled DELETE that a caller borrows with acquire and must hand back with release
  // after each use.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public RoomCarTechDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbCarTechDetail = new EntityInsertionAdapter<DbCarTechDetail>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides on a key or unique constraint is replaced instead
        // of making the insert fail, so storing details again overwrites the old ones. The eleven
        // placeholders are numbered 1 to 11 in this column order, and bind must follow it.
        return "INSERT OR REPLACE INTO `car_tech_details` (`carId`,`vin`,`engineDisplacement`,`fuel`,`carBodyStyle`,`power`,`color`,`seats`,`doors`,`propulsion`,`transmission`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbCarTechDetail value) {
        stmt.bindLong(1, value.getCarId());
        if (value.getVin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVin());
        }
        if (value.getEngineDisplacement() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getEngineDisplacement());
        }
        if (value.getFuel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFuel());
        }
        if (value.getCarBodyStyle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCarBodyStyle());
        }
        if (value.getPower() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPower());
        }
        if (value.getColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getColor());
        }
        if (value.getSeats() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSeats());
        }
        if (value.getDoors() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getDoors());
        }
        if (value.getPropulsion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPropulsion());
        }
        if (value.getTransmission() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTransmission());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM car_tech_details";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DbCarTechDetail carTechDetail) {
    // Room's guard check runs before the transaction opens, so if it throws, nothing has been
    // started.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if this insert returns normally, so
      // endTransaction in finally either commits the row or rolls it back.
      __insertionAdapterOfDbCarTechDetail.insert(carTechDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction starts and released in finally, so it goes
    // back to the shared slot even when the delete throws, and later calls can reuse the same
    // compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Removes every row, whatever its carId; on an empty table it deletes nothing and still
      // commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Flowable<List<DbCarTechDetail>> observeDetailByCarId(final int carId) {
    final String _sql = "SELECT * FROM car_tech_details WHERE carId = ?";
    // The pooled query is sized for one argument. The carId is bound once here and reused each
    // time the Flowable re-runs the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, carId);
    // Subscribes to changes on car_tech_details, so any change to the table re-runs the callable
    // and emits a new list, even when another carId was touched. For example,
    // observeDetailByCarId(7) first emits an empty list if car 7 has no row. It emits a
    // one-element list after insert stores details with carId 7, and an empty list again after
    // clear.
    return RxRoom.createFlowable(__db, false, new String[]{"car_tech_details"}, new Callable<List<DbCarTechDetail>>() {
      @Override
      public List<DbCarTechDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query, not once per row; a missing column
          // throws here before any row is read.
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
          final int _cursorIndexOfEngineDisplacement = CursorUtil.getColumnIndexOrThrow(_cursor, "engineDisplacement");
          final int _cursorIndexOfFuel = CursorUtil.getColumnIndexOrThrow(_cursor, "fuel");
          final int _cursorIndexOfCarBodyStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "carBodyStyle");
          final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfSeats = CursorUtil.getColumnIndexOrThrow(_cursor, "seats");
          final int _cursorIndexOfDoors = CursorUtil.getColumnIndexOrThrow(_cursor, "doors");
          final int _cursorIndexOfPropulsion = CursorUtil.getColumnIndexOrThrow(_cursor, "propulsion");
          final int _cursorIndexOfTransmission = CursorUtil.getColumnIndexOrThrow(_cursor, "transmission");
          // Sized to the row count up front; when no row matches, the result is an empty list, not
          // null.
          final List<DbCarTechDetail> _result = new ArrayList<DbCarTechDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbCarTechDetail _item;
            final int _tmpCarId;
            _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            final String _tmpVin;
            // Each nullable column is tested with isNull before it is read, so a stored NULL comes
            // back as a Java null.
            if (_cursor.isNull(_cursorIndexOfVin)) {
              _tmpVin = null;
            } else {
              _tmpVin = _cursor.getString(_cursorIndexOfVin);
            }
            final Integer _tmpEngineDisplacement;
            // For number columns such as this one, checking isNull first keeps NULL apart from a
            // real stored 0, instead of relying on what getInt returns for NULL.
            if (_cursor.isNull(_cursorIndexOfEngineDisplacement)) {
              _tmpEngineDisplacement = null;
            } else {
              _tmpEngineDisplacement = _cursor.getInt(_cursorIndexOfEngineDisplacement);
            }
            final String _tmpFuel;
            if (_cursor.isNull(_cursorIndexOfFuel)) {
              _tmpFuel = null;
            } else {
              _tmpFuel = _cursor.getString(_cursorIndexOfFuel);
            }
            final String _tmpCarBodyStyle;
            if (_cursor.isNull(_cursorIndexOfCarBodyStyle)) {
              _tmpCarBodyStyle = null;
            } else {
              _tmpCarBodyStyle = _cursor.getString(_cursorIndexOfCarBodyStyle);
            }
            final Integer _tmpPower;
            if (_cursor.isNull(_cursorIndexOfPower)) {
              _tmpPower = null;
            } else {
              _tmpPower = _cursor.getInt(_cursorIndexOfPower);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final Integer _tmpSeats;
            if (_cursor.isNull(_cursorIndexOfSeats)) {
              _tmpSeats = null;
            } else {
              _tmpSeats = _cursor.getInt(_cursorIndexOfSeats);
            }
            final Integer _tmpDoors;
            if (_cursor.isNull(_cursorIndexOfDoors)) {
              _tmpDoors = null;
            } else {
              _tmpDoors = _cursor.getInt(_cursorIndexOfDoors);
            }
            final String _tmpPropulsion;
            if (_cursor.isNull(_cursorIndexOfPropulsion)) {
              _tmpPropulsion = null;
            } else {
              _tmpPropulsion = _cursor.getString(_cursorIndexOfPropulsion);
            }
            final String _tmpTransmission;
            if (_cursor.isNull(_cursorIndexOfTransmission)) {
              _tmpTransmission = null;
            } else {
              _tmpTransmission = _cursor.getString(_cursorIndexOfTransmission);
            }
            // The constructor arguments follow the same column order the insert binds, so values
            // read back line up with the fields they were written from.
            _item = new DbCarTechDetail(_tmpCarId,_tmpVin,_tmpEngineDisplacement,_tmpFuel,_tmpCarBodyStyle,_tmpPower,_tmpColor,_tmpSeats,_tmpDoors,_tmpPropulsion,_tmpTransmission);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if mapping a row throws. The query object
          // stays alive for the next run.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query goes back to Room only when this callable is garbage-collected, because
        // the Flowable may run the query again at any time before that.
        _statement.release();
      }
    });
  }

  // Returns an empty list because no type converters are needed: every field maps straight to an
  // integer or text column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
