/*
 * Stores and loads EventGroup rows in the `EventGroup` SQLite table through a Room database.
 * Writes go through two reusable statement adapters built in the constructor: a bulk insert that
 * skips conflicting rows and a bulk update keyed on `id`. Each write runs in one transaction
 * inside a deferred Completable. Reads run a SELECT and copy every column of each row into a fresh
 * EventGroup, turning stored 0/1 integers back into booleans and the displayFilter text back into
 * a list through the shared Converter. nukeTable empties the table at once on the calling thread.
 */
package com.elnefen.alert2me.data.database.dao;

import dbutil.CursorUtil;
import dbutil.DBUtil;

import app.sqlite.bind.Statement;

import reactive.ApiCall;
import reactive.Completable;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.elnefen.alert2me.data.database.Converter;
import com.elnefen.alert2me.data.model.EventGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Both queries look up columns by name rather than by position, so their mapping loops must stay
 * in step with the 13 columns bound by the insert and update adapters.
 */
public final class EventGroupDao_AppRoomDatabase_0_Impl implements EventGroupDao {
  /**
   * Database that every adapter and shared statement is bound to, and that owns the transactions
   * each method opens.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR IGNORE statement; it is built once here and reused by every call to
   * saveEventGroups.
   */
  private final EntityInsertionAdapter __insertionAdapterOfEventGroup;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEventGroup;

  /**
   * Shared DELETE statement for nukeTable; each acquire must be paired with a release so the
   * cached statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  /**
   * One Converter instance serves both directions: insert and update bind displayFilter as text,
   * and both queries parse that text back into a list.
   */
  private final Converter __converter = new Converter();

  public EventGroupDao_AppRoomDatabase_0_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventGroup = new EntityInsertionAdapter<EventGroup>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a row that conflicts with a stored row on a unique or primary-key column
        // is silently skipped, leaving the stored row unchanged instead of overwriting it. The 13
        // placeholders are filled in this column order by bind below.
        return "INSERT OR IGNORE INTO `EventGroup` (`description`,`displayFilter`,`isDisplayOn`,`isDisplayToggle`,`isDisplayOnly`,`isFilterOn`,`isFilterToggle`,`id`,`name`,`order`,`wrapperId`,`localOrder`,`isUserEdited`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 13 in the column order of the INSERT; SQLite placeholder indexes
      // start at 1, so index n is the n-th listed column.
      @Override
      public void bind(Statement stmt, EventGroup value) {
        // Nullable text columns get an explicit bindNull, since bindString is only called with a
        // non-null value.
        if (value.getDescription() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDescription());
        }
        final String _tmp;
        // The Converter flattens the displayFilter list into a single string; a null result is
        // stored as SQL NULL.
        _tmp = __converter.fromDisplayFilterList(value.getDisplayFilter());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final int _tmp_1;
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; the
        // queries treat any non-zero value as true.
        _tmp_1 = value.isDisplayOn() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDisplayToggle() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDisplayOnly() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isFilterOn() ? 1 : 0;
        stmt.bindLong(6, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isFilterToggle() ? 1 : 0;
        stmt.bindLong(7, _tmp_5);
        // id is bound directly as a long, while order, wrapperId and localOrder below are ints
        // widened to long, which never loses a value.
        stmt.bindLong(8, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        stmt.bindLong(10, (long) (value.getOrder()));
        stmt.bindLong(11, (long) (value.getWrapperId()));
        stmt.bindLong(12, (long) (value.getLocalOrder()));
        final int _tmp_6;
        _tmp_6 = value.isUserEdited() ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
      }
    };
    this.__updateAdapterOfEventGroup = new EntityDeletionOrUpdateAdapter<EventGroup>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement; the enclosing
        // transaction in updateEventGroups then ends without being marked successful. A row whose
        // id matches nothing updates zero rows without an error.
        return "UPDATE OR ABORT `EventGroup` SET `description` = ?,`displayFilter` = ?,`isDisplayOn` = ?,`isDisplayToggle` = ?,`isDisplayOnly` = ?,`isFilterOn` = ?,`isFilterToggle` = ?,`id` = ?,`name` = ?,`order` = ?,`wrapperId` = ?,`localOrder` = ?,`isUserEdited` = ? WHERE `id` = ?";
      }

      // Binds placeholders 1 to 13 exactly as the insert adapter does, then adds the WHERE key at
      // 14.
      @Override
      public void bind(Statement stmt, EventGroup value) {
        if (value.getDescription() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDescription());
        }
        final String _tmp;
        _tmp = __converter.fromDisplayFilterList(value.getDisplayFilter());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isDisplayOn() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDisplayToggle() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDisplayOnly() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isFilterOn() ? 1 : 0;
        stmt.bindLong(6, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isFilterToggle() ? 1 : 0;
        stmt.bindLong(7, _tmp_5);
        stmt.bindLong(8, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        stmt.bindLong(10, (long) (value.getOrder()));
        stmt.bindLong(11, (long) (value.getWrapperId()));
        stmt.bindLong(12, (long) (value.getLocalOrder()));
        final int _tmp_6;
        _tmp_6 = value.isUserEdited() ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
        // Placeholder 14 is the WHERE key; because the same id is also bound at 8, the SET
        // rewrites id with its current value, so an update never moves a row to another id.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row but keeps the table and its schema.
        final String _query = "DELETE FROM EventGroup";
        return _query;
      }
    };
  }

  /**
   * Reports an empty list of type converters needed from outside; the Converter used here is
   * created directly as a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Nothing is written at call time: the insert happens only when the returned Completable runs
   * the callable.
   */
  @Override
  public Completable saveEventGroups(final List<EventGroup> eventGroups) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // One transaction covers the whole list, so either all non-conflicting rows are written
        // or, if the insert throws, none are.
        __db.beginTransaction();
        try {
          __insertionAdapterOfEventGroup.insert(eventGroups);
          // Marking success before endTransaction is what commits; if the insert throws, this line
          // is skipped and endTransaction rolls everything back.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Runs on failure too, so the transaction opened above is closed on every path.
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Like saveEventGroups, defers the work until the Completable runs the callable; each EventGroup
   * is matched to its stored row by id.
   */
  @Override
  public Completable updateEventGroups(final List<EventGroup> eventGroups) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the UPDATE once per element inside the transaction
          // started above; an empty list changes nothing and still commits.
          __updateAdapterOfEventGroup.handleMultiple(eventGroups);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ApiCall<List<EventGroup>> getFilterOnEventGroups() {
    // Only rows whose isFilterOn column holds 1 are returned; since the adapters store flags only
    // as 0 or 1, this matches every item written with isFilterOn true.
    final String _sql = "SELECT * FROM EventGroup WHERE isFilterOn = 1";
    // No bind slots are reserved because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<EventGroup>>() {
      @Override
      public List<EventGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once, before the loop; a missing column throws
          // here, and the column order of SELECT * does not matter.
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDisplayFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "displayFilter");
          final int _cursorIndexOfDisplayOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplayOn");
          final int _cursorIndexOfDisplayToggle = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplayToggle");
          final int _cursorIndexOfDisplayOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplayOnly");
          final int _cursorIndexOfFilterOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isFilterOn");
          final int _cursorIndexOfFilterToggle = CursorUtil.getColumnIndexOrThrow(_cursor, "isFilterToggle");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfWrapperId = CursorUtil.getColumnIndexOrThrow(_cursor, "wrapperId");
          final int _cursorIndexOfLocalOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "localOrder");
          final int _cursorIndexOfUserEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserEdited");
          // Pre-sizes the list to the row count; an empty result yields an empty list, not null.
          final List<EventGroup> _result = new ArrayList<EventGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventGroup _item;
            _item = new EventGroup();
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final ArrayList<Integer> _tmpDisplayFilter;
            final String _tmp;
            // A NULL displayFilter is passed to the Converter as null, so what the item receives
            // for an empty cell is decided by fromDisplayFilterString.
            if (_cursor.isNull(_cursorIndexOfDisplayFilter)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDisplayFilter);
            }
            _tmpDisplayFilter = __converter.fromDisplayFilterString(_tmp);
            _item.setDisplayFilter(_tmpDisplayFilter);
            final boolean _tmpIsDisplayOn;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDisplayOn);
            // Any non-zero stored integer reads back as true: 1 gives true, 0 gives false.
            _tmpIsDisplayOn = _tmp_1 != 0;
            _item.setDisplayOn(_tmpIsDisplayOn);
            final boolean _tmpIsDisplayToggle;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDisplayToggle);
            _tmpIsDisplayToggle = _tmp_2 != 0;
            _item.setDisplayToggle(_tmpIsDisplayToggle);
            final boolean _tmpIsDisplayOnly;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDisplayOnly);
            _tmpIsDisplayOnly = _tmp_3 != 0;
            _item.setDisplayOnly(_tmpIsDisplayOnly);
            final boolean _tmpIsFilterOn;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFilterOn);
            _tmpIsFilterOn = _tmp_4 != 0;
            _item.setFilterOn(_tmpIsFilterOn);
            final boolean _tmpIsFilterToggle;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfFilterToggle);
            _tmpIsFilterToggle = _tmp_5 != 0;
            _item.setFilterToggle(_tmpIsFilterToggle);
            final long _tmpId;
            // id is read as a long to match how it was bound; the int columns that follow are read
            // with getInt.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item.setOrder(_tmpOrder);
            final int _tmpWrapperId;
            _tmpWrapperId = _cursor.getInt(_cursorIndexOfWrapperId);
            _item.setWrapperId(_tmpWrapperId);
            final int _tmpLocalOrder;
            _tmpLocalOrder = _cursor.getInt(_cursorIndexOfLocalOrder);
            _item.setLocalOrder(_tmpLocalOrder);
            final boolean _tmpIsUserEdited;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfUserEdited);
            _tmpIsUserEdited = _tmp_6 != 0;
            _item.setUserEdited(_tmpIsUserEdited);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor even when mapping throws, so no cursor outlives this call.
          _cursor.close();
        }
      }

      // Hands the acquired query back to Room's pool only when this callable is finalized, so the
      // query stays usable for as long as the callable exists.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same row mapping as getFilterOnEventGroups but with no WHERE clause, so every stored
   * EventGroup is returned.
   */
  @Override
  public ApiCall<List<EventGroup>> getEventGroups() {
    final String _sql = "SELECT * FROM EventGroup";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<EventGroup>>() {
      @Override
      public List<EventGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDisplayFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "displayFilter");
          final int _cursorIndexOfDisplayOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplayOn");
          final int _cursorIndexOfDisplayToggle = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplayToggle");
          final int _cursorIndexOfDisplayOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplayOnly");
          final int _cursorIndexOfFilterOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isFilterOn");
          final int _cursorIndexOfFilterToggle = CursorUtil.getColumnIndexOrThrow(_cursor, "isFilterToggle");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfWrapperId = CursorUtil.getColumnIndexOrThrow(_cursor, "wrapperId");
          final int _cursorIndexOfLocalOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "localOrder");
          final int _cursorIndexOfUserEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserEdited");
          final List<EventGroup> _result = new ArrayList<EventGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventGroup _item;
            _item = new EventGroup();
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final ArrayList<Integer> _tmpDisplayFilter;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDisplayFilter)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDisplayFilter);
            }
            _tmpDisplayFilter = __converter.fromDisplayFilterString(_tmp);
            _item.setDisplayFilter(_tmpDisplayFilter);
            final boolean _tmpIsDisplayOn;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDisplayOn);
            _tmpIsDisplayOn = _tmp_1 != 0;
            _item.setDisplayOn(_tmpIsDisplayOn);
            final boolean _tmpIsDisplayToggle;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDisplayToggle);
            _tmpIsDisplayToggle = _tmp_2 != 0;
            _item.setDisplayToggle(_tmpIsDisplayToggle);
            final boolean _tmpIsDisplayOnly;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDisplayOnly);
            _tmpIsDisplayOnly = _tmp_3 != 0;
            _item.setDisplayOnly(_tmpIsDisplayOnly);
            final boolean _tmpIsFilterOn;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFilterOn);
            _tmpIsFilterOn = _tmp_4 != 0;
            _item.setFilterOn(_tmpIsFilterOn);
            final boolean _tmpIsFilterToggle;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfFilterToggle);
            _tmpIsFilterToggle = _tmp_5 != 0;
            _item.setFilterToggle(_tmpIsFilterToggle);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item.setOrder(_tmpOrder);
            final int _tmpWrapperId;
            _tmpWrapperId = _cursor.getInt(_cursorIndexOfWrapperId);
            _item.setWrapperId(_tmpWrapperId);
            final int _tmpLocalOrder;
            _tmpLocalOrder = _cursor.getInt(_cursorIndexOfLocalOrder);
            _item.setLocalOrder(_tmpLocalOrder);
            final boolean _tmpIsUserEdited;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfUserEdited);
            _tmpIsUserEdited = _tmp_6 != 0;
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

  /**
   * Unlike the other methods, runs at once on the calling thread and returns how many rows the
   * DELETE removed, for example 0 for an already empty table.
   */
  @Override
  public int nukeTable() {
    // Fails fast if the caller is inside a suspending transaction, since this method blocks the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins so the finally block can always hand it back.
    final Statement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the number of rows affected, which becomes the return value.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, whether or not the delete succeeded, so later nukeTable
      // calls can reuse the shared statement.
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }
}
