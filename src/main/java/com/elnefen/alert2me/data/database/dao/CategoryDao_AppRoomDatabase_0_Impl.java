/*
 * Implements Category data access on a RoomDatabase: query methods map each row of the Category
 * table to a Category object, and write methods bind Category fields into prepared insert and
 * update statements. The insert, update and delete statements are built once in the constructor
 * and reused on every call, while each query acquires its own pooled statement. The query and
 * write methods return Single, Maybe or Completable values whose database work runs only when
 * subscribed, while nukeTable runs at once on the caller's thread. Boolean fields are stored as 1
 * or 0, and the type and status lists as strings produced by the shared Converter.
 */
package com.elnefen.alert2me.data.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.elnefen.alert2me.data.database.Converter;
import com.elnefen.alert2me.data.model.Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Column positions in each bind method must match the column order in its SQL text, and every read
 * looks columns up by name, so a schema change must update both sides together.
 */
@SuppressWarnings("unchecked")
public final class CategoryDao_AppRoomDatabase_0_Impl implements CategoryDao {
  /**
   * Database that runs every statement and owns the transactions begun in the write methods.
   */
  private final RoomDatabase __db;

  /**
   * Binds a Category into the insert statement; saveCategories uses it for each list element.
   */
  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  /**
   * Binds a Category into the update statement keyed by id; updateCategories uses it.
   */
  private final EntityDeletionOrUpdateAdapter<Category> __updateAdapterOfCategory;

  /**
   * Delete-all statement shared across nukeTable calls; acquire and release must pair so that it
   * can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  /**
   * Converts the type and status lists to and from the strings stored in the types and statuses
   * columns; the same instance serves both reads and writes.
   */
  private final Converter __converter = new Converter();

  /**
   * Only builds the statement adapters; no SQL runs until a method is called or its result is
   * subscribed.
   */
  public CategoryDao_AppRoomDatabase_0_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final Category entity) {
        // Placeholder 1 feeds nullif(?, 0) in the insert, so an id of 0 is written as NULL, which
        // SQLite replaces with a new rowid when id is an integer primary key.
        statement.bindLong(1, entity.getId());
        // Nullable strings are bound as SQL NULL, and the reads below turn NULL back into null.
        if (entity.getCategory() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCategory());
        }
        if (entity.getNameLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNameLabel());
        }
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false; the reads treat any nonzero value as
        // true.
        _tmp = entity.isDisplayOnly() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getFilterDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFilterDescription());
        }
        if (entity.getFilterOrder() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFilterOrder());
        }
        // The Converter flattens the types list into one string; if it returns null, the column
        // gets NULL.
        final String _tmp_1 = __converter.fromCategoryTypeList(entity.getTypes());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        final String _tmp_2 = __converter.fromCategoryStatusList(entity.getStatuses());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = entity.isUserEdited() ? 1 : 0;
        statement.bindLong(9, _tmp_3);
      }

      @Override
      public String createQuery() {
        // INSERT OR IGNORE silently skips a row that breaks a table constraint, such as an id that
        // already exists, so saving never overwrites a stored Category; the nine placeholders
        // follow the bind order above.
        return "INSERT OR IGNORE INTO `Category` (`id`,`category`,`nameLabel`,`isDisplayOnly`,`filterDescription`,`filterOrder`,`types`,`statuses`,`isUserEdited`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfCategory = new EntityDeletionOrUpdateAdapter<Category>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final Category entity) {
        // Placeholders 1 to 9 set every column, including id itself, in the same order as the
        // insert binding.
        statement.bindLong(1, entity.getId());
        if (entity.getCategory() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCategory());
        }
        if (entity.getNameLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNameLabel());
        }
        final int _tmp;
        _tmp = entity.isDisplayOnly() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getFilterDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFilterDescription());
        }
        if (entity.getFilterOrder() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFilterOrder());
        }
        final String _tmp_1 = __converter.fromCategoryTypeList(entity.getTypes());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        final String _tmp_2 = __converter.fromCategoryStatusList(entity.getStatuses());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = entity.isUserEdited() ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        // Placeholder 10 is the WHERE key, so the row is found by its current id: a Category with
        // id 7 binds 7 at both 1 and 10 and rewrites only row 7, and an id absent from the table
        // changes nothing.
        statement.bindLong(10, entity.getId());
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw, so updateCategories never marks its
        // transaction successful and the whole batch rolls back.
        return "UPDATE OR ABORT `Category` SET `id` = ?,`category` = ?,`nameLabel` = ?,`isDisplayOnly` = ?,`filterDescription` = ?,`filterOrder` = ?,`types` = ?,`statuses` = ?,`isUserEdited` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed, including rows marked as user edited.
        final String _query = "DELETE FROM Category";
        return _query;
      }
    };
  }

  /**
   * Lists no converter classes for the database to supply; the Converter used here is created by
   * this class itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Single<List<Category>> getCategories() {
    // Reads every row with no ORDER BY, so the list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM Category";
    // The pooled query object is kept for the life of the Single so each subscription can rerun
    // it; finalize below hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle defers the query until subscription and reruns it for each subscriber; an empty
    // table yields an empty list, not an error.
    return RxRoom.createSingle(new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query; a missing column throws instead
          // of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfNameLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLabel");
          final int _cursorIndexOfIsDisplayOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplayOnly");
          final int _cursorIndexOfFilterDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "filterDescription");
          final int _cursorIndexOfFilterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "filterOrder");
          final int _cursorIndexOfTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "types");
          final int _cursorIndexOfStatuses = CursorUtil.getColumnIndexOrThrow(_cursor, "statuses");
          final int _cursorIndexOfIsUserEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserEdited");
          // The list is sized to the row count up front, so adding rows never resizes it.
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          // Each pass builds one Category from the current row, reading nullable strings only
          // after an isNull check.
          while (_cursor.moveToNext()) {
            final Category _item;
            _item = new Category();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            _item.setCategory(_tmpCategory);
            final String _tmpNameLabel;
            if (_cursor.isNull(_cursorIndexOfNameLabel)) {
              _tmpNameLabel = null;
            } else {
              _tmpNameLabel = _cursor.getString(_cursorIndexOfNameLabel);
            }
            _item.setNameLabel(_tmpNameLabel);
            final boolean _tmpIsDisplayOnly;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDisplayOnly);
            _tmpIsDisplayOnly = _tmp != 0;
            _item.setDisplayOnly(_tmpIsDisplayOnly);
            final String _tmpFilterDescription;
            if (_cursor.isNull(_cursorIndexOfFilterDescription)) {
              _tmpFilterDescription = null;
            } else {
              _tmpFilterDescription = _cursor.getString(_cursorIndexOfFilterDescription);
            }
            _item.setFilterDescription(_tmpFilterDescription);
            final String _tmpFilterOrder;
            if (_cursor.isNull(_cursorIndexOfFilterOrder)) {
              _tmpFilterOrder = null;
            } else {
              _tmpFilterOrder = _cursor.getString(_cursorIndexOfFilterOrder);
            }
            _item.setFilterOrder(_tmpFilterOrder);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTypes)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTypes);
            }
            // A NULL types column reaches the Converter as null, and whatever it returns for null
            // becomes the Category's types.
            _item.setTypes(__converter.fromCategoryTypeString(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatuses)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatuses);
            }
            _item.setStatuses(__converter.fromCategoryStatusString(_tmp_2));
            final boolean _tmpIsUserEdited;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUserEdited);
            _tmpIsUserEdited = _tmp_3 != 0;
            _item.setUserEdited(_tmpIsUserEdited);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a conversion throws.
          _cursor.close();
        }
      }

      // Returns the pooled query object when this callable is garbage collected, because the
      // Single may be subscribed more than once.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe getEventCategory(final String categoryName) {
    final String _sql = "SELECT * FROM Category WHERE category = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and category = NULL is never true in SQL, so the Maybe then
    // completes empty.
    if (categoryName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryName);
    }
    // Maybe.fromCallable runs the query on subscription; a null return from call completes the
    // Maybe without a value instead of failing.
    return Maybe.fromCallable(new Callable<Category>() {
      @Override
      public Category call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfNameLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLabel");
          final int _cursorIndexOfIsDisplayOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplayOnly");
          final int _cursorIndexOfFilterDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "filterDescription");
          final int _cursorIndexOfFilterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "filterOrder");
          final int _cursorIndexOfTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "types");
          final int _cursorIndexOfStatuses = CursorUtil.getColumnIndexOrThrow(_cursor, "statuses");
          final int _cursorIndexOfIsUserEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserEdited");
          final Category _result;
          // Only the first row is mapped; if several rows share the name, SQLite decides which one
          // comes first.
          if (_cursor.moveToFirst()) {
            _result = new Category();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            _result.setCategory(_tmpCategory);
            final String _tmpNameLabel;
            if (_cursor.isNull(_cursorIndexOfNameLabel)) {
              _tmpNameLabel = null;
            } else {
              _tmpNameLabel = _cursor.getString(_cursorIndexOfNameLabel);
            }
            _result.setNameLabel(_tmpNameLabel);
            final boolean _tmpIsDisplayOnly;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDisplayOnly);
            _tmpIsDisplayOnly = _tmp != 0;
            _result.setDisplayOnly(_tmpIsDisplayOnly);
            final String _tmpFilterDescription;
            if (_cursor.isNull(_cursorIndexOfFilterDescription)) {
              _tmpFilterDescription = null;
            } else {
              _tmpFilterDescription = _cursor.getString(_cursorIndexOfFilterDescription);
            }
            _result.setFilterDescription(_tmpFilterDescription);
            final String _tmpFilterOrder;
            if (_cursor.isNull(_cursorIndexOfFilterOrder)) {
              _tmpFilterOrder = null;
            } else {
              _tmpFilterOrder = _cursor.getString(_cursorIndexOfFilterOrder);
            }
            _result.setFilterOrder(_tmpFilterOrder);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTypes)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTypes);
            }
            _result.setTypes(__converter.fromCategoryTypeString(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatuses)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatuses);
            }
            _result.setStatuses(__converter.fromCategoryStatusString(_tmp_2));
            final boolean _tmpIsUserEdited;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUserEdited);
            _tmpIsUserEdited = _tmp_3 != 0;
            _result.setUserEdited(_tmpIsUserEdited);
          } else {
            // No matching row: returning null makes the Maybe complete empty.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Category>> getFilterOnCategories() {
    // Keeps only rows whose isUserEdited was stored as 1, that is, Categories saved with
    // userEdited set to true.
    final String _sql = "SELECT * FROM Category WHERE isUserEdited = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfNameLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "nameLabel");
          final int _cursorIndexOfIsDisplayOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplayOnly");
          final int _cursorIndexOfFilterDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "filterDescription");
          final int _cursorIndexOfFilterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "filterOrder");
          final int _cursorIndexOfTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "types");
          final int _cursorIndexOfStatuses = CursorUtil.getColumnIndexOrThrow(_cursor, "statuses");
          final int _cursorIndexOfIsUserEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserEdited");
          // Same row-to-Category mapping as getCategories; a table with no edited rows yields an
          // empty list.
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Category _item;
            _item = new Category();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            _item.setCategory(_tmpCategory);
            final String _tmpNameLabel;
            if (_cursor.isNull(_cursorIndexOfNameLabel)) {
              _tmpNameLabel = null;
            } else {
              _tmpNameLabel = _cursor.getString(_cursorIndexOfNameLabel);
            }
            _item.setNameLabel(_tmpNameLabel);
            final boolean _tmpIsDisplayOnly;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDisplayOnly);
            _tmpIsDisplayOnly = _tmp != 0;
            _item.setDisplayOnly(_tmpIsDisplayOnly);
            final String _tmpFilterDescription;
            if (_cursor.isNull(_cursorIndexOfFilterDescription)) {
              _tmpFilterDescription = null;
            } else {
              _tmpFilterDescription = _cursor.getString(_cursorIndexOfFilterDescription);
            }
            _item.setFilterDescription(_tmpFilterDescription);
            final String _tmpFilterOrder;
            if (_cursor.isNull(_cursorIndexOfFilterOrder)) {
              _tmpFilterOrder = null;
            } else {
              _tmpFilterOrder = _cursor.getString(_cursorIndexOfFilterOrder);
            }
            _item.setFilterOrder(_tmpFilterOrder);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTypes)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTypes);
            }
            _item.setTypes(__converter.fromCategoryTypeString(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatuses)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatuses);
            }
            _item.setStatuses(__converter.fromCategoryStatusString(_tmp_2));
            final boolean _tmpIsUserEdited;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUserEdited);
            _tmpIsUserEdited = _tmp_3 != 0;
            _item.setUserEdited(_tmpIsUserEdited);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int nukeTable() {
    // Refuses to run while a suspending transaction is open on this database, since this call
    // blocks the caller's thread.
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement; the finally block gives it back so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is 0 for a table that is already empty.
      final int _result = _stmt.executeUpdateDelete();
      // Marking success before endTransaction commits the delete; an exception skips this line and
      // the delete rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public Completable saveCategories(final List<Category> categories) {
    // Nothing is written until the Completable is subscribed, and each subscription repeats the
    // inserts.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // One transaction covers the whole list, so a failure partway leaves none of its rows
        // saved; rows skipped by OR IGNORE do not count as failures.
        __db.beginTransaction();
        try {
          // Runs the insert once per element in list order; an empty list commits an empty
          // transaction.
          __insertionAdapterOfCategory.insert(categories);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateCategories(final List<Category> categories) {
    // Like saveCategories, the updates run only when the Completable is subscribed.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the update once per element, each matched by its own id; rows whose id is not
          // stored are left untouched.
          __updateAdapterOfCategory.handleMultiple(categories);
          // Reached only when every update succeeded; otherwise endTransaction rolls back all
          // updates in the batch.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}
