/*
 * Maps EventGroup objects to and from the thirteen columns of the EventGroup table, implementing
 * EventGroupDao on top of a Room database. The constructor builds three write helpers once: an
 * insert that drops rows breaking a table constraint, an update matched by id, and a shared
 * delete-all statement. The list writes and both reads return RxJava types and do their database
 * work inside a callable, so nothing is written or queried until subscription. nukeTable is the
 * exception: it runs at once on the caller's thread. One Converter instance turns the
 * displayFilter list into a single string column for writes and back into a list for reads.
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
import com.elnefen.alert2me.data.model.EventGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Single;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventGroupDao_AppRoomDatabase_1_Impl implements EventGroupDao {
    // Every statement and transaction in this class runs against this database; the caller
    // supplies it and it is never replaced.
    private final RoomDatabase __db;

    // Built once and reused for every insert; its bind fills placeholders 1 to 13 in the column
    // order of its INSERT text, so the two must change together.
    private final EntityInsertionAdapter<EventGroup> __insertionAdapterOfEventGroup;

    // Binds the same 13 fields as the insert, plus the id again at position 14 for the WHERE
    // clause.
    private final EntityDeletionOrUpdateAdapter<EventGroup> __updateAdapterOfEventGroup;

    // One instance serves both writes and reads, so the list-to-string and string-to-list
    // conversions stay paired.
    private final Converter __converter =  new Converter();

    // A pooled DELETE statement; nukeTable acquires it for each call and must release it so that
    // later calls can reuse it.
    private final SharedSQLiteStatement __preparedStmtOfNukeTable;

    public EventGroupDao_AppRoomDatabase_1_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEventGroup = new EntityInsertionAdapter<EventGroup>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE makes a row that breaks a constraint get skipped without an error,
                // while the other rows in the same batch are still inserted.
                return "INSERT OR IGNORE INTO `EventGroup` (`description`,`displayFilter`,`isDisplayOn`,`isDisplayToggle`,`isDisplayOnly`,`isFilterOn`,`isFilterToggle`,`id`,`name`,`order`,`wrapperId`,`localOrder`,`isUserEdited`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EventGroup entity) {
                // Nullable text gets an explicit NULL bind; description and name are both handled
                // this way.
                if (entity.getDescription() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDescription());
                }
                // The filter list is stored as one string, and a null result from the converter is
                // written as SQL NULL.
                final String _tmp = __converter.fromDisplayFilterList(entity.getDisplayFilter());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                // Booleans are stored as the integers 1 or 0; getFilterOnEventGroups depends on
                // true being exactly 1.
                final int _tmp_1 = entity.isDisplayOn() ? 1 : 0;
                statement.bindLong(3, _tmp_1);
                final int _tmp_2 = entity.isDisplayToggle() ? 1 : 0;
                statement.bindLong(4, _tmp_2);
                final int _tmp_3 = entity.isDisplayOnly() ? 1 : 0;
                statement.bindLong(5, _tmp_3);
                final int _tmp_4 = entity.isFilterOn() ? 1 : 0;
                statement.bindLong(6, _tmp_4);
                final int _tmp_5 = entity.isFilterToggle() ? 1 : 0;
                statement.bindLong(7, _tmp_5);
                // Numeric fields are bound with no null branch; int values widen to long, e.g. an
                // order of 5 is stored as 5.
                statement.bindLong(8, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getName());
                }
                statement.bindLong(10, entity.getOrder());
                statement.bindLong(11, entity.getWrapperId());
                statement.bindLong(12, entity.getLocalOrder());
                final int _tmp_6 = entity.isUserEdited() ? 1 : 0;
                statement.bindLong(13, _tmp_6);
            }
        };
        this.__updateAdapterOfEventGroup = new EntityDeletionOrUpdateAdapter<EventGroup>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation stop the statement and throw, which inside
                // updateEventGroups rolls back the whole batch.
                return "UPDATE OR ABORT `EventGroup` SET `description` = ?,`displayFilter` = ?,`isDisplayOn` = ?,`isDisplayToggle` = ?,`isDisplayOnly` = ?,`isFilterOn` = ?,`isFilterToggle` = ?,`id` = ?,`name` = ?,`order` = ?,`wrapperId` = ?,`localOrder` = ?,`isUserEdited` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EventGroup entity) {
                if (entity.getDescription() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDescription());
                }
                final String _tmp = __converter.fromDisplayFilterList(entity.getDisplayFilter());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                final int _tmp_1 = entity.isDisplayOn() ? 1 : 0;
                statement.bindLong(3, _tmp_1);
                final int _tmp_2 = entity.isDisplayToggle() ? 1 : 0;
                statement.bindLong(4, _tmp_2);
                final int _tmp_3 = entity.isDisplayOnly() ? 1 : 0;
                statement.bindLong(5, _tmp_3);
                final int _tmp_4 = entity.isFilterOn() ? 1 : 0;
                statement.bindLong(6, _tmp_4);
                final int _tmp_5 = entity.isFilterToggle() ? 1 : 0;
                statement.bindLong(7, _tmp_5);
                statement.bindLong(8, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getName());
                }
                statement.bindLong(10, entity.getOrder());
                statement.bindLong(11, entity.getWrapperId());
                statement.bindLong(12, entity.getLocalOrder());
                final int _tmp_6 = entity.isUserEdited() ? 1 : 0;
                statement.bindLong(13, _tmp_6);
                // Position 14 is the WHERE key. It reads the same getId value as position 8, so
                // the id column is rewritten to its own value.
                statement.bindLong(14, entity.getId());
            }
        };
        this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes every row and has no placeholders, so nothing needs binding before it
                // runs.
                final String _query = "DELETE FROM EventGroup";
                return _query;
            }
        };
    }

    // Returns an empty list because the Converter this DAO uses is created in its own field rather
    // than supplied through the database.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Completable saveEventGroups(final List<EventGroup> eventGroups) {
        // The callable runs only when the Completable is subscribed, and it runs again on each
        // subscription.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // One transaction covers the whole list, so either every insert is kept or, if one
                // throws, none are.
                __db.beginTransaction();
                try {
                    // Inserts the elements in list order; an empty list just commits an empty
                    // transaction.
                    __insertionAdapterOfEventGroup.insert(eventGroups);
                    // Success must be marked before endTransaction; when an exception skips this
                    // line, endTransaction rolls everything back.
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    // Always reached, ending the transaction whether the inserts succeeded or
                    // threw.
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable updateEventGroups(final List<EventGroup> eventGroups) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // Runs the UPDATE once per element. An element whose id matches no row changes
                    // nothing and raises no error.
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
    public int nukeTable() {
        // Room check that fails at once when a suspending transaction is active, because this
        // method blocks its calling thread.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
        __db.beginTransaction();
        try {
            // Returns the number of rows deleted, e.g. 0 for a table that is already empty.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released in finally so the pooled statement goes back even when the delete throws.
            __preparedStmtOfNukeTable.release(_stmt);
        }
    }

    @Override
    public Single<List<EventGroup>> getFilterOnEventGroups() {
        // Matches only rows whose isFilterOn is exactly 1, which is the value both adapters write
        // for true.
        final String _sql = "SELECT * FROM EventGroup WHERE isFilterOn = 1";
        // The 0 is the number of bind arguments; this query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs when the Single is subscribed, and no matching rows yields an empty list,
        // not an error.
        return RxRoom.createSingle(new Callable<List<EventGroup>>() {
            @Override
            @SuppressWarnings("NullAway")
            public List<EventGroup> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop; a missing
                    // column throws instead of reading from a wrong index.
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfDisplayFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "displayFilter");
                    final int _cursorIndexOfIsDisplayOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplayOn");
                    final int _cursorIndexOfIsDisplayToggle = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplayToggle");
                    final int _cursorIndexOfIsDisplayOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplayOnly");
                    final int _cursorIndexOfIsFilterOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isFilterOn");
                    final int _cursorIndexOfIsFilterToggle = CursorUtil.getColumnIndexOrThrow(_cursor, "isFilterToggle");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfWrapperId = CursorUtil.getColumnIndexOrThrow(_cursor, "wrapperId");
                    final int _cursorIndexOfLocalOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "localOrder");
                    final int _cursorIndexOfIsUserEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserEdited");
                    // Sized to the row count so the list need not grow while it fills.
                    final List<EventGroup> _result = new ArrayList<EventGroup>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final EventGroup _item;
                        _item = new EventGroup();
                        final String _tmpDescription;
                        // description is nullable, so a NULL column becomes null on the item.
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _item.setDescription(_tmpDescription);
                        final String _tmpDisplayFilter;
                        if (_cursor.isNull(_cursorIndexOfDisplayFilter)) {
                            _tmpDisplayFilter = null;
                        } else {
                            _tmpDisplayFilter = _cursor.getString(_cursorIndexOfDisplayFilter);
                        }
                        // The stored string, null included, goes back through the converter to
                        // rebuild the filter list.
                        _item.setDisplayFilter(__converter.fromDisplayFilterString(_tmpDisplayFilter));
                        final boolean _tmpIsDisplayOn;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDisplayOn);
                        // Any nonzero value reads as true, e.g. 2 becomes true, though a row
                        // holding 2 would not match the isFilterOn = 1 filter.
                        _tmpIsDisplayOn = _tmp != 0;
                        _item.setDisplayOn(_tmpIsDisplayOn);
                        final boolean _tmpIsDisplayToggle;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDisplayToggle);
                        _tmpIsDisplayToggle = _tmp_1 != 0;
                        _item.setDisplayToggle(_tmpIsDisplayToggle);
                        final boolean _tmpIsDisplayOnly;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDisplayOnly);
                        _tmpIsDisplayOnly = _tmp_2 != 0;
                        _item.setDisplayOnly(_tmpIsDisplayOnly);
                        final boolean _tmpIsFilterOn;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFilterOn);
                        _tmpIsFilterOn = _tmp_3 != 0;
                        _item.setFilterOn(_tmpIsFilterOn);
                        final boolean _tmpIsFilterToggle;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFilterToggle);
                        _tmpIsFilterToggle = _tmp_4 != 0;
                        _item.setFilterToggle(_tmpIsFilterToggle);
                        final long _tmpId;
                        // id is read as a long, while order, wrapperId and localOrder below are
                        // read as ints, matching the entity setters.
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
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserEdited);
                        _tmpIsUserEdited = _tmp_5 != 0;
                        _item.setUserEdited(_tmpIsUserEdited);
                        // Items keep the order in which the cursor returns rows; the query has no
                        // ORDER BY.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is freed even if mapping a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query to Room only when this callable is garbage-collected,
                // because each new subscription reuses it.
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<EventGroup>> getEventGroups() {
        // Uses the same mapping as getFilterOnEventGroups but has no WHERE clause, so every row
        // comes back in whatever order SQLite yields.
        final String _sql = "SELECT * FROM EventGroup";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<EventGroup>>() {
            @Override
            @SuppressWarnings("NullAway")
            public List<EventGroup> call() throws Exception {
                // Opened again on every subscription, so each subscriber sees the table as it is
                // at that moment.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indices are resolved by column name rather than assumed from the SELECT *
                    // order.
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfDisplayFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "displayFilter");
                    final int _cursorIndexOfIsDisplayOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplayOn");
                    final int _cursorIndexOfIsDisplayToggle = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplayToggle");
                    final int _cursorIndexOfIsDisplayOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplayOnly");
                    final int _cursorIndexOfIsFilterOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isFilterOn");
                    final int _cursorIndexOfIsFilterToggle = CursorUtil.getColumnIndexOrThrow(_cursor, "isFilterToggle");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfWrapperId = CursorUtil.getColumnIndexOrThrow(_cursor, "wrapperId");
                    final int _cursorIndexOfLocalOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "localOrder");
                    final int _cursorIndexOfIsUserEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserEdited");
                    final List<EventGroup> _result = new ArrayList<EventGroup>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final EventGroup _item;
                        _item = new EventGroup();
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _item.setDescription(_tmpDescription);
                        final String _tmpDisplayFilter;
                        if (_cursor.isNull(_cursorIndexOfDisplayFilter)) {
                            _tmpDisplayFilter = null;
                        } else {
                            _tmpDisplayFilter = _cursor.getString(_cursorIndexOfDisplayFilter);
                        }
                        // Reverses the write-side conversion; a NULL column passes null into the
                        // converter.
                        _item.setDisplayFilter(__converter.fromDisplayFilterString(_tmpDisplayFilter));
                        final boolean _tmpIsDisplayOn;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDisplayOn);
                        // Nonzero means true, mirroring the 1 or 0 that the adapters write.
                        _tmpIsDisplayOn = _tmp != 0;
                        _item.setDisplayOn(_tmpIsDisplayOn);
                        final boolean _tmpIsDisplayToggle;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDisplayToggle);
                        _tmpIsDisplayToggle = _tmp_1 != 0;
                        _item.setDisplayToggle(_tmpIsDisplayToggle);
                        final boolean _tmpIsDisplayOnly;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDisplayOnly);
                        _tmpIsDisplayOnly = _tmp_2 != 0;
                        _item.setDisplayOnly(_tmpIsDisplayOnly);
                        final boolean _tmpIsFilterOn;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFilterOn);
                        _tmpIsFilterOn = _tmp_3 != 0;
                        _item.setFilterOn(_tmpIsFilterOn);
                        final boolean _tmpIsFilterToggle;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFilterToggle);
                        _tmpIsFilterToggle = _tmp_4 != 0;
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
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserEdited);
                        _tmpIsUserEdited = _tmp_5 != 0;
                        _item.setUserEdited(_tmpIsUserEdited);
                        _result.add(_item);
                    }
                    // An empty table gives an empty list.
                    return _result;
                } finally {
                    // Frees the cursor whether mapping succeeded or threw.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query to Room once this callable is no longer reachable.
                _statement.release();
            }
        });
    }
}
