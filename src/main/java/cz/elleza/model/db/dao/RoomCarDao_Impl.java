/*
 * Stores and watches car rows in a local SQLite database through Room, and reads a separate
 * car-list view. Writes use either a reusable insertion adapter or shared single-statement deletes
 * and updates. Each write runs in its own transaction that a finally block ends, and the same
 * finally block hands the statement back. Reads return RxJava Flowables. Each one binds its
 * arguments once, then re-runs a cursor query whenever the named tables change, and maps each row
 * field by field into DbCar or DbCarListView. One GlobalConverters instance turns lists and dates
 * into column values and back, on both the write and the read side.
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
import cz.elleza.model.db.entities.DbCar;
import cz.elleza.model.db.entities.DbCarListView;
import cz.elleza.model.entity.CarApiEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Pair;

/**
 * Implements the abstract car DAO against one RoomDatabase that it holds for the object's
 * lifetime. The mutating methods each open their own transaction. The observing methods hand a
 * bound query to RxRoom so that it re-runs after table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomCarDao_Impl extends RoomCarDao {
  // Database that every statement and query runs against; it also owns the transactions and the
  // change tracking that the observing methods rely on.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by insert(), so its column list and its bind
  // positions must stay in step with the cars table and with DbCar.
  private final EntityInsertionAdapter<DbCar> __insertionAdapterOfDbCar;

  // A single converter instance shared by the insert binding and by every cursor mapping, so
  // stored lists and dates are read back through the same object that wrote them.
  private final GlobalConverters __globalConverters = new GlobalConverters();

  // Reusable statement holders: a caller takes the statement with acquire() and gives it back with
  // release(). Every caller below releases it in a finally block, so a failing statement still
  // returns to its holder.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Deletes by owner; its single placeholder takes the user id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Deletes by car id; its single placeholder takes the id.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Sets tankSize for one id; the first placeholder is the size and the second is the id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTankSize;

  // Sets calculateConsumption for one id; the first placeholder takes 1 or 0 and the second takes
  // the id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCalculateConsumption;

  // Only builds the adapter and the statement holders. No SQL runs here; each holder supplies its
  // text through createQuery() when a statement is first needed.
  public RoomCarDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter whose createQuery and bind methods together define how one DbCar becomes
    // one row.
    this.__insertionAdapterOfDbCar = new EntityInsertionAdapter<DbCar>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a uniqueness constraint
        // replaces it instead of failing, so inserting an already stored car overwrites all 23
        // columns. The 23 placeholders follow the column list in order, and bind() fills them by
        // position.
        return "INSERT OR REPLACE INTO `cars` (`id`,`userId`,`vehicleRegistrationPlate`,`name`,`equipments`,`tacho`,`tachoUpdatedAt`,`registrationPlate`,`manufacturedAt`,`registeredAt`,`carManufacturerId`,`carModelId`,`carKindId`,`active`,`carType`,`vinAttributes`,`insurance`,`ivaId`,`price`,`hasHomeService`,`valuationState`,`tankSize`,`calculateConsumption`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 23 by position. A missing nullable field is bound as SQL NULL,
      // never as a default value, so reading the row back yields null again.
      @Override
      public void bind(SupportSQLiteStatement stmt, DbCar value) {
        // id and userId are primitive ints and are always bound as numbers: position 1 takes id
        // and position 2 takes userId.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        // Text fields follow one pattern: null binds NULL, anything else binds the string
        // unchanged.
        if (value.getVehicleRegistrationPlate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVehicleRegistrationPlate());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // The converter collapses the list of string pairs into one text value. If the converter
        // returns null, position 5 is stored as NULL.
        final String _tmp = __globalConverters.pairListToString(value.getEquipments());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // The Integer reading is widened to long for binding; a null reading stays NULL.
        if (value.getTacho() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTacho());
        }
        // Dates are stored as the Long the converter returns, and so are positions 9 and 10.
        // Queries that compare tachoUpdatedAt therefore work on those numbers, not on Date
        // objects.
        final Long _tmp_1 = __globalConverters.dateToTimestamp(value.getTachoUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getRegistrationPlate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRegistrationPlate());
        }
        final Long _tmp_2 = __globalConverters.dateToTimestamp(value.getManufacturedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        final Long _tmp_3 = __globalConverters.dateToTimestamp(value.getRegisteredAt());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        // The three reference ids are stored as text, not as numbers, and are read back with
        // getString.
        if (value.getCarManufacturerId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCarManufacturerId());
        }
        if (value.getCarModelId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCarModelId());
        }
        if (value.getCarKindId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCarKindId());
        }
        // active is an Integer, so values other than 0 and 1 are kept exactly as given.
        if (value.getActive() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getActive());
        }
        if (value.getCarType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCarType());
        }
        // vinAttributes and insurance both pass through the string-list converter, into positions
        // 16 and 17. The insurance text stored here is what observeOldestWithoutInsurance compares
        // with NULL and ''.
        final String _tmp_4 = __globalConverters.stringListToString(value.getVinAttributes());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        final String _tmp_5 = __globalConverters.stringListToString(value.getInsurance());
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
        if (value.getIvaId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIvaId());
        }
        // price is a Float widened to double for binding, e.g. 12.5f binds 12.5. Reading it back
        // with getFloat restores the same Float.
        if (value.getPrice() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getPrice());
        }
        // The Boolean is turned into a nullable Integer first, so three states survive: true binds
        // 1, false binds 0 and null binds NULL at position 20. The readers later decode any
        // non-zero value as true.
        final Integer _tmp_6;
        if (value.getHasHomeService() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getHasHomeService() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_6);
        }
        if (value.getValuationState() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getValuationState());
        }
        // tankSize takes the same Float-to-double path as price, at position 22.
        if (value.getTankSize() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getTankSize());
        }
        // calculateConsumption takes the same three-state mapping as hasHomeService, ending at
        // position 23: true stores 1, false stores 0 and null stores NULL.
        final Integer _tmp_7;
        if (value.getCalculateConsumption() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getCalculateConsumption() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_7);
        }
      }
    };
    // Unfiltered delete: it removes every car of every user.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cars";
        return _query;
      }
    };
    // Removes only the cars whose userId equals the bound value.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cars WHERE userId = ?";
        return _query;
      }
    };
    // Removes the rows whose id equals the bound value.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cars WHERE id = ?";
        return _query;
      }
    };
    // Changes one column of the matching row and leaves the other 22 columns as they are.
    this.__preparedStmtOfUpdateTankSize = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE cars SET tankSize = ? WHERE id = ?";
        return _query;
      }
    };
    // Like the tankSize update, but the value bound is a 1 or 0 flag.
    this.__preparedStmtOfUpdateCalculateConsumption = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE cars SET calculateConsumption = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // The assertion fails fast if called from inside a suspending transaction. The transaction makes
  // the write all-or-nothing: if insert throws, setTransactionSuccessful is skipped and
  // endTransaction rolls the write back.
  @Override
  public void insert(final DbCar car) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbCar.insert(car);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the base implementation's replacement inside one transaction
  @Override
  public void replaceAll(final List<CarApiEntity> cars, final int userId, final RoomCarStateDao carStateDao,
      final RoomCarImageDao carImageDao, final RoomCarTechDetailDao carTechDetailDao) {
    // If the base implementation throws partway, setTransactionSuccessful is never reached and
    // endTransaction rolls back the changes made on this database during the call. If the caller
    // already holds a transaction, this one nests inside it, and the outer transaction decides the
    // final commit.
    __db.beginTransaction();
    try {
      super.replaceAll(cars, userId, carStateDao, carImageDao, carTechDetailDao);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired before the transaction begins and released after it ends. Both steps
  // stay outside the delete itself, so the statement goes back to its holder even when
  // executeUpdateDelete throws.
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

  // The user id is bound before the transaction opens. A user id with no rows deletes nothing and
  // raises no error, because the row count is discarded.
  @Override
  public void deleteAll(final int user_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    _stmt.bindLong(1, user_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Removes the rows carrying this id; an unknown id is a silent no-op because the count from
  // executeUpdateDelete is ignored.
  @Override
  public void delete(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Returns the count from executeUpdateDelete, which is the number of rows the UPDATE changed: 0
  // when no car has this id. A null tankSize clears the column to NULL instead of failing.
  @Override
  public int updateTankSize(final Float tankSize, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTankSize.acquire();
    int _argIndex = 1;
    if (tankSize == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // The Float is widened to double for binding, e.g. 50.0f binds 50.0. Readers narrow it again
      // with getFloat.
      _stmt.bindDouble(_argIndex, tankSize);
    }
    // _argIndex walks the placeholders in query order, size first and id second. Binding them the
    // other way round would write the id as the size and match the row by its size value.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The result is captured before the transaction is marked successful and returned from
      // inside try. The finally block therefore still ends the transaction and releases the
      // statement before the caller sees the count.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTankSize.release(_stmt);
    }
  }

  // Stores true as 1 and false as 0, so this path never writes NULL even though the column and the
  // readers allow it. Returns the number of changed rows: 0 for an unknown id.
  @Override
  public int updateCalculateConsumption(final boolean calculateConsumption, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCalculateConsumption.acquire();
    int _argIndex = 1;
    final int _tmp = calculateConsumption ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCalculateConsumption.release(_stmt);
    }
  }

  // Emits the flag values of the cars with this id. The list is empty when no such car exists and
  // holds a null element when the column is NULL. The statement is bound once here, and every
  // re-run of the query reuses it.
  @Override
  public Flowable<List<Boolean>> observeCalculateConsumption(final int car_id) {
    final String _sql = "SELECT calculateConsumption FROM cars where id = ?";
    // Takes a pooled query sized for one argument; the argument count must match the number of
    // placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, car_id);
    // RxRoom re-runs the callable and emits its fresh result each time a table in this array is
    // reported changed. The false flag means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"cars"}, new Callable<List<Boolean>>() {
      @Override
      public List<Boolean> call() throws Exception {
        // Each run opens a new cursor on the same bound statement and closes it in finally, so
        // repeated runs leave no open cursors even when the mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Boolean> _result = new ArrayList<Boolean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Boolean _item;
            final Integer _tmp;
            // Column 0 is the only selected column. Decoding in two steps keeps NULL apart from 0:
            // NULL gives null, 0 gives false, and any other integer, e.g. 1 or 2, gives true.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _item = null;
            } else {
              _item = _tmp != 0;
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is finalized, not after each
      // call. Every later re-run binds nothing new and relies on the statement still holding
      // car_id.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the full DbCar rows whose id matches and re-emits after any change to cars. The query
  // has no LIMIT, so the list holds every matching row and is empty when there is none.
  @Override
  public Flowable<List<DbCar>> observeCarById(final int carId) {
    final String _sql = "SELECT * FROM cars WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, carId);
    return RxRoom.createFlowable(__db, false, new String[]{"cars"}, new Callable<List<DbCar>>() {
      @Override
      public List<DbCar> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run, before the loop.
          // getColumnIndexOrThrow fails the run if a name is missing from the result, so renaming
          // a column without updating these names breaks every emission.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleRegistrationPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegistrationPlate");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEquipments = CursorUtil.getColumnIndexOrThrow(_cursor, "equipments");
          final int _cursorIndexOfTacho = CursorUtil.getColumnIndexOrThrow(_cursor, "tacho");
          final int _cursorIndexOfTachoUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoUpdatedAt");
          final int _cursorIndexOfRegistrationPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationPlate");
          final int _cursorIndexOfManufacturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturedAt");
          final int _cursorIndexOfRegisteredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "registeredAt");
          final int _cursorIndexOfCarManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "carManufacturerId");
          final int _cursorIndexOfCarModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "carModelId");
          final int _cursorIndexOfCarKindId = CursorUtil.getColumnIndexOrThrow(_cursor, "carKindId");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCarType = CursorUtil.getColumnIndexOrThrow(_cursor, "carType");
          final int _cursorIndexOfVinAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "vinAttributes");
          final int _cursorIndexOfInsurance = CursorUtil.getColumnIndexOrThrow(_cursor, "insurance");
          final int _cursorIndexOfIvaId = CursorUtil.getColumnIndexOrThrow(_cursor, "ivaId");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfHasHomeService = CursorUtil.getColumnIndexOrThrow(_cursor, "hasHomeService");
          final int _cursorIndexOfValuationState = CursorUtil.getColumnIndexOrThrow(_cursor, "valuationState");
          final int _cursorIndexOfTankSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tankSize");
          final int _cursorIndexOfCalculateConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "calculateConsumption");
          // The list is sized by the row count up front; the loop then adds one DbCar per row, in
          // cursor order.
          final List<DbCar> _result = new ArrayList<DbCar>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbCar _item;
            final int _tmpId;
            // id and userId have no NULL branch because DbCar takes them as primitive ints; every
            // other field below is nullable and checked with isNull first.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpVehicleRegistrationPlate;
            if (_cursor.isNull(_cursorIndexOfVehicleRegistrationPlate)) {
              _tmpVehicleRegistrationPlate = null;
            } else {
              _tmpVehicleRegistrationPlate = _cursor.getString(_cursorIndexOfVehicleRegistrationPlate);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfEquipments)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfEquipments);
            }
            final List<Pair<String, String>> _tmpEquipments;
            // The stored text goes back through the converter that wrote it. A NULL column passes
            // null to stringToPairList, and whatever that returns is what DbCar receives.
            _tmpEquipments = __globalConverters.stringToPairList(_tmp);
            final Integer _tmpTacho;
            if (_cursor.isNull(_cursorIndexOfTacho)) {
              _tmpTacho = null;
            } else {
              _tmpTacho = _cursor.getInt(_cursorIndexOfTacho);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTachoUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTachoUpdatedAt);
            }
            final Date _tmpTachoUpdatedAt;
            // A NULL timestamp reaches the converter as null; otherwise the stored Long is handed
            // back to be turned into a Date. The two other date columns repeat this pattern.
            _tmpTachoUpdatedAt = __globalConverters.timestampToDate(_tmp_1);
            final String _tmpRegistrationPlate;
            if (_cursor.isNull(_cursorIndexOfRegistrationPlate)) {
              _tmpRegistrationPlate = null;
            } else {
              _tmpRegistrationPlate = _cursor.getString(_cursorIndexOfRegistrationPlate);
            }
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfManufacturedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfManufacturedAt);
            }
            final Date _tmpManufacturedAt;
            _tmpManufacturedAt = __globalConverters.timestampToDate(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRegisteredAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfRegisteredAt);
            }
            final Date _tmpRegisteredAt;
            _tmpRegisteredAt = __globalConverters.timestampToDate(_tmp_3);
            final String _tmpCarManufacturerId;
            if (_cursor.isNull(_cursorIndexOfCarManufacturerId)) {
              _tmpCarManufacturerId = null;
            } else {
              _tmpCarManufacturerId = _cursor.getString(_cursorIndexOfCarManufacturerId);
            }
            final String _tmpCarModelId;
            if (_cursor.isNull(_cursorIndexOfCarModelId)) {
              _tmpCarModelId = null;
            } else {
              _tmpCarModelId = _cursor.getString(_cursorIndexOfCarModelId);
            }
            final String _tmpCarKindId;
            if (_cursor.isNull(_cursorIndexOfCarKindId)) {
              _tmpCarKindId = null;
            } else {
              _tmpCarKindId = _cursor.getString(_cursorIndexOfCarKindId);
            }
            final Integer _tmpActive;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            }
            final String _tmpCarType;
            if (_cursor.isNull(_cursorIndexOfCarType)) {
              _tmpCarType = null;
            } else {
              _tmpCarType = _cursor.getString(_cursorIndexOfCarType);
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfVinAttributes)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfVinAttributes);
            }
            final List<String> _tmpVinAttributes;
            _tmpVinAttributes = __globalConverters.stringToStringList(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfInsurance)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfInsurance);
            }
            final List<String> _tmpInsurance;
            _tmpInsurance = __globalConverters.stringToStringList(_tmp_5);
            final String _tmpIvaId;
            if (_cursor.isNull(_cursorIndexOfIvaId)) {
              _tmpIvaId = null;
            } else {
              _tmpIvaId = _cursor.getString(_cursorIndexOfIvaId);
            }
            final Float _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              // price is read with getFloat. A value written from a Float was widened without
              // loss, so it comes back as the same Float.
              _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
            }
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfHasHomeService)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfHasHomeService);
            }
            final Boolean _tmpHasHomeService;
            if (_tmp_6 == null) {
              _tmpHasHomeService = null;
            } else {
              // Only 0 decodes as false; any other stored integer reads as true and NULL stays
              // null, mirroring the 1/0/NULL encoding in bind().
              _tmpHasHomeService = _tmp_6 != 0;
            }
            final String _tmpValuationState;
            if (_cursor.isNull(_cursorIndexOfValuationState)) {
              _tmpValuationState = null;
            } else {
              _tmpValuationState = _cursor.getString(_cursorIndexOfValuationState);
            }
            final Float _tmpTankSize;
            if (_cursor.isNull(_cursorIndexOfTankSize)) {
              _tmpTankSize = null;
            } else {
              _tmpTankSize = _cursor.getFloat(_cursorIndexOfTankSize);
            }
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCalculateConsumption)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfCalculateConsumption);
            }
            final Boolean _tmpCalculateConsumption;
            if (_tmp_7 == null) {
              _tmpCalculateConsumption = null;
            } else {
              _tmpCalculateConsumption = _tmp_7 != 0;
            }
            // The arguments follow the order of DbCar's constructor parameters, not the cursor's
            // column order, so reordering that constructor must be matched here and in the other
            // full-row mappers.
            _item = new DbCar(_tmpId,_tmpUserId,_tmpVehicleRegistrationPlate,_tmpName,_tmpEquipments,_tmpTacho,_tmpTachoUpdatedAt,_tmpRegistrationPlate,_tmpManufacturedAt,_tmpRegisteredAt,_tmpCarManufacturerId,_tmpCarModelId,_tmpCarKindId,_tmpActive,_tmpCarType,_tmpVinAttributes,_tmpInsurance,_tmpIvaId,_tmpPrice,_tmpHasHomeService,_tmpValuationState,_tmpTankSize,_tmpCalculateConsumption);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement only when the callable is collected, because every emission
      // of this Flowable reuses the carId bound above.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits one user's entries from view_carlist, sorted by ascending id so the order is the same on
  // every emission. Only nine columns are mapped, including primaryImage, which the cars table
  // does not have.
  @Override
  public Flowable<List<DbCarListView>> observeCarList(final int user_id) {
    final String _sql = "SELECT * FROM view_carlist where userId = ? order by id asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, user_id);
    // The view's name is the only entry in the observed-table array, so re-runs follow the change
    // reports for view_carlist.
    return RxRoom.createFlowable(__db, false, new String[]{"view_carlist"}, new Callable<List<DbCarListView>>() {
      @Override
      public List<DbCarListView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Nine names are resolved against the view's result. If any one is missing, the run
          // throws before a single row is mapped.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVehicleRegistrationPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegistrationPlate");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTacho = CursorUtil.getColumnIndexOrThrow(_cursor, "tacho");
          final int _cursorIndexOfManufacturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturedAt");
          final int _cursorIndexOfPrimaryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryImage");
          final int _cursorIndexOfTachoUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoUpdatedAt");
          final int _cursorIndexOfTankSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tankSize");
          final List<DbCarListView> _result = new ArrayList<DbCarListView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbCarListView _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpVehicleRegistrationPlate;
            if (_cursor.isNull(_cursorIndexOfVehicleRegistrationPlate)) {
              _tmpVehicleRegistrationPlate = null;
            } else {
              _tmpVehicleRegistrationPlate = _cursor.getString(_cursorIndexOfVehicleRegistrationPlate);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpTacho;
            if (_cursor.isNull(_cursorIndexOfTacho)) {
              _tmpTacho = null;
            } else {
              _tmpTacho = _cursor.getInt(_cursorIndexOfTacho);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfManufacturedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfManufacturedAt);
            }
            final Date _tmpManufacturedAt;
            // manufacturedAt and tachoUpdatedAt use the same Long-to-Date converter as the full
            // car mapping, so both readers decode a timestamp the same way.
            _tmpManufacturedAt = __globalConverters.timestampToDate(_tmp);
            final String _tmpPrimaryImage;
            _tmpPrimaryImage = _cursor.getString(_cursorIndexOfPrimaryImage);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTachoUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTachoUpdatedAt);
            }
            final Date _tmpTachoUpdatedAt;
            _tmpTachoUpdatedAt = __globalConverters.timestampToDate(_tmp_1);
            final Float _tmpTankSize;
            if (_cursor.isNull(_cursorIndexOfTankSize)) {
              _tmpTankSize = null;
            } else {
              _tmpTankSize = _cursor.getFloat(_cursorIndexOfTankSize);
            }
            // The arguments follow DbCarListView's constructor order, which places userId after
            // the plate, unlike DbCar.
            _item = new DbCarListView(_tmpId,_tmpVehicleRegistrationPlate,_tmpUserId,_tmpName,_tmpTacho,_tmpManufacturedAt,_tmpPrimaryImage,_tmpTachoUpdatedAt,_tmpTankSize);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released when the callable is collected, since the user id stays bound for every re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Uses the same mapping as observeCarList but looks up a single car id and is capped by LIMIT 1.
  // Each emission therefore holds zero or one entry, and it is empty when the car is not in the
  // view.
  @Override
  public Flowable<List<DbCarListView>> observeFromCarList(final int car_id) {
    // LIMIT 1 stops the cursor after the first matching row, so the loop below runs at most once.
    final String _sql = "SELECT * FROM view_carlist WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, car_id);
    return RxRoom.createFlowable(__db, false, new String[]{"view_carlist"}, new Callable<List<DbCarListView>>() {
      @Override
      public List<DbCarListView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVehicleRegistrationPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegistrationPlate");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTacho = CursorUtil.getColumnIndexOrThrow(_cursor, "tacho");
          final int _cursorIndexOfManufacturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturedAt");
          final int _cursorIndexOfPrimaryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryImage");
          final int _cursorIndexOfTachoUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoUpdatedAt");
          final int _cursorIndexOfTankSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tankSize");
          final List<DbCarListView> _result = new ArrayList<DbCarListView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbCarListView _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpVehicleRegistrationPlate;
            if (_cursor.isNull(_cursorIndexOfVehicleRegistrationPlate)) {
              _tmpVehicleRegistrationPlate = null;
            } else {
              _tmpVehicleRegistrationPlate = _cursor.getString(_cursorIndexOfVehicleRegistrationPlate);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpTacho;
            if (_cursor.isNull(_cursorIndexOfTacho)) {
              _tmpTacho = null;
            } else {
              _tmpTacho = _cursor.getInt(_cursorIndexOfTacho);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfManufacturedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfManufacturedAt);
            }
            final Date _tmpManufacturedAt;
            _tmpManufacturedAt = __globalConverters.timestampToDate(_tmp);
            final String _tmpPrimaryImage;
            _tmpPrimaryImage = _cursor.getString(_cursorIndexOfPrimaryImage);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTachoUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTachoUpdatedAt);
            }
            final Date _tmpTachoUpdatedAt;
            _tmpTachoUpdatedAt = __globalConverters.timestampToDate(_tmp_1);
            final Float _tmpTankSize;
            if (_cursor.isNull(_cursorIndexOfTankSize)) {
              _tmpTankSize = null;
            } else {
              _tmpTankSize = _cursor.getFloat(_cursorIndexOfTankSize);
            }
            _item = new DbCarListView(_tmpId,_tmpVehicleRegistrationPlate,_tmpUserId,_tmpName,_tmpTacho,_tmpManufacturedAt,_tmpPrimaryImage,_tmpTachoUpdatedAt,_tmpTankSize);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the statement only when the callable is collected, because car_id must stay bound
      // across re-runs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits how many cars belong to user_id and recounts after each change to cars.
  @Override
  public Flowable<Long> observeCarCount(final int user_id) {
    final String _sql = "SELECT COUNT(*) FROM cars where userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, user_id);
    return RxRoom.createFlowable(__db, false, new String[]{"cars"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // COUNT(*) always returns one row, holding 0 for a user without cars. The else branch
          // supplies 0L only if the cursor somehow has no row at all.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getLong(0);
          } else {
            _result = 0L;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Keeps the bound user id alive until the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits at most one car: the one whose stored tachoUpdatedAt is smallest while still strictly
  // below the given date. The date is converted once, here, so the cutoff stays fixed for the life
  // of the Flowable instead of moving with time.
  @Override
  public Flowable<List<DbCar>> observeOldestTachoUpdate(final Date tachoUpdatedBefore) {
    // A strict less-than with ascending order and LIMIT 1. With cutoff T, rows stored at T-5 and
    // T-2 give the T-5 row, and a row stored at exactly T is left out.
    final String _sql = "SELECT * FROM cars WHERE tachoUpdatedAt < ? ORDER BY tachoUpdatedAt ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date converts to a null Long and binds NULL. tachoUpdatedAt < NULL is never true in
    // SQL, so that Flowable always emits an empty list. Rows whose own tachoUpdatedAt is NULL
    // never qualify either.
    final Long _tmp = __globalConverters.dateToTimestamp(tachoUpdatedBefore);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"cars"}, new Callable<List<DbCar>>() {
      @Override
      public List<DbCar> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleRegistrationPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegistrationPlate");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEquipments = CursorUtil.getColumnIndexOrThrow(_cursor, "equipments");
          final int _cursorIndexOfTacho = CursorUtil.getColumnIndexOrThrow(_cursor, "tacho");
          final int _cursorIndexOfTachoUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoUpdatedAt");
          final int _cursorIndexOfRegistrationPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationPlate");
          final int _cursorIndexOfManufacturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturedAt");
          final int _cursorIndexOfRegisteredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "registeredAt");
          final int _cursorIndexOfCarManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "carManufacturerId");
          final int _cursorIndexOfCarModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "carModelId");
          final int _cursorIndexOfCarKindId = CursorUtil.getColumnIndexOrThrow(_cursor, "carKindId");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCarType = CursorUtil.getColumnIndexOrThrow(_cursor, "carType");
          final int _cursorIndexOfVinAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "vinAttributes");
          final int _cursorIndexOfInsurance = CursorUtil.getColumnIndexOrThrow(_cursor, "insurance");
          final int _cursorIndexOfIvaId = CursorUtil.getColumnIndexOrThrow(_cursor, "ivaId");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfHasHomeService = CursorUtil.getColumnIndexOrThrow(_cursor, "hasHomeService");
          final int _cursorIndexOfValuationState = CursorUtil.getColumnIndexOrThrow(_cursor, "valuationState");
          final int _cursorIndexOfTankSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tankSize");
          final int _cursorIndexOfCalculateConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "calculateConsumption");
          // Because of LIMIT 1 the list is empty or holds a single car; callers must handle the
          // empty case after every change to cars.
          final List<DbCar> _result = new ArrayList<DbCar>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbCar _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpVehicleRegistrationPlate;
            if (_cursor.isNull(_cursorIndexOfVehicleRegistrationPlate)) {
              _tmpVehicleRegistrationPlate = null;
            } else {
              _tmpVehicleRegistrationPlate = _cursor.getString(_cursorIndexOfVehicleRegistrationPlate);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEquipments)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEquipments);
            }
            final List<Pair<String, String>> _tmpEquipments;
            _tmpEquipments = __globalConverters.stringToPairList(_tmp_1);
            final Integer _tmpTacho;
            if (_cursor.isNull(_cursorIndexOfTacho)) {
              _tmpTacho = null;
            } else {
              _tmpTacho = _cursor.getInt(_cursorIndexOfTacho);
            }
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTachoUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfTachoUpdatedAt);
            }
            final Date _tmpTachoUpdatedAt;
            _tmpTachoUpdatedAt = __globalConverters.timestampToDate(_tmp_2);
            final String _tmpRegistrationPlate;
            if (_cursor.isNull(_cursorIndexOfRegistrationPlate)) {
              _tmpRegistrationPlate = null;
            } else {
              _tmpRegistrationPlate = _cursor.getString(_cursorIndexOfRegistrationPlate);
            }
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfManufacturedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfManufacturedAt);
            }
            final Date _tmpManufacturedAt;
            _tmpManufacturedAt = __globalConverters.timestampToDate(_tmp_3);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRegisteredAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfRegisteredAt);
            }
            final Date _tmpRegisteredAt;
            _tmpRegisteredAt = __globalConverters.timestampToDate(_tmp_4);
            final String _tmpCarManufacturerId;
            if (_cursor.isNull(_cursorIndexOfCarManufacturerId)) {
              _tmpCarManufacturerId = null;
            } else {
              _tmpCarManufacturerId = _cursor.getString(_cursorIndexOfCarManufacturerId);
            }
            final String _tmpCarModelId;
            if (_cursor.isNull(_cursorIndexOfCarModelId)) {
              _tmpCarModelId = null;
            } else {
              _tmpCarModelId = _cursor.getString(_cursorIndexOfCarModelId);
            }
            final String _tmpCarKindId;
            if (_cursor.isNull(_cursorIndexOfCarKindId)) {
              _tmpCarKindId = null;
            } else {
              _tmpCarKindId = _cursor.getString(_cursorIndexOfCarKindId);
            }
            final Integer _tmpActive;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            }
            final String _tmpCarType;
            if (_cursor.isNull(_cursorIndexOfCarType)) {
              _tmpCarType = null;
            } else {
              _tmpCarType = _cursor.getString(_cursorIndexOfCarType);
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfVinAttributes)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfVinAttributes);
            }
            final List<String> _tmpVinAttributes;
            _tmpVinAttributes = __globalConverters.stringToStringList(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfInsurance)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfInsurance);
            }
            final List<String> _tmpInsurance;
            _tmpInsurance = __globalConverters.stringToStringList(_tmp_6);
            final String _tmpIvaId;
            if (_cursor.isNull(_cursorIndexOfIvaId)) {
              _tmpIvaId = null;
            } else {
              _tmpIvaId = _cursor.getString(_cursorIndexOfIvaId);
            }
            final Float _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
            }
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfHasHomeService)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfHasHomeService);
            }
            final Boolean _tmpHasHomeService;
            if (_tmp_7 == null) {
              _tmpHasHomeService = null;
            } else {
              _tmpHasHomeService = _tmp_7 != 0;
            }
            final String _tmpValuationState;
            if (_cursor.isNull(_cursorIndexOfValuationState)) {
              _tmpValuationState = null;
            } else {
              _tmpValuationState = _cursor.getString(_cursorIndexOfValuationState);
            }
            final Float _tmpTankSize;
            if (_cursor.isNull(_cursorIndexOfTankSize)) {
              _tmpTankSize = null;
            } else {
              _tmpTankSize = _cursor.getFloat(_cursorIndexOfTankSize);
            }
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCalculateConsumption)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfCalculateConsumption);
            }
            final Boolean _tmpCalculateConsumption;
            if (_tmp_8 == null) {
              _tmpCalculateConsumption = null;
            } else {
              _tmpCalculateConsumption = _tmp_8 != 0;
            }
            _item = new DbCar(_tmpId,_tmpUserId,_tmpVehicleRegistrationPlate,_tmpName,_tmpEquipments,_tmpTacho,_tmpTachoUpdatedAt,_tmpRegistrationPlate,_tmpManufacturedAt,_tmpRegisteredAt,_tmpCarManufacturerId,_tmpCarModelId,_tmpCarKindId,_tmpActive,_tmpCarType,_tmpVinAttributes,_tmpInsurance,_tmpIvaId,_tmpPrice,_tmpHasHomeService,_tmpValuationState,_tmpTankSize,_tmpCalculateConsumption);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Holds the converted cutoff in the statement until the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the car with the lowest id whose hasHomeService equals the flag, or an empty list. Here
  // the ordering is by id, not by any date column.
  @Override
  public Flowable<List<DbCar>> observeOldestByHomeService(final boolean hasHomeService) {
    final String _sql = "SELECT * FROM cars WHERE hasHomeService = ? ORDER BY id ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The flag binds as 1 or 0, matching how insert stores it. A row with NULL hasHomeService
    // matches neither true nor false, and a row stored with another non-zero value matches
    // neither.
    final int _tmp = hasHomeService ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return RxRoom.createFlowable(__db, false, new String[]{"cars"}, new Callable<List<DbCar>>() {
      @Override
      public List<DbCar> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleRegistrationPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegistrationPlate");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEquipments = CursorUtil.getColumnIndexOrThrow(_cursor, "equipments");
          final int _cursorIndexOfTacho = CursorUtil.getColumnIndexOrThrow(_cursor, "tacho");
          final int _cursorIndexOfTachoUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoUpdatedAt");
          final int _cursorIndexOfRegistrationPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationPlate");
          final int _cursorIndexOfManufacturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturedAt");
          final int _cursorIndexOfRegisteredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "registeredAt");
          final int _cursorIndexOfCarManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "carManufacturerId");
          final int _cursorIndexOfCarModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "carModelId");
          final int _cursorIndexOfCarKindId = CursorUtil.getColumnIndexOrThrow(_cursor, "carKindId");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCarType = CursorUtil.getColumnIndexOrThrow(_cursor, "carType");
          final int _cursorIndexOfVinAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "vinAttributes");
          final int _cursorIndexOfInsurance = CursorUtil.getColumnIndexOrThrow(_cursor, "insurance");
          final int _cursorIndexOfIvaId = CursorUtil.getColumnIndexOrThrow(_cursor, "ivaId");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfHasHomeService = CursorUtil.getColumnIndexOrThrow(_cursor, "hasHomeService");
          final int _cursorIndexOfValuationState = CursorUtil.getColumnIndexOrThrow(_cursor, "valuationState");
          final int _cursorIndexOfTankSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tankSize");
          final int _cursorIndexOfCalculateConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "calculateConsumption");
          // The list holds at most one element because of LIMIT 1; it re-emits whenever cars
          // changes, even if the chosen row stays the same.
          final List<DbCar> _result = new ArrayList<DbCar>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbCar _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpVehicleRegistrationPlate;
            if (_cursor.isNull(_cursorIndexOfVehicleRegistrationPlate)) {
              _tmpVehicleRegistrationPlate = null;
            } else {
              _tmpVehicleRegistrationPlate = _cursor.getString(_cursorIndexOfVehicleRegistrationPlate);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEquipments)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEquipments);
            }
            final List<Pair<String, String>> _tmpEquipments;
            _tmpEquipments = __globalConverters.stringToPairList(_tmp_1);
            final Integer _tmpTacho;
            if (_cursor.isNull(_cursorIndexOfTacho)) {
              _tmpTacho = null;
            } else {
              _tmpTacho = _cursor.getInt(_cursorIndexOfTacho);
            }
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTachoUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfTachoUpdatedAt);
            }
            final Date _tmpTachoUpdatedAt;
            _tmpTachoUpdatedAt = __globalConverters.timestampToDate(_tmp_2);
            final String _tmpRegistrationPlate;
            if (_cursor.isNull(_cursorIndexOfRegistrationPlate)) {
              _tmpRegistrationPlate = null;
            } else {
              _tmpRegistrationPlate = _cursor.getString(_cursorIndexOfRegistrationPlate);
            }
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfManufacturedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfManufacturedAt);
            }
            final Date _tmpManufacturedAt;
            _tmpManufacturedAt = __globalConverters.timestampToDate(_tmp_3);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRegisteredAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfRegisteredAt);
            }
            final Date _tmpRegisteredAt;
            _tmpRegisteredAt = __globalConverters.timestampToDate(_tmp_4);
            final String _tmpCarManufacturerId;
            if (_cursor.isNull(_cursorIndexOfCarManufacturerId)) {
              _tmpCarManufacturerId = null;
            } else {
              _tmpCarManufacturerId = _cursor.getString(_cursorIndexOfCarManufacturerId);
            }
            final String _tmpCarModelId;
            if (_cursor.isNull(_cursorIndexOfCarModelId)) {
              _tmpCarModelId = null;
            } else {
              _tmpCarModelId = _cursor.getString(_cursorIndexOfCarModelId);
            }
            final String _tmpCarKindId;
            if (_cursor.isNull(_cursorIndexOfCarKindId)) {
              _tmpCarKindId = null;
            } else {
              _tmpCarKindId = _cursor.getString(_cursorIndexOfCarKindId);
            }
            final Integer _tmpActive;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            }
            final String _tmpCarType;
            if (_cursor.isNull(_cursorIndexOfCarType)) {
              _tmpCarType = null;
            } else {
              _tmpCarType = _cursor.getString(_cursorIndexOfCarType);
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfVinAttributes)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfVinAttributes);
            }
            final List<String> _tmpVinAttributes;
            _tmpVinAttributes = __globalConverters.stringToStringList(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfInsurance)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfInsurance);
            }
            final List<String> _tmpInsurance;
            _tmpInsurance = __globalConverters.stringToStringList(_tmp_6);
            final String _tmpIvaId;
            if (_cursor.isNull(_cursorIndexOfIvaId)) {
              _tmpIvaId = null;
            } else {
              _tmpIvaId = _cursor.getString(_cursorIndexOfIvaId);
            }
            final Float _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
            }
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfHasHomeService)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfHasHomeService);
            }
            final Boolean _tmpHasHomeService;
            if (_tmp_7 == null) {
              _tmpHasHomeService = null;
            } else {
              _tmpHasHomeService = _tmp_7 != 0;
            }
            final String _tmpValuationState;
            if (_cursor.isNull(_cursorIndexOfValuationState)) {
              _tmpValuationState = null;
            } else {
              _tmpValuationState = _cursor.getString(_cursorIndexOfValuationState);
            }
            final Float _tmpTankSize;
            if (_cursor.isNull(_cursorIndexOfTankSize)) {
              _tmpTankSize = null;
            } else {
              _tmpTankSize = _cursor.getFloat(_cursorIndexOfTankSize);
            }
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCalculateConsumption)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfCalculateConsumption);
            }
            final Boolean _tmpCalculateConsumption;
            if (_tmp_8 == null) {
              _tmpCalculateConsumption = null;
            } else {
              _tmpCalculateConsumption = _tmp_8 != 0;
            }
            _item = new DbCar(_tmpId,_tmpUserId,_tmpVehicleRegistrationPlate,_tmpName,_tmpEquipments,_tmpTacho,_tmpTachoUpdatedAt,_tmpRegistrationPlate,_tmpManufacturedAt,_tmpRegisteredAt,_tmpCarManufacturerId,_tmpCarModelId,_tmpCarKindId,_tmpActive,_tmpCarType,_tmpVinAttributes,_tmpInsurance,_tmpIvaId,_tmpPrice,_tmpHasHomeService,_tmpValuationState,_tmpTankSize,_tmpCalculateConsumption);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Keeps the bound flag until the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the car with the lowest id whose insurance column is NULL or the empty string, or an
  // empty list. Both tests are needed because NULL and '' differ in SQL, and checking for NULL
  // alone would miss rows holding ''.
  @Override
  public Flowable<List<DbCar>> observeOldestWithoutInsurance() {
    final String _sql = "SELECT * FROM cars WHERE insurance IS NULL OR insurance = '' ORDER BY id ASC LIMIT 1";
    // The query has no placeholders, so the pooled statement is taken with zero arguments and
    // nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"cars"}, new Callable<List<DbCar>>() {
      @Override
      public List<DbCar> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleRegistrationPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegistrationPlate");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEquipments = CursorUtil.getColumnIndexOrThrow(_cursor, "equipments");
          final int _cursorIndexOfTacho = CursorUtil.getColumnIndexOrThrow(_cursor, "tacho");
          final int _cursorIndexOfTachoUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoUpdatedAt");
          final int _cursorIndexOfRegistrationPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationPlate");
          final int _cursorIndexOfManufacturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturedAt");
          final int _cursorIndexOfRegisteredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "registeredAt");
          final int _cursorIndexOfCarManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "carManufacturerId");
          final int _cursorIndexOfCarModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "carModelId");
          final int _cursorIndexOfCarKindId = CursorUtil.getColumnIndexOrThrow(_cursor, "carKindId");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCarType = CursorUtil.getColumnIndexOrThrow(_cursor, "carType");
          final int _cursorIndexOfVinAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "vinAttributes");
          final int _cursorIndexOfInsurance = CursorUtil.getColumnIndexOrThrow(_cursor, "insurance");
          final int _cursorIndexOfIvaId = CursorUtil.getColumnIndexOrThrow(_cursor, "ivaId");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfHasHomeService = CursorUtil.getColumnIndexOrThrow(_cursor, "hasHomeService");
          final int _cursorIndexOfValuationState = CursorUtil.getColumnIndexOrThrow(_cursor, "valuationState");
          final int _cursorIndexOfTankSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tankSize");
          final int _cursorIndexOfCalculateConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "calculateConsumption");
          // Bounded to one element by LIMIT 1; an empty list means every car has insurance text
          // other than ''.
          final List<DbCar> _result = new ArrayList<DbCar>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbCar _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpVehicleRegistrationPlate;
            if (_cursor.isNull(_cursorIndexOfVehicleRegistrationPlate)) {
              _tmpVehicleRegistrationPlate = null;
            } else {
              _tmpVehicleRegistrationPlate = _cursor.getString(_cursorIndexOfVehicleRegistrationPlate);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfEquipments)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfEquipments);
            }
            final List<Pair<String, String>> _tmpEquipments;
            _tmpEquipments = __globalConverters.stringToPairList(_tmp);
            final Integer _tmpTacho;
            if (_cursor.isNull(_cursorIndexOfTacho)) {
              _tmpTacho = null;
            } else {
              _tmpTacho = _cursor.getInt(_cursorIndexOfTacho);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTachoUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTachoUpdatedAt);
            }
            final Date _tmpTachoUpdatedAt;
            _tmpTachoUpdatedAt = __globalConverters.timestampToDate(_tmp_1);
            final String _tmpRegistrationPlate;
            if (_cursor.isNull(_cursorIndexOfRegistrationPlate)) {
              _tmpRegistrationPlate = null;
            } else {
              _tmpRegistrationPlate = _cursor.getString(_cursorIndexOfRegistrationPlate);
            }
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfManufacturedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfManufacturedAt);
            }
            final Date _tmpManufacturedAt;
            _tmpManufacturedAt = __globalConverters.timestampToDate(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRegisteredAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfRegisteredAt);
            }
            final Date _tmpRegisteredAt;
            _tmpRegisteredAt = __globalConverters.timestampToDate(_tmp_3);
            final String _tmpCarManufacturerId;
            if (_cursor.isNull(_cursorIndexOfCarManufacturerId)) {
              _tmpCarManufacturerId = null;
            } else {
              _tmpCarManufacturerId = _cursor.getString(_cursorIndexOfCarManufacturerId);
            }
            final String _tmpCarModelId;
            if (_cursor.isNull(_cursorIndexOfCarModelId)) {
              _tmpCarModelId = null;
            } else {
              _tmpCarModelId = _cursor.getString(_cursorIndexOfCarModelId);
            }
            final String _tmpCarKindId;
            if (_cursor.isNull(_cursorIndexOfCarKindId)) {
              _tmpCarKindId = null;
            } else {
              _tmpCarKindId = _cursor.getString(_cursorIndexOfCarKindId);
            }
            final Integer _tmpActive;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            }
            final String _tmpCarType;
            if (_cursor.isNull(_cursorIndexOfCarType)) {
              _tmpCarType = null;
            } else {
              _tmpCarType = _cursor.getString(_cursorIndexOfCarType);
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfVinAttributes)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfVinAttributes);
            }
            final List<String> _tmpVinAttributes;
            _tmpVinAttributes = __globalConverters.stringToStringList(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfInsurance)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfInsurance);
            }
            final List<String> _tmpInsurance;
            _tmpInsurance = __globalConverters.stringToStringList(_tmp_5);
            final String _tmpIvaId;
            if (_cursor.isNull(_cursorIndexOfIvaId)) {
              _tmpIvaId = null;
            } else {
              _tmpIvaId = _cursor.getString(_cursorIndexOfIvaId);
            }
            final Float _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
            }
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfHasHomeService)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfHasHomeService);
            }
            final Boolean _tmpHasHomeService;
            if (_tmp_6 == null) {
              _tmpHasHomeService = null;
            } else {
              _tmpHasHomeService = _tmp_6 != 0;
            }
            final String _tmpValuationState;
            if (_cursor.isNull(_cursorIndexOfValuationState)) {
              _tmpValuationState = null;
            } else {
              _tmpValuationState = _cursor.getString(_cursorIndexOfValuationState);
            }
            final Float _tmpTankSize;
            if (_cursor.isNull(_cursorIndexOfTankSize)) {
              _tmpTankSize = null;
            } else {
              _tmpTankSize = _cursor.getFloat(_cursorIndexOfTankSize);
            }
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCalculateConsumption)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfCalculateConsumption);
            }
            final Boolean _tmpCalculateConsumption;
            if (_tmp_7 == null) {
              _tmpCalculateConsumption = null;
            } else {
              _tmpCalculateConsumption = _tmp_7 != 0;
            }
            _item = new DbCar(_tmpId,_tmpUserId,_tmpVehicleRegistrationPlate,_tmpName,_tmpEquipments,_tmpTacho,_tmpTachoUpdatedAt,_tmpRegistrationPlate,_tmpManufacturedAt,_tmpRegisteredAt,_tmpCarManufacturerId,_tmpCarModelId,_tmpCarKindId,_tmpActive,_tmpCarType,_tmpVinAttributes,_tmpInsurance,_tmpIvaId,_tmpPrice,_tmpHasHomeService,_tmpValuationState,_tmpTankSize,_tmpCalculateConsumption);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the callable is collected, like the other observers, even though
      // nothing is bound.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Picks the car linked to the smallest carId among car_tech_details rows whose vin is NULL.
  @Override
  public Flowable<List<DbCar>> observeOldestWithoutVin() {
    // If no tech detail lacks a VIN, MIN yields NULL, id = NULL matches nothing, and the list is
    // empty. It is also empty when that carId has no row in cars.
    final String _sql = "SELECT * FROM cars WHERE id = (SELECT MIN(carId) FROM car_tech_details WHERE vin IS NULL) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are observed because the result depends on car_tech_details too: filling in a
    // VIN there must trigger a re-run even though cars did not change.
    return RxRoom.createFlowable(__db, false, new String[]{"cars","car_tech_details"}, new Callable<List<DbCar>>() {
      @Override
      public List<DbCar> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleRegistrationPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegistrationPlate");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEquipments = CursorUtil.getColumnIndexOrThrow(_cursor, "equipments");
          final int _cursorIndexOfTacho = CursorUtil.getColumnIndexOrThrow(_cursor, "tacho");
          final int _cursorIndexOfTachoUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tachoUpdatedAt");
          final int _cursorIndexOfRegistrationPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationPlate");
          final int _cursorIndexOfManufacturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturedAt");
          final int _cursorIndexOfRegisteredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "registeredAt");
          final int _cursorIndexOfCarManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "carManufacturerId");
          final int _cursorIndexOfCarModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "carModelId");
          final int _cursorIndexOfCarKindId = CursorUtil.getColumnIndexOrThrow(_cursor, "carKindId");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCarType = CursorUtil.getColumnIndexOrThrow(_cursor, "carType");
          final int _cursorIndexOfVinAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "vinAttributes");
          final int _cursorIndexOfInsurance = CursorUtil.getColumnIndexOrThrow(_cursor, "insurance");
          final int _cursorIndexOfIvaId = CursorUtil.getColumnIndexOrThrow(_cursor, "ivaId");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfHasHomeService = CursorUtil.getColumnIndexOrThrow(_cursor, "hasHomeService");
          final int _cursorIndexOfValuationState = CursorUtil.getColumnIndexOrThrow(_cursor, "valuationState");
          final int _cursorIndexOfTankSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tankSize");
          final int _cursorIndexOfCalculateConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "calculateConsumption");
          // At most one element, because the outer match uses a single id and LIMIT 1.
          final List<DbCar> _result = new ArrayList<DbCar>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbCar _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpVehicleRegistrationPlate;
            if (_cursor.isNull(_cursorIndexOfVehicleRegistrationPlate)) {
              _tmpVehicleRegistrationPlate = null;
            } else {
              _tmpVehicleRegistrationPlate = _cursor.getString(_cursorIndexOfVehicleRegistrationPlate);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfEquipments)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfEquipments);
            }
            final List<Pair<String, String>> _tmpEquipments;
            _tmpEquipments = __globalConverters.stringToPairList(_tmp);
            final Integer _tmpTacho;
            if (_cursor.isNull(_cursorIndexOfTacho)) {
              _tmpTacho = null;
            } else {
              _tmpTacho = _cursor.getInt(_cursorIndexOfTacho);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTachoUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTachoUpdatedAt);
            }
            final Date _tmpTachoUpdatedAt;
            _tmpTachoUpdatedAt = __globalConverters.timestampToDate(_tmp_1);
            final String _tmpRegistrationPlate;
            if (_cursor.isNull(_cursorIndexOfRegistrationPlate)) {
              _tmpRegistrationPlate = null;
            } else {
              _tmpRegistrationPlate = _cursor.getString(_cursorIndexOfRegistrationPlate);
            }
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfManufacturedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfManufacturedAt);
            }
            final Date _tmpManufacturedAt;
            _tmpManufacturedAt = __globalConverters.timestampToDate(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRegisteredAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfRegisteredAt);
            }
            final Date _tmpRegisteredAt;
            _tmpRegisteredAt = __globalConverters.timestampToDate(_tmp_3);
            final String _tmpCarManufacturerId;
            if (_cursor.isNull(_cursorIndexOfCarManufacturerId)) {
              _tmpCarManufacturerId = null;
            } else {
              _tmpCarManufacturerId = _cursor.getString(_cursorIndexOfCarManufacturerId);
            }
            final String _tmpCarModelId;
            if (_cursor.isNull(_cursorIndexOfCarModelId)) {
              _tmpCarModelId = null;
            } else {
              _tmpCarModelId = _cursor.getString(_cursorIndexOfCarModelId);
            }
            final String _tmpCarKindId;
            if (_cursor.isNull(_cursorIndexOfCarKindId)) {
              _tmpCarKindId = null;
            } else {
              _tmpCarKindId = _cursor.getString(_cursorIndexOfCarKindId);
            }
            final Integer _tmpActive;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            }
            final String _tmpCarType;
            if (_cursor.isNull(_cursorIndexOfCarType)) {
              _tmpCarType = null;
            } else {
              _tmpCarType = _cursor.getString(_cursorIndexOfCarType);
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfVinAttributes)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfVinAttributes);
            }
            final List<String> _tmpVinAttributes;
            _tmpVinAttributes = __globalConverters.stringToStringList(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfInsurance)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfInsurance);
            }
            final List<String> _tmpInsurance;
            _tmpInsurance = __globalConverters.stringToStringList(_tmp_5);
            final String _tmpIvaId;
            if (_cursor.isNull(_cursorIndexOfIvaId)) {
              _tmpIvaId = null;
            } else {
              _tmpIvaId = _cursor.getString(_cursorIndexOfIvaId);
            }
            final Float _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
            }
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfHasHomeService)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfHasHomeService);
            }
            final Boolean _tmpHasHomeService;
            if (_tmp_6 == null) {
              _tmpHasHomeService = null;
            } else {
              _tmpHasHomeService = _tmp_6 != 0;
            }
            final String _tmpValuationState;
            if (_cursor.isNull(_cursorIndexOfValuationState)) {
              _tmpValuationState = null;
            } else {
              _tmpValuationState = _cursor.getString(_cursorIndexOfValuationState);
            }
            final Float _tmpTankSize;
            if (_cursor.isNull(_cursorIndexOfTankSize)) {
              _tmpTankSize = null;
            } else {
              _tmpTankSize = _cursor.getFloat(_cursorIndexOfTankSize);
            }
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCalculateConsumption)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfCalculateConsumption);
            }
            final Boolean _tmpCalculateConsumption;
            if (_tmp_7 == null) {
              _tmpCalculateConsumption = null;
            } else {
              _tmpCalculateConsumption = _tmp_7 != 0;
            }
            _item = new DbCar(_tmpId,_tmpUserId,_tmpVehicleRegistrationPlate,_tmpName,_tmpEquipments,_tmpTacho,_tmpTachoUpdatedAt,_tmpRegistrationPlate,_tmpManufacturedAt,_tmpRegisteredAt,_tmpCarManufacturerId,_tmpCarModelId,_tmpCarKindId,_tmpActive,_tmpCarType,_tmpVinAttributes,_tmpInsurance,_tmpIvaId,_tmpPrice,_tmpHasHomeService,_tmpValuationState,_tmpTankSize,_tmpCalculateConsumption);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the parameterless statement when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because the only converter in use, GlobalConverters, is created directly
  // as a field rather than supplied by the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
