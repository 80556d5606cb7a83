/*
 * Room data access for the tech_support table: it writes one row with INSERT OR REPLACE, deletes
 * all rows with a shared statement and watches one manufacturer's rows as a Flowable. Each write
 * runs in its own transaction that commits only after setTransactionSuccessful, so a failure
 * leaves the table unchanged. The read maps columns by name into DbTechSupport. Binding and
 * reading use the same fixed order for the fifteen text columns.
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

import cz.elleza.model.db.entities.DbTechSupport;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomTechSupportDao_Impl extends RoomTechSupportDao {
  private final RoomDatabase __db;

  // OR REPLACE makes a row that clashes with an existing key replace that row rather than fail the
  // insert.
  private final EntityInsertionAdapter<DbTechSupport> __insertionAdapterOfDbTechSupport;

  // Reused across deleteAll calls: acquire hands out the compiled statement and release must give
  // it back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RoomTechSupportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbTechSupport = new EntityInsertionAdapter<DbTechSupport>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tech_support` (`manufacturerId`,`kindId`,`modelName`,`supplier`,`address`,`street`,`city`,`zip`,`mail`,`web`,`phone1`,`phone2`,`fax`,`workHours`,`contact`,`manufacturer`,`country`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbTechSupport value) {
        // Placeholders count from 1: the two ids fill 1 and 2, and the texts follow from 3.
        stmt.bindLong(1, value.getManufacturerId());
        stmt.bindLong(2, value.getKindId());
        final String[] _texts = new String[] {value.getModelName(), value.getSupplier(), value.getAddress(),
            value.getStreet(), value.getCity(), value.getZip(), value.getMail(), value.getWeb(),
            value.getPhone1(), value.getPhone2(), value.getFax(), value.getWorkHours(),
            value.getContact(), value.getManufacturer(), value.getCountry()};
        // Text i goes to placeholder i + 3, in the order of the column list: i = 0 binds modelName
        // at 3, and i = 14 binds country at 17. A null text is bound as SQL NULL.
        for (int _i = 0; _i < _texts.length; _i++) {
          if (_texts[_i] == null) {
            stmt.bindNull(_i + 3);
          } else {
            stmt.bindString(_i + 3, _texts[_i]);
          }
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tech_support";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DbTechSupport item) {
    __db.assertNotSuspendingTransaction();
    // Without setTransactionSuccessful, endTransaction rolls the insert back, so an exception from
    // the adapter leaves the table as it was.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbTechSupport.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally even when the
    // delete throws, so later calls can reuse it.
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
  public Flowable<List<DbTechSupport>> observeTechSupport(final int manufacturerId, final int kindId) {
    // Rows with kindId 0 match every kind: for manufacturer 5 and kind 3, rows (5,0) and (5,3) are
    // returned, but (5,2) and (4,3) are not.
    final String _sql = "SELECT * FROM tech_support WHERE tech_support.manufacturerId = ? AND (tech_support.kindId = 0 OR tech_support.kindId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, manufacturerId);
    _statement.bindLong(2, kindId);
    // The Flowable runs the callable again whenever tech_support changes and emits the whole
    // current list each time; false runs the read outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"tech_support"}, new Callable<List<DbTechSupport>>() {
      @Override
      public List<DbTechSupport> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name, so the column order of SELECT * does not matter; a
          // missing column throws.
          final String[] _columns = new String[] {"modelName", "supplier", "address", "street", "city",
              "zip", "mail", "web", "phone1", "phone2", "fax", "workHours", "contact", "manufacturer", "country"};
          final int _cursorIndexOfManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturerId");
          final int _cursorIndexOfKindId = CursorUtil.getColumnIndexOrThrow(_cursor, "kindId");
          final int[] _cursorIndexOfTexts = new int[_columns.length];
          for (int _i = 0; _i < _columns.length; _i++) {
            _cursorIndexOfTexts[_i] = CursorUtil.getColumnIndexOrThrow(_cursor, _columns[_i]);
          }
          final List<DbTechSupport> _result = new ArrayList<DbTechSupport>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String[] _tmp = new String[_columns.length];
            for (int _i = 0; _i < _columns.length; _i++) {
              // A null column stays null, which is the same null that insert binds for a missing
              // text.
              _tmp[_i] = _cursor.isNull(_cursorIndexOfTexts[_i]) ? null : _cursor.getString(_cursorIndexOfTexts[_i]);
            }
            // The texts are passed in _columns order after the two ids.
            final DbTechSupport _item = new DbTechSupport(_cursor.getInt(_cursorIndexOfManufacturerId),
                _cursor.getInt(_cursorIndexOfKindId), _tmp[0], _tmp[1], _tmp[2], _tmp[3], _tmp[4], _tmp[5],
                _tmp[6], _tmp[7], _tmp[8], _tmp[9], _tmp[10], _tmp[11], _tmp[12], _tmp[13], _tmp[14]);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is released only when the callable is finalized, because the callable runs
      // again on every table change.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void replaceAll(final List<DbTechSupport> items) {
    // super.replaceAll runs inside one transaction, so its steps either all commit or, if it
    // throws, none of them do.
    __db.beginTransaction();
    try {
      super.replaceAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty: this data access needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
