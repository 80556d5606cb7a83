/*
 * Stores and reads alert rows in the `alerts` table of a Room database, and for one query also the
 * `cars` row each alert points to. Writes share one pattern: they acquire a pooled SQLite
 * statement, bind arguments, execute inside a transaction, mark it successful, end it, then
 * release the statement. Reads bind their arguments into a RoomSQLiteQuery up front and give
 * RxRoom.createFlowable a Callable that reruns the query whenever a watched table changes. Each
 * emission maps cursor rows into DbAlert (and DbCar) objects, using the converter fields to turn
 * stored numbers and strings back into dates, lists and booleans.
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

import cz.elleza.model.db.EnumConverters;
import cz.elleza.model.db.GlobalConverters;
import cz.elleza.model.db.entities.DbAlert;
import cz.elleza.model.db.entities.DbAlertWithCar;
import cz.elleza.model.db.entities.DbCar;
import cz.elleza.utils.AlertsHelper;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Pair;

/**
 * Concrete RoomAlertDao built around a single RoomDatabase; every member below uses that database
 * and the converter instances held in the fields.
 */
public final class RoomAlertDao_Impl extends RoomAlertDao {
  /**
   * Database used for every transaction, statement and cursor here; createFlowable also listens to
   * its table invalidations to decide when to re-query.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole DbAlert objects; because the SQL is INSERT OR REPLACE, a row that conflicts on a
   * unique or primary key is deleted and replaced rather than causing an error.
   */
  private final EntityInsertionAdapter<DbAlert> __insertionAdapterOfDbAlert;

  /**
   * Holds the compiled "delete every alert" statement so repeated clear() calls reuse it; each
   * acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Reusable UPDATE of one alert's enabled flag, bound fresh on every updateEnabled call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateEnabled;

  /**
   * Reusable delete of a single alert by alertId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAlert;

  /**
   * Reusable delete of every alert that belongs to one user id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAlerts;

  /**
   * Converts between Date and stored long timestamps on both write and read, and decodes the
   * string-encoded list columns of the cars table.
   */
  private final GlobalConverters __globalConverters = new GlobalConverters();

  /**
   * Turns an AlertsHelper.AlertType into the string that is compared with the alertType column in
   * observeByType.
   */
  private final EnumConverters __enumConverters = new EnumConverters();

  /**
   * Only wires up the adapter and statement holders; no SQL runs here, and each createQuery
   * supplies its SQL text when its statement is compiled.
   */
  public RoomAlertDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbAlert = new EntityInsertionAdapter<DbAlert>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders follow the column list order, and bind() below must fill indexes 1
        // to 9 in that same order.
        return "INSERT OR REPLACE INTO `alerts` (`alertId`,`alertUserId`,`carId`,`alertType`,`alertName`,`nextDateActivation`,`nextDateActivation2`,`period`,`enabled`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbAlert value) {
        // alertId and alertUserId are primitive ints, so they are bound directly with no null
        // branch.
        stmt.bindLong(1, value.getAlertId());
        stmt.bindLong(2, value.getAlertUserId());
        // carId may be null, meaning the alert is not attached to a car; it is stored as SQL NULL,
        // which observeNotAttachedAlerts later matches with IS NULL.
        if (value.getCarId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCarId());
        }
        // alertType has no null branch here, unlike the nullable columns around it, so callers are
        // expected to provide a type.
        stmt.bindString(4, value.getAlertType());
        if (value.getAlertName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAlertName());
        }
        // The activation date is stored as the Long produced by the converter; when that converter
        // yields null, the column gets SQL NULL instead of a number.
        final Long _tmp = __globalConverters.dateToTimestamp(value.getNextDateActivation());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // Second activation date follows the same Date-to-Long path as the first, stored in its
        // own column.
        final Long _tmp_1 = __globalConverters.dateToTimestamp(value.getNextDateActivation2());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getPeriod() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPeriod());
        }
        // enabled is a three-state Boolean: true becomes 1, false becomes 0, and null stays SQL
        // NULL, so reading it back restores all three states.
        final Integer _tmp_2;
        if (value.getEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
      }
    };
    // Removes every alert row regardless of user or car.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM alerts";
        return _query;
      }
    };
    // Parameter 1 is the new enabled value and parameter 2 is the alertId; updateEnabled binds
    // them in that order.
    this.__preparedStmtOfUpdateEnabled = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE alerts SET enabled = ? WHERE alertId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAlert = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM alerts WHERE alertId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAlerts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM alerts WHERE alertUserId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because this DAO creates its own converter instances in the fields above
   * and needs none supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final DbAlert alert) {
    // Room's guard against calling this blocking method from inside a suspending (coroutine)
    // transaction on the same database.
    __db.assertNotSuspendingTransaction();
    // Wrapping the single insert in a transaction makes it atomic; if the insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbAlert.insert(alert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceInBatch(final List<DbAlert> alerts, final int userId) {
    // Runs the parent class's batch logic for this user inside one transaction, so all of its
    // writes commit together or, if it throws, none of them do.
    __db.beginTransaction();
    try {
      super.replaceInBatch(alerts, userId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from its pool before the transaction and released only in the finally
    // block after endTransaction, so it returns to the pool even when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is ignored; clearing an already empty table simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void updateEnabled(final int alertId, final boolean isEnabled) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnabled.acquire();
    // Bind indexes follow the SQL order; updateEnabled(42, true) binds 1 then 42, giving "UPDATE
    // alerts SET enabled = 1 WHERE alertId = 42", and an unknown id updates zero rows without
    // error.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isEnabled ? 1L : 0L);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, alertId);
    __db.beginTransaction();
    try {
      // Running the update inside a transaction means observers of `alerts` are notified once the
      // change commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEnabled.release(_stmt);
    }
  }

  @Override
  public void deleteAlert(final int alertId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlert.acquire();
    int _argIndex = 1;
    // alertId is the only parameter; deleting an id that does not exist changes no rows and raises
    // no error.
    _stmt.bindLong(_argIndex, alertId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAlert.release(_stmt);
    }
  }

  @Override
  public void deleteAlerts(final int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlerts.acquire();
    int _argIndex = 1;
    // Deletes by alertUserId, so every alert of that user goes at once, whatever car each one is
    // attached to.
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAlerts.release(_stmt);
    }
  }

  @Override
  public Flowable<Long> observeAlertCount(final int userId) {
    // COUNT(*) over one user's alerts; the query is bound once and the same statement is reused
    // for every re-query the Flowable performs.
    final String _sql = "SELECT COUNT(*) FROM alerts WHERE alertUserId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The false argument means each re-query does not run in a transaction; the table list means
    // any committed write to `alerts` triggers a fresh count.
    return RxRoom.createFlowable(__db, false, new String[]{"alerts"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // COUNT(*) returns exactly one row even when nothing matches (value 0); the 0L fallback
          // only covers a cursor that unexpectedly has no rows.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getLong(0);
          } else {
            _result = 0L;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released when the Callable is garbage collected, not when a subscriber
      // unsubscribes, because the query must remain usable for every re-emission.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<DbAlert>> observeById(final int alertId) {
    // LIMIT 1 makes every emission a list with zero or one alert; a missing id still emits an
    // empty list rather than nothing.
    final String _sql = "SELECT * FROM alerts WHERE alertId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, alertId);
    return RxRoom.createFlowable(__db, false, new String[]{"alerts"}, new Callable<List<DbAlert>>() {
      @Override
      public List<DbAlert> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so the SELECT * column order does
          // not matter; a missing column throws instead of reading the wrong data.
          final int _cursorIndexOfAlertId = CursorUtil.getColumnIndexOrThrow(_cursor, "alertId");
          final int _cursorIndexOfAlertUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "alertUserId");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfAlertType = CursorUtil.getColumnIndexOrThrow(_cursor, "alertType");
          final int _cursorIndexOfAlertName = CursorUtil.getColumnIndexOrThrow(_cursor, "alertName");
          final int _cursorIndexOfNextDateActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDateActivation");
          final int _cursorIndexOfNextDateActivation2 = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDateActivation2");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          // The list is sized from the cursor's row count, which is at most 1 here because of
          // LIMIT 1.
          final List<DbAlert> _result = new ArrayList<DbAlert>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbAlert _item;
            final int _tmpAlertId;
            _tmpAlertId = _cursor.getInt(_cursorIndexOfAlertId);
            final int _tmpAlertUserId;
            _tmpAlertUserId = _cursor.getInt(_cursorIndexOfAlertUserId);
            final Integer _tmpCarId;
            // isNull is checked first because getInt on a NULL column returns 0, which would turn
            // an unattached alert into one attached to car 0.
            if (_cursor.isNull(_cursorIndexOfCarId)) {
              _tmpCarId = null;
            } else {
              _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            }
            final String _tmpAlertType;
            // alertType is read without an isNull check, matching the write side, which also has
            // no null branch for it.
            _tmpAlertType = _cursor.getString(_cursorIndexOfAlertType);
            final String _tmpAlertName;
            if (_cursor.isNull(_cursorIndexOfAlertName)) {
              _tmpAlertName = null;
            } else {
              _tmpAlertName = _cursor.getString(_cursorIndexOfAlertName);
            }
            final Long _tmpNextDateActivation;
            if (_cursor.isNull(_cursorIndexOfNextDateActivation)) {
              _tmpNextDateActivation = null;
            } else {
              _tmpNextDateActivation = _cursor.getLong(_cursorIndexOfNextDateActivation);
            }
            final Date _tmpNextDateActivation_1;
            // The stored long is turned back into a Date by the converter that produced it on
            // write; a NULL column passes null to that converter.
            _tmpNextDateActivation_1 = __globalConverters.timestampToDate(_tmpNextDateActivation);
            final Long _tmpNextDateActivation2;
            if (_cursor.isNull(_cursorIndexOfNextDateActivation2)) {
              _tmpNextDateActivation2 = null;
            } else {
              _tmpNextDateActivation2 = _cursor.getLong(_cursorIndexOfNextDateActivation2);
            }
            final Date _tmpNextDateActivation2_1;
            _tmpNextDateActivation2_1 = __globalConverters.timestampToDate(_tmpNextDateActivation2);
            final String _tmpPeriod;
            if (_cursor.isNull(_cursorIndexOfPeriod)) {
              _tmpPeriod = null;
            } else {
              _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
            }
            final Boolean _tmpEnabled;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            }
            // Restores the three-state flag: NULL gives null, 0 gives false, and any other stored
            // value, such as 1, gives true.
            _tmpEnabled = _tmp == null ? null : _tmp != 0;
            // Constructor arguments follow the DbAlert column order, the same order the insertion
            // adapter binds.
            _item = new DbAlert(_tmpAlertId,_tmpAlertUserId,_tmpCarId,_tmpAlertType,_tmpAlertName,_tmpNextDateActivation_1,_tmpNextDateActivation2_1,_tmpPeriod,_tmpEnabled);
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
  public Flowable<List<DbAlertWithCar>> observeEnabledAlertOfTypeForCar(final String alertType,
      final boolean alertEnable) {
    // The inner join drops alerts whose carId is NULL or matches no car; rows are then filtered by
    // alert type and enabled flag and grouped per car id. Within one group every cars.id is equal,
    // so the HAVING test keeps each group, and LIMIT 1 leaves at most one row.
    final String _sql = "SELECT * FROM alerts INNER JOIN cars ON alerts.carId = cars.id WHERE alerts.alertType = ? AND enabled = ? GROUP BY cars.id HAVING cars.id = MIN(cars.id) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // alertType is bound as a plain string here, unlike observeByType, which converts an enum
    // first; alertEnable is bound as 1 or 0.
    _statement.bindString(_argIndex, alertType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, alertEnable ? 1L : 0L);
    // Both joined tables are watched, so editing either an alert or a car re-runs the query.
    return RxRoom.createFlowable(__db, false, new String[]{"alerts","cars"}, new Callable<List<DbAlertWithCar>>() {
      @Override
      public List<DbAlertWithCar> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAlertId = CursorUtil.getColumnIndexOrThrow(_cursor, "alertId");
          final int _cursorIndexOfAlertUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "alertUserId");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfAlertType = CursorUtil.getColumnIndexOrThrow(_cursor, "alertType");
          final int _cursorIndexOfAlertName = CursorUtil.getColumnIndexOrThrow(_cursor, "alertName");
          final int _cursorIndexOfNextDateActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDateActivation");
          final int _cursorIndexOfNextDateActivation2 = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDateActivation2");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          // The car's own key is the "id" column and its owner is "userId"; the alert side uses
          // "carId" and "alertUserId", so each name resolves to a single column of the join.
          final int _cursorIndexOfCarId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCarUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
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
          // Sized from the row count, which LIMIT 1 keeps at zero or one.
          final List<DbAlertWithCar> _result = new ArrayList<DbAlertWithCar>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbAlertWithCar _item;
            // The alert half of the joined row is rebuilt exactly as in the single-table queries:
            // null checks first, then converters for dates and the enabled flag.
            final DbAlert _tmpAlert;
            final int _tmpAlertId;
            _tmpAlertId = _cursor.getInt(_cursorIndexOfAlertId);
            final int _tmpAlertUserId;
            _tmpAlertUserId = _cursor.getInt(_cursorIndexOfAlertUserId);
            final Integer _tmpCarId;
            if (_cursor.isNull(_cursorIndexOfCarId)) {
              _tmpCarId = null;
            } else {
              _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            }
            final String _tmpAlertType;
            _tmpAlertType = _cursor.getString(_cursorIndexOfAlertType);
            final String _tmpAlertName;
            if (_cursor.isNull(_cursorIndexOfAlertName)) {
              _tmpAlertName = null;
            } else {
              _tmpAlertName = _cursor.getString(_cursorIndexOfAlertName);
            }
            final Long _tmpNextDateActivation;
            if (_cursor.isNull(_cursorIndexOfNextDateActivation)) {
              _tmpNextDateActivation = null;
            } else {
              _tmpNextDateActivation = _cursor.getLong(_cursorIndexOfNextDateActivation);
            }
            final Date _tmpNextDateActivation_1;
            _tmpNextDateActivation_1 = __globalConverters.timestampToDate(_tmpNextDateActivation);
            final Long _tmpNextDateActivation2;
            if (_cursor.isNull(_cursorIndexOfNextDateActivation2)) {
              _tmpNextDateActivation2 = null;
            } else {
              _tmpNextDateActivation2 = _cursor.getLong(_cursorIndexOfNextDateActivation2);
            }
            final Date _tmpNextDateActivation2_1;
            _tmpNextDateActivation2_1 = __globalConverters.timestampToDate(_tmpNextDateActivation2);
            final String _tmpPeriod;
            if (_cursor.isNull(_cursorIndexOfPeriod)) {
              _tmpPeriod = null;
            } else {
              _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
            }
            final Boolean _tmpEnabled;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            }
            _tmpEnabled = _tmp == null ? null : _tmp != 0;
            _tmpAlert = new DbAlert(_tmpAlertId,_tmpAlertUserId,_tmpCarId,_tmpAlertType,_tmpAlertName,_tmpNextDateActivation_1,_tmpNextDateActivation2_1,_tmpPeriod,_tmpEnabled);
            // The car half comes from the same cursor row; its id is read as a non-null int
            // because the inner join guarantees a matching car.
            final DbCar _tmpCar;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfCarId_1);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfCarUserId);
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
            // equipments is stored as one string; the converter decodes it into a list of string
            // pairs, and a NULL column hands null to that converter.
            final List<Pair<String, String>> _tmpEquipments;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEquipments)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEquipments);
            }
            _tmpEquipments = __globalConverters.stringToPairList(_tmp_1);
            final Integer _tmpTacho;
            if (_cursor.isNull(_cursorIndexOfTacho)) {
              _tmpTacho = null;
            } else {
              _tmpTacho = _cursor.getInt(_cursorIndexOfTacho);
            }
            final Long _tmpTachoUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfTachoUpdatedAt)) {
              _tmpTachoUpdatedAt = null;
            } else {
              _tmpTachoUpdatedAt = _cursor.getLong(_cursorIndexOfTachoUpdatedAt);
            }
            // The tacho update time, manufacture date and registration date all go through the
            // same timestamp-to-Date converter as the alert dates.
            final Date _tmpTachoUpdatedAt_1;
            _tmpTachoUpdatedAt_1 = __globalConverters.timestampToDate(_tmpTachoUpdatedAt);
            final String _tmpRegistrationPlate;
            if (_cursor.isNull(_cursorIndexOfRegistrationPlate)) {
              _tmpRegistrationPlate = null;
            } else {
              _tmpRegistrationPlate = _cursor.getString(_cursorIndexOfRegistrationPlate);
            }
            final Long _tmpManufacturedAt;
            if (_cursor.isNull(_cursorIndexOfManufacturedAt)) {
              _tmpManufacturedAt = null;
            } else {
              _tmpManufacturedAt = _cursor.getLong(_cursorIndexOfManufacturedAt);
            }
            final Date _tmpManufacturedAt_1;
            _tmpManufacturedAt_1 = __globalConverters.timestampToDate(_tmpManufacturedAt);
            final Long _tmpRegisteredAt;
            if (_cursor.isNull(_cursorIndexOfRegisteredAt)) {
              _tmpRegisteredAt = null;
            } else {
              _tmpRegisteredAt = _cursor.getLong(_cursorIndexOfRegisteredAt);
            }
            final Date _tmpRegisteredAt_1;
            _tmpRegisteredAt_1 = __globalConverters.timestampToDate(_tmpRegisteredAt);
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
            // vinAttributes and insurance are each stored as a single string and decoded into a
            // List<String> by the same converter.
            final List<String> _tmpVinAttributes;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfVinAttributes)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfVinAttributes);
            }
            _tmpVinAttributes = __globalConverters.stringToStringList(_tmp_2);
            final List<String> _tmpInsurance;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfInsurance)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfInsurance);
            }
            _tmpInsurance = __globalConverters.stringToStringList(_tmp_3);
            final String _tmpIvaId;
            if (_cursor.isNull(_cursorIndexOfIvaId)) {
              _tmpIvaId = null;
            } else {
              _tmpIvaId = _cursor.getString(_cursorIndexOfIvaId);
            }
            // price and tankSize are read as floats; isNull keeps a missing value null instead of
            // 0.0.
            final Float _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
            }
            // hasHomeService and calculateConsumption use the same three-state mapping as enabled:
            // NULL to null, 0 to false, any other value to true.
            final Boolean _tmpHasHomeService;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfHasHomeService)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfHasHomeService);
            }
            _tmpHasHomeService = _tmp_4 == null ? null : _tmp_4 != 0;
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
            final Boolean _tmpCalculateConsumption;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCalculateConsumption)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCalculateConsumption);
            }
            _tmpCalculateConsumption = _tmp_5 == null ? null : _tmp_5 != 0;
            // The 23 arguments follow the DbCar constructor order; misplacing one would silently
            // swap fields of the same type, such as the two plate strings.
            _tmpCar = new DbCar(_tmpId,_tmpUserId,_tmpVehicleRegistrationPlate,_tmpName,_tmpEquipments,_tmpTacho,_tmpTachoUpdatedAt_1,_tmpRegistrationPlate,_tmpManufacturedAt_1,_tmpRegisteredAt_1,_tmpCarManufacturerId,_tmpCarModelId,_tmpCarKindId,_tmpActive,_tmpCarType,_tmpVinAttributes,_tmpInsurance,_tmpIvaId,_tmpPrice,_tmpHasHomeService,_tmpValuationState,_tmpTankSize,_tmpCalculateConsumption);
            // Pairs the alert with its car so subscribers get both from a single query.
            _item = new DbAlertWithCar(_tmpAlert,_tmpCar);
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
  public Flowable<List<DbAlert>> observeNotAttachedAlerts() {
    // IS NULL is required because "carId = NULL" is never true in SQL; results come in ascending
    // alertId order, and the query takes no arguments.
    final String _sql = "SELECT * FROM alerts WHERE carId IS NULL ORDER BY alertId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only `alerts` is watched, so attaching an alert to a car (setting carId) re-emits the list
    // without that alert.
    return RxRoom.createFlowable(__db, false, new String[]{"alerts"}, new Callable<List<DbAlert>>() {
      @Override
      public List<DbAlert> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAlertId = CursorUtil.getColumnIndexOrThrow(_cursor, "alertId");
          final int _cursorIndexOfAlertUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "alertUserId");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfAlertType = CursorUtil.getColumnIndexOrThrow(_cursor, "alertType");
          final int _cursorIndexOfAlertName = CursorUtil.getColumnIndexOrThrow(_cursor, "alertName");
          final int _cursorIndexOfNextDateActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDateActivation");
          final int _cursorIndexOfNextDateActivation2 = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDateActivation2");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final List<DbAlert> _result = new ArrayList<DbAlert>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbAlert _item;
            final int _tmpAlertId;
            _tmpAlertId = _cursor.getInt(_cursorIndexOfAlertId);
            final int _tmpAlertUserId;
            _tmpAlertUserId = _cursor.getInt(_cursorIndexOfAlertUserId);
            final Integer _tmpCarId;
            if (_cursor.isNull(_cursorIndexOfCarId)) {
              _tmpCarId = null;
            } else {
              _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            }
            final String _tmpAlertType;
            _tmpAlertType = _cursor.getString(_cursorIndexOfAlertType);
            final String _tmpAlertName;
            if (_cursor.isNull(_cursorIndexOfAlertName)) {
              _tmpAlertName = null;
            } else {
              _tmpAlertName = _cursor.getString(_cursorIndexOfAlertName);
            }
            final Long _tmpNextDateActivation;
            if (_cursor.isNull(_cursorIndexOfNextDateActivation)) {
              _tmpNextDateActivation = null;
            } else {
              _tmpNextDateActivation = _cursor.getLong(_cursorIndexOfNextDateActivation);
            }
            final Date _tmpNextDateActivation_1;
            _tmpNextDateActivation_1 = __globalConverters.timestampToDate(_tmpNextDateActivation);
            final Long _tmpNextDateActivation2;
            if (_cursor.isNull(_cursorIndexOfNextDateActivation2)) {
              _tmpNextDateActivation2 = null;
            } else {
              _tmpNextDateActivation2 = _cursor.getLong(_cursorIndexOfNextDateActivation2);
            }
            final Date _tmpNextDateActivation2_1;
            _tmpNextDateActivation2_1 = __globalConverters.timestampToDate(_tmpNextDateActivation2);
            final String _tmpPeriod;
            if (_cursor.isNull(_cursorIndexOfPeriod)) {
              _tmpPeriod = null;
            } else {
              _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
            }
            final Boolean _tmpEnabled;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            }
            _tmpEnabled = _tmp == null ? null : _tmp != 0;
            _item = new DbAlert(_tmpAlertId,_tmpAlertUserId,_tmpCarId,_tmpAlertType,_tmpAlertName,_tmpNextDateActivation_1,_tmpNextDateActivation2_1,_tmpPeriod,_tmpEnabled);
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
  public Flowable<Long> observeEnabledAlerts(final int userId, final boolean alertEnable) {
    // Counts one user's alerts with the given flag; alertEnable false binds 0, which matches rows
    // stored as 0 but not rows whose enabled is NULL, since NULL = 0 is not true.
    final String _sql = "SELECT COUNT(*) FROM alerts WHERE alertUserId = ? AND enabled = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, alertEnable ? 1L : 0L);
    // Re-counts on every committed change to `alerts`, including changes made by updateEnabled.
    return RxRoom.createFlowable(__db, false, new String[]{"alerts"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // A COUNT query always yields one row, so the 0L branch is only a fallback.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getLong(0);
          } else {
            _result = 0L;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases this count query only after the Callable is garbage collected, keeping it valid
      // for every re-query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<DbAlert>> observeByType(final AlertsHelper.AlertType alertType, final Integer carId) {
    // A null carId is bound as SQL NULL, and because "carId = NULL" is never true in SQL, such a
    // call emits only empty lists; unattached alerts are read through observeNotAttachedAlerts.
    final String _sql = "SELECT * FROM alerts WHERE carId = ? AND alertType = ? ORDER BY alertId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (carId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, carId);
    }
    _argIndex = 2;
    // The enum is turned into its stored string by EnumConverters; if the converter returns null,
    // NULL is bound and no row can match.
    final String _tmp = __enumConverters.fromAlertType(alertType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Watches only `alerts`, so changes to cars do not trigger a re-query here.
    return RxRoom.createFlowable(__db, false, new String[]{"alerts"}, new Callable<List<DbAlert>>() {
      @Override
      public List<DbAlert> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAlertId = CursorUtil.getColumnIndexOrThrow(_cursor, "alertId");
          final int _cursorIndexOfAlertUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "alertUserId");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfAlertType = CursorUtil.getColumnIndexOrThrow(_cursor, "alertType");
          final int _cursorIndexOfAlertName = CursorUtil.getColumnIndexOrThrow(_cursor, "alertName");
          final int _cursorIndexOfNextDateActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDateActivation");
          final int _cursorIndexOfNextDateActivation2 = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDateActivation2");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          // Each emission builds a new list in ascending alertId order, as the SQL's ORDER BY
          // sets.
          final List<DbAlert> _result = new ArrayList<DbAlert>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbAlert _item;
            final int _tmpAlertId;
            _tmpAlertId = _cursor.getInt(_cursorIndexOfAlertId);
            final int _tmpAlertUserId;
            _tmpAlertUserId = _cursor.getInt(_cursorIndexOfAlertUserId);
            final Integer _tmpCarId;
            if (_cursor.isNull(_cursorIndexOfCarId)) {
              _tmpCarId = null;
            } else {
              _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            }
            final String _tmpAlertType;
            _tmpAlertType = _cursor.getString(_cursorIndexOfAlertType);
            final String _tmpAlertName;
            if (_cursor.isNull(_cursorIndexOfAlertName)) {
              _tmpAlertName = null;
            } else {
              _tmpAlertName = _cursor.getString(_cursorIndexOfAlertName);
            }
            final Long _tmpNextDateActivation;
            if (_cursor.isNull(_cursorIndexOfNextDateActivation)) {
              _tmpNextDateActivation = null;
            } else {
              _tmpNextDateActivation = _cursor.getLong(_cursorIndexOfNextDateActivation);
            }
            final Date _tmpNextDateActivation_1;
            _tmpNextDateActivation_1 = __globalConverters.timestampToDate(_tmpNextDateActivation);
            final Long _tmpNextDateActivation2;
            if (_cursor.isNull(_cursorIndexOfNextDateActivation2)) {
              _tmpNextDateActivation2 = null;
            } else {
              _tmpNextDateActivation2 = _cursor.getLong(_cursorIndexOfNextDateActivation2);
            }
            final Date _tmpNextDateActivation2_1;
            _tmpNextDateActivation2_1 = __globalConverters.timestampToDate(_tmpNextDateActivation2);
            final String _tmpPeriod;
            if (_cursor.isNull(_cursorIndexOfPeriod)) {
              _tmpPeriod = null;
            } else {
              _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
            }
            final Boolean _tmpEnabled;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
            }
            // Same three-state restore as the other queries; the temporary is named _tmp_1 only
            // because _tmp already holds the converted alert type.
            _tmpEnabled = _tmp_1 == null ? null : _tmp_1 != 0;
            _item = new DbAlert(_tmpAlertId,_tmpAlertUserId,_tmpCarId,_tmpAlertType,_tmpAlertName,_tmpNextDateActivation_1,_tmpNextDateActivation2_1,_tmpPeriod,_tmpEnabled);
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
  public Flowable<List<DbAlert>> observeByCarId(final int carId) {
    // Returns every alert for one car in ascending alertId order; because carId is a primitive int
    // here, this method never binds NULL.
    final String _sql = "SELECT * FROM alerts WHERE carId = ? ORDER BY alertId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, carId);
    // Re-queries on any committed write to `alerts`, so adding or deleting one of this car's
    // alerts emits a fresh list.
    return RxRoom.createFlowable(__db, false, new String[]{"alerts"}, new Callable<List<DbAlert>>() {
      @Override
      public List<DbAlert> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAlertId = CursorUtil.getColumnIndexOrThrow(_cursor, "alertId");
          final int _cursorIndexOfAlertUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "alertUserId");
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfAlertType = CursorUtil.getColumnIndexOrThrow(_cursor, "alertType");
          final int _cursorIndexOfAlertName = CursorUtil.getColumnIndexOrThrow(_cursor, "alertName");
          final int _cursorIndexOfNextDateActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDateActivation");
          final int _cursorIndexOfNextDateActivation2 = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDateActivation2");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          // An empty list is emitted when the car has no alerts, so subscribers always receive a
          // value.
          final List<DbAlert> _result = new ArrayList<DbAlert>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbAlert _item;
            final int _tmpAlertId;
            _tmpAlertId = _cursor.getInt(_cursorIndexOfAlertId);
            final int _tmpAlertUserId;
            _tmpAlertUserId = _cursor.getInt(_cursorIndexOfAlertUserId);
            final Integer _tmpCarId;
            if (_cursor.isNull(_cursorIndexOfCarId)) {
              _tmpCarId = null;
            } else {
              _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            }
            final String _tmpAlertType;
            _tmpAlertType = _cursor.getString(_cursorIndexOfAlertType);
            final String _tmpAlertName;
            if (_cursor.isNull(_cursorIndexOfAlertName)) {
              _tmpAlertName = null;
            } else {
              _tmpAlertName = _cursor.getString(_cursorIndexOfAlertName);
            }
            final Long _tmpNextDateActivation;
            if (_cursor.isNull(_cursorIndexOfNextDateActivation)) {
              _tmpNextDateActivation = null;
            } else {
              _tmpNextDateActivation = _cursor.getLong(_cursorIndexOfNextDateActivation);
            }
            final Date _tmpNextDateActivation_1;
            _tmpNextDateActivation_1 = __globalConverters.timestampToDate(_tmpNextDateActivation);
            final Long _tmpNextDateActivation2;
            if (_cursor.isNull(_cursorIndexOfNextDateActivation2)) {
              _tmpNextDateActivation2 = null;
            } else {
              _tmpNextDateActivation2 = _cursor.getLong(_cursorIndexOfNextDateActivation2);
            }
            final Date _tmpNextDateActivation2_1;
            _tmpNextDateActivation2_1 = __globalConverters.timestampToDate(_tmpNextDateActivation2);
            final String _tmpPeriod;
            if (_cursor.isNull(_cursorIndexOfPeriod)) {
              _tmpPeriod = null;
            } else {
              _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
            }
            final Boolean _tmpEnabled;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            }
            // Same three-state enabled mapping as the other readers: NULL gives null, 0 gives
            // false, any other value gives true.
            _tmpEnabled = _tmp == null ? null : _tmp != 0;
            _item = new DbAlert(_tmpAlertId,_tmpAlertUserId,_tmpCarId,_tmpAlertType,_tmpAlertName,_tmpNextDateActivation_1,_tmpNextDateActivation2_1,_tmpPeriod,_tmpEnabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As with the other observers, the bound query stays in use for every re-emission and is
      // released only at garbage collection.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
