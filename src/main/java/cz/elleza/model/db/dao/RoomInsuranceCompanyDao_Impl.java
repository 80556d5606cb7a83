/*
 * Holds insurance company records in the insurance_company table: an integer id and seven optional
 * text fields, read and written through Room. Single inserts replace any conflicting row,
 * deleteAll clears the table, and replaceAll runs the inherited replaceAll inside one transaction,
 * so the whole replacement commits or none of it does. observeInsuranceCompanies returns a
 * Flowable that re-reads the full table after each change to insurance_company. Every text field
 * is written as NULL when absent and read back as null.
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

import cz.elleza.model.db.entities.DbInsuranceCompany;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomInsuranceCompanyDao_Impl extends RoomInsuranceCompanyDao {
  private final RoomDatabase __db;

  // Reused for every insert; createQuery supplies the SQL once and bind fills it for each company.
  private final EntityInsertionAdapter<DbInsuranceCompany> __insertionAdapterOfDbInsuranceCompany;

  // Holds one compiled DELETE that deleteAll borrows and returns on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RoomInsuranceCompanyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbInsuranceCompany = new EntityInsertionAdapter<DbInsuranceCompany>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders numbered 1 to 8 in this column order, which bind must follow. OR
        // REPLACE overwrites a row that conflicts on a key instead of failing.
        return "INSERT OR REPLACE INTO `insurance_company` (`id`,`name`,`helpcall`,`assistance`,`infolink`,`email`,`web`,`logo`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbInsuranceCompany value) {
        // The id has no null branch and is always bound as a long.
        stmt.bindLong(1, value.getId());
        // Each text field from here on follows the same pattern: null becomes SQL NULL, and any
        // other value is bound as a string at its own index.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getHelpcall() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHelpcall());
        }
        if (value.getAssistance() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAssistance());
        }
        if (value.getInfolink() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInfolink());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getWeb() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWeb());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLogo());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM insurance_company";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DbInsuranceCompany carInsuranceCompany) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful runs only if the insert returns; otherwise endTransaction in
      // finally rolls the transaction back.
      __insertionAdapterOfDbInsuranceCompany.insert(carInsuranceCompany);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in finally after the transaction ends, so it is freed even
    // when the delete throws.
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
  public Flowable<List<DbInsuranceCompany>> observeInsuranceCompanies() {
    // The query has no arguments, so it is acquired with a count of zero and reused on every run
    // of the Flowable.
    final String _sql = "SELECT * FROM insurance_company";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Changes to insurance_company, including ones made by insert, deleteAll or replaceAll here,
    // re-run the callable and emit the new full list. For example, after replaceAll with two
    // companies commits, subscribers receive a two-element list.
    return RxRoom.createFlowable(__db, false, new String[]{"insurance_company"}, new Callable<List<DbInsuranceCompany>>() {
      @Override
      public List<DbInsuranceCompany> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once before the loop; a missing column throws here
          // before any row is mapped.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfHelpcall = CursorUtil.getColumnIndexOrThrow(_cursor, "helpcall");
          final int _cursorIndexOfAssistance = CursorUtil.getColumnIndexOrThrow(_cursor, "assistance");
          final int _cursorIndexOfInfolink = CursorUtil.getColumnIndexOrThrow(_cursor, "infolink");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "web");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          // Sized to the row count; an empty table yields an empty list rather than null.
          final List<DbInsuranceCompany> _result = new ArrayList<DbInsuranceCompany>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbInsuranceCompany _item;
            final int _tmpId;
            // Read with getInt and no isNull check, matching the insert, which always binds an id.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            // The isNull test keeps a stored NULL as a Java null, so text fields that were written
            // as NULL come back unchanged.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpHelpcall;
            if (_cursor.isNull(_cursorIndexOfHelpcall)) {
              _tmpHelpcall = null;
            } else {
              _tmpHelpcall = _cursor.getString(_cursorIndexOfHelpcall);
            }
            final String _tmpAssistance;
            if (_cursor.isNull(_cursorIndexOfAssistance)) {
              _tmpAssistance = null;
            } else {
              _tmpAssistance = _cursor.getString(_cursorIndexOfAssistance);
            }
            final String _tmpInfolink;
            if (_cursor.isNull(_cursorIndexOfInfolink)) {
              _tmpInfolink = null;
            } else {
              _tmpInfolink = _cursor.getString(_cursorIndexOfInfolink);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpWeb;
            if (_cursor.isNull(_cursorIndexOfWeb)) {
              _tmpWeb = null;
            } else {
              _tmpWeb = _cursor.getString(_cursorIndexOfWeb);
            }
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            // The arguments follow the insert's column order, so each value returns to the field
            // it was written from.
            _item = new DbInsuranceCompany(_tmpId,_tmpName,_tmpHelpcall,_tmpAssistance,_tmpInfolink,_tmpEmail,_tmpWeb,_tmpLogo);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if building an item throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is released only when the callable is collected, because the Flowable
        // can run the query again until then.
        _statement.release();
      }
    });
  }

  @Override
  public void replaceAll(final List<DbInsuranceCompany> insuranceCompanyList) {
    // The transaction wraps the inherited replaceAll, so every statement it issues commits
    // together on success, and all of them roll back if it throws.
    __db.beginTransaction();
    try {
      super.replaceAll(insuranceCompanyList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because the id and the text fields map directly to integer and text
  // columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
