/*
 * Persists per-car cost statistics in the cost_stats table and streams them back as RxJava
 * Flowables through Room. insert writes one DbCarCostStats row and replaces any row with the same
 * key, while clear empties the table; each runs in its own transaction. observeCostStats binds a
 * car id and a cost type into a filtered query and re-emits the full matching list whenever Room
 * sees cost_stats change. The seven numeric columns travel as nullable Floats: they are bound as
 * doubles on write and read back as floats, and null is kept as SQL NULL in both directions.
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

import cz.elleza.model.db.entities.DbCarCostStats;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RoomCarCostDao_Impl implements RoomCarCostDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbCarCostStats> __insertionAdapterOfDbCarCostStats;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public RoomCarCostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbCarCostStats = new EntityInsertionAdapter<DbCarCostStats>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders, in the same order as the bind calls below. A row that clashes with an
        // existing key is replaced wholesale by the new one.
        return "INSERT OR REPLACE INTO `cost_stats` (`carId`,`costType`,`currency`,`balanceIncome`,`balanceExpense`,`averagePerDay`,`averagePerMonth`,`averagePerYear`,`consumptionFuel`,`consumptionMoney`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbCarCostStats value) {
        // carId is bound as a long. The two strings use bindString, which rejects null, so
        // costType and currency must be set before insert.
        stmt.bindLong(1, value.getCarId());
        stmt.bindString(2, value.getCostType());
        stmt.bindString(3, value.getCurrency());
        // Each nullable numeric getter is checked and stored as NULL when absent. Otherwise the
        // Float widens to double: 12.5f binds as exactly 12.5, but 0.1f binds as
        // 0.10000000149011612.
        if (value.getBalanceIncome() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getBalanceIncome());
        }
        if (value.getBalanceExpense() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getBalanceExpense());
        }
        if (value.getAveragePerDay() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getAveragePerDay());
        }
        if (value.getAveragePerMonth() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getAveragePerMonth());
        }
        if (value.getAveragePerYear() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getAveragePerYear());
        }
        if (value.getConsumptionFuel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getConsumptionFuel());
        }
        if (value.getConsumptionMoney() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getConsumptionMoney());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cost_stats";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DbCarCostStats costStats) {
    // Fails fast if the thread is inside a suspending transaction, where a blocking transaction
    // may not start.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbCarCostStats.insert(costStats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the try, so the finally block always returns it to the
    // pool. That happens only after the transaction has ended, whether the delete succeeded or
    // threw.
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
  public Flowable<List<DbCarCostStats>> observeCostStats(final int carId, final String costType) {
    final String _sql = "SELECT * FROM cost_stats WHERE carId = ? AND costType = ?";
    // Two 1-based placeholders: carId goes at index 1 and costType at index 2, and both are bound
    // once, before the Flowable exists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, carId);
    _argIndex = 2;
    // A null costType binds NULL. Because costType = NULL is never true in SQL, the query then
    // matches no rows and each emission is an empty list.
    if (costType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, costType);
    }
    // Only cost_stats is watched. Each change reruns call with the same already-bound statement
    // and rereads every matching row, not just the changed ones.
    return RxRoom.createFlowable(__db, false, new String[]{"cost_stats"}, new Callable<List<DbCarCostStats>>() {
      @Override
      public List<DbCarCostStats> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so the column order of SELECT *
          // does not matter, but a missing column throws.
          final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
          final int _cursorIndexOfCostType = CursorUtil.getColumnIndexOrThrow(_cursor, "costType");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfBalanceIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceIncome");
          final int _cursorIndexOfBalanceExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceExpense");
          final int _cursorIndexOfAveragePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "averagePerDay");
          final int _cursorIndexOfAveragePerMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "averagePerMonth");
          final int _cursorIndexOfAveragePerYear = CursorUtil.getColumnIndexOrThrow(_cursor, "averagePerYear");
          final int _cursorIndexOfConsumptionFuel = CursorUtil.getColumnIndexOrThrow(_cursor, "consumptionFuel");
          final int _cursorIndexOfConsumptionMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "consumptionMoney");
          // Presized to the row count, so no matching rows gives an empty list rather than null.
          final List<DbCarCostStats> _result = new ArrayList<DbCarCostStats>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DbCarCostStats _item;
            final int _tmpCarId;
            // carId is read as a plain int with no null check, matching the non-null int the
            // entity constructor takes.
            _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
            final String _tmpCostType;
            if (_cursor.isNull(_cursorIndexOfCostType)) {
              _tmpCostType = null;
            } else {
              _tmpCostType = _cursor.getString(_cursorIndexOfCostType);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final Float _tmpBalanceIncome;
            if (_cursor.isNull(_cursorIndexOfBalanceIncome)) {
              _tmpBalanceIncome = null;
            } else {
              // A stored REAL is a double and is narrowed to float here, so a stored
              // 0.10000000149011612 reads back as 0.1f and a stored 0.1 also becomes 0.1f.
              _tmpBalanceIncome = _cursor.getFloat(_cursorIndexOfBalanceIncome);
            }
            final Float _tmpBalanceExpense;
            if (_cursor.isNull(_cursorIndexOfBalanceExpense)) {
              _tmpBalanceExpense = null;
            } else {
              _tmpBalanceExpense = _cursor.getFloat(_cursorIndexOfBalanceExpense);
            }
            final Float _tmpAveragePerDay;
            if (_cursor.isNull(_cursorIndexOfAveragePerDay)) {
              _tmpAveragePerDay = null;
            } else {
              _tmpAveragePerDay = _cursor.getFloat(_cursorIndexOfAveragePerDay);
            }
            final Float _tmpAveragePerMonth;
            if (_cursor.isNull(_cursorIndexOfAveragePerMonth)) {
              _tmpAveragePerMonth = null;
            } else {
              _tmpAveragePerMonth = _cursor.getFloat(_cursorIndexOfAveragePerMonth);
            }
            final Float _tmpAveragePerYear;
            if (_cursor.isNull(_cursorIndexOfAveragePerYear)) {
              _tmpAveragePerYear = null;
            } else {
              _tmpAveragePerYear = _cursor.getFloat(_cursorIndexOfAveragePerYear);
            }
            final Float _tmpConsumptionFuel;
            if (_cursor.isNull(_cursorIndexOfConsumptionFuel)) {
              _tmpConsumptionFuel = null;
            } else {
              _tmpConsumptionFuel = _cursor.getFloat(_cursorIndexOfConsumptionFuel);
            }
            final Float _tmpConsumptionMoney;
            if (_cursor.isNull(_cursorIndexOfConsumptionMoney)) {
              _tmpConsumptionMoney = null;
            } else {
              _tmpConsumptionMoney = _cursor.getFloat(_cursorIndexOfConsumptionMoney);
            }
            // Arguments are passed by position, in the order of the DbCarCostStats constructor.
            // Swapping two Float columns would still compile but would mix up their values.
            _item = new DbCarCostStats(_tmpCarId,_tmpCostType,_tmpCurrency,_tmpBalanceIncome,_tmpBalanceExpense,_tmpAveragePerDay,_tmpAveragePerMonth,_tmpAveragePerYear,_tmpConsumptionFuel,_tmpConsumptionMoney);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the shared query to Room's pool only when the Callable is garbage-collected, not
      // when a subscriber cancels.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty because every column maps to an int, a String or a Float, which need no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
