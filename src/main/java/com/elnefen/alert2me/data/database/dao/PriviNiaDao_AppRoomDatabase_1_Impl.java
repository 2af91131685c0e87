/*
 * Stores and loads PriviNiaEntity rows in the PriviNia table of a Room database, flattening each
 * entity's nested filter and geometry into plain columns on the way in and rebuilding them on the
 * way out. The three Completable write methods only build a deferred callable, and the insert or
 * update runs inside its own transaction each time that Completable is subscribed. The enable,
 * delete and clear methods run at once on the calling thread, each in its own transaction with a
 * compiled statement shared through Room, and they return the number of rows changed.
 * getWatchZones reads the whole table into a list through a Single. Every list value and the
 * coordinate array cross the column boundary as strings through one shared Converter instance.
 */
package com.elnefen.alert2me.data.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.elnefen.alert2me.data.database.Converter;
import com.elnefen.alert2me.data.database.entity.PriviNiaEntity;
import com.elnefen.alert2me.data.model.Geometry;
import com.elnefen.alert2me.data.model.PriviNiaFilterType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for the PriviNia table. Writes use one statement per entity and columns bound
 * by position, while reads map cursor columns by name.
 */
public final class PriviNiaDao_AppRoomDatabase_1_Impl implements PriviNiaDao {
  /**
   * The database every statement and adapter here is bound to; it also supplies the transactions
   * that each write method opens and closes.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter built in the constructor; it reuses one compiled INSERT OR REPLACE statement
   * and serves both savePriviNia and saveWatchZones.
   */
  private final EntityInsertionAdapter<PriviNiaEntity> __insertionAdapterOfPriviNiaEntity;

  /**
   * Update adapter used only by updatePriviNia; its statement finds the row to change by the
   * entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<PriviNiaEntity> __updateAdapterOfPriviNiaEntity;

  /**
   * One Converter used in both directions: list, filter and coordinate values become strings when
   * bound and are rebuilt from those strings when read, so stored data can only be read back if
   * each reading method accepts what its paired writing method produced.
   */
  private final Converter __converter = new Converter();

  /**
   * Each shared statement is acquired before a call and released in a finally block, so the next
   * caller can reuse the compiled form.
   */
  private final SharedSQLiteStatement __preparedStmtOfEnablePriviNia;

  private final SharedSQLiteStatement __preparedStmtOfDeletePriviNia;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  /**
   * The adapters and statements are only created here, and Room compiles their SQL when each is
   * first acquired, so a bad column name only fails when that statement first runs.
   */
  public PriviNiaDao_AppRoomDatabase_1_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPriviNiaEntity = new EntityInsertionAdapter<PriviNiaEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that saving an entity whose row conflicts with an existing one
        // on a key or unique constraint deletes that row and writes the new one. The twenty
        // placeholders must stay in the same order as the column list, since bind fills them by
        // position.
        return "INSERT OR REPLACE INTO `PriviNia` (`id`,`deviceId`,`sound`,`address`,`name`,`radius`,`wzType`,`filterGroupId`,`isEnable`,`isProximity`,`isDefault`,`isNoEdit`,`shareCode`,`isUserEdited`,`warning`,`incident`,`restriction`,`support_service`,`type`,`coordinates`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PriviNiaEntity value) {
        // Positions 1 to 20 follow the column list in createQuery; a null text value is bound as
        // SQL NULL rather than passed to bindString, which rejects null.
        stmt.bindLong(1, value.getId());
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        if (value.getSound() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSound());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        stmt.bindLong(6, value.getRadius());
        if (value.getWzType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWzType());
        }
        // The filter group id list is stored in one text column; whatever string the converter
        // returns is bound, and a null result leaves the column NULL.
        final String _tmp = __converter.fromIntegers(value.getFilterGroupId());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // Booleans are stored as 1 or 0, which getWatchZones turns back into booleans with a
        // non-zero test.
        stmt.bindLong(9, value.isEnable() ? 1L : 0L);
        stmt.bindLong(10, value.isProximity() ? 1L : 0L);
        stmt.bindLong(11, value.isDefault() ? 1L : 0L);
        stmt.bindLong(12, value.isNoEdit() ? 1L : 0L);
        if (value.getShareCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShareCode());
        }
        stmt.bindLong(14, value.isUserEdited() ? 1L : 0L);
        // The nested filter spreads over columns 15 to 18, one column per list; a missing filter
        // writes NULL to all four, and that is also how getWatchZones recognises a missing filter
        // when reading.
        final PriviNiaEntity.PriviNiaFilter _tmpFilter = value.getFilter();
        if (_tmpFilter != null) {
          final String _tmp_1 = __converter.fromWZTypes(_tmpFilter.getWarning());
          if (_tmp_1 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_1);
          }
          final String _tmp_2 = __converter.fromWZTypes(_tmpFilter.getIncident());
          if (_tmp_2 == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmp_2);
          }
          final String _tmp_3 = __converter.fromWZTypes(_tmpFilter.getRestriction());
          if (_tmp_3 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_3);
          }
          final String _tmp_4 = __converter.fromWZTypes(_tmpFilter.getSupport_service());
          if (_tmp_4 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_4);
          }
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        // Geometry takes columns 19 and 20: the type string as it is, and the coordinates array
        // turned into a string by the converter; a null geometry writes NULL to both.
        final Geometry _tmpGeom = value.getGeom();
        if (_tmpGeom != null) {
          if (_tmpGeom.getType() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpGeom.getType());
          }
          final String _tmp_5 = __converter.fromArray(_tmpGeom.getCoordinates());
          if (_tmp_5 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmp_5);
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    // handle compiles and runs this statement for one entity and reports the number of rows
    // changed, a count that updatePriviNia does not use.
    this.__updateAdapterOfPriviNiaEntity = new EntityDeletionOrUpdateAdapter<PriviNiaEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement with an exception if the change breaks a constraint,
        // while an entity whose id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `PriviNia` SET `id` = ?,`deviceId` = ?,`sound` = ?,`address` = ?,`name` = ?,`radius` = ?,`wzType` = ?,`filterGroupId` = ?,`isEnable` = ?,`isProximity` = ?,`isDefault` = ?,`isNoEdit` = ?,`shareCode` = ?,`isUserEdited` = ?,`warning` = ?,`incident` = ?,`restriction` = ?,`support_service` = ?,`type` = ?,`coordinates` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PriviNiaEntity value) {
        // Positions 1 to 20 are bound exactly as in the insert adapter, and the id is bound again
        // at position 21 for the WHERE clause, so position 1 rewrites the id with the same value
        // and the row keeps its key.
        stmt.bindLong(1, value.getId());
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        if (value.getSound() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSound());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        stmt.bindLong(6, value.getRadius());
        if (value.getWzType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWzType());
        }
        final String _tmp = __converter.fromIntegers(value.getFilterGroupId());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        stmt.bindLong(9, value.isEnable() ? 1L : 0L);
        stmt.bindLong(10, value.isProximity() ? 1L : 0L);
        stmt.bindLong(11, value.isDefault() ? 1L : 0L);
        stmt.bindLong(12, value.isNoEdit() ? 1L : 0L);
        if (value.getShareCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShareCode());
        }
        stmt.bindLong(14, value.isUserEdited() ? 1L : 0L);
        final PriviNiaEntity.PriviNiaFilter _tmpFilter = value.getFilter();
        if (_tmpFilter != null) {
          final String _tmp_1 = __converter.fromWZTypes(_tmpFilter.getWarning());
          if (_tmp_1 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_1);
          }
          final String _tmp_2 = __converter.fromWZTypes(_tmpFilter.getIncident());
          if (_tmp_2 == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmp_2);
          }
          final String _tmp_3 = __converter.fromWZTypes(_tmpFilter.getRestriction());
          if (_tmp_3 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_3);
          }
          final String _tmp_4 = __converter.fromWZTypes(_tmpFilter.getSupport_service());
          if (_tmp_4 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_4);
          }
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        final Geometry _tmpGeom = value.getGeom();
        if (_tmpGeom != null) {
          if (_tmpGeom.getType() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpGeom.getType());
          }
          final String _tmp_5 = __converter.fromArray(_tmpGeom.getCoordinates());
          if (_tmp_5 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmp_5);
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // WHERE `id` = ?
        stmt.bindLong(21, value.getId());
      }
    };
    // Sets the flag on matching rows; the first placeholder is the new value and the second is the
    // id to match.
    this.__preparedStmtOfEnablePriviNia = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PriviNia SET isEnable = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePriviNia = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PriviNia WHERE id = ?";
        return _query;
      }
    };
    // Has no placeholders and removes every row in the table.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PriviNia";
        return _query;
      }
    };
  }

  /**
   * Returns a deferred Completable: nothing is written until it is subscribed, and each
   * subscription runs the insert again.
   */
  @Override
  public Completable savePriviNia(final PriviNiaEntity priviNia) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped, so endTransaction in the finally
        // block rolls back and the error reaches the Completable's subscriber.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPriviNiaEntity.insert(priviNia);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Inserts the whole list in one transaction, so either every entity is written or, if one fails,
   * none are; an empty list opens and commits a transaction that writes nothing.
   */
  @Override
  public Completable saveWatchZones(final List<PriviNiaEntity> watchZones) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and runs its one statement once per element in list order, so under
          // the REPLACE rule two entities that conflict on a key leave only the later one.
          __insertionAdapterOfPriviNiaEntity.insert(watchZones);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deferred like savePriviNia; the changed-row count from handle is dropped, so a subscriber
   * cannot tell an update that matched no row from one that did.
   */
  @Override
  public Completable updatePriviNia(final PriviNiaEntity priviNia) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPriviNiaEntity.handle(priviNia);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Runs immediately on the calling thread, unlike the Completable methods, and returns the number
   * of rows changed, which is 0 when no row has the given id.
   */
  @Override
  public int enablePriviNia(final long id, final boolean isEnabled) {
    // Room's guard against this blocking call being made while a suspending transaction is active
    // on the database.
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; if it were not released in the finally block below,
    // every later acquire would have to compile a new statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEnablePriviNia.acquire();
    int _argIndex = 1;
    // Position 1 is the new isEnable value, so true binds 1 and false binds 0; position 2 is the
    // id for the WHERE clause.
    _stmt.bindLong(_argIndex, isEnabled ? 1L : 0L);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction even when the update throws, so the statement can be handed
      // to the next caller.
      __preparedStmtOfEnablePriviNia.release(_stmt);
    }
  }

  /**
   * Deletes the rows with the given id and returns how many were removed, 0 if none matched.
   */
  @Override
  public int deletePriviNia(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePriviNia.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePriviNia.release(_stmt);
    }
  }

  /**
   * Deletes every row and returns how many were removed, 0 on an empty table; the table itself is
   * kept.
   */
  @Override
  public int nukeTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  /**
   * Reads the whole table each time the Single is subscribed and emits the rows as a list, which
   * is empty rather than null when the table has no rows.
   */
  @Override
  public Single<List<PriviNiaEntity>> getWatchZones() {
    final String _sql = "SELECT * FROM PriviNia";
    // A query with no arguments; the same acquired query object serves every subscription until it
    // is released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<PriviNiaEntity>>() {
      @Override
      public List<PriviNiaEntity> call() throws Exception {
        // The cursor is read without copying and without a cancellation signal; it is closed in
        // the finally block even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query rather than once per row, and a
          // missing column throws here before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfWzType = CursorUtil.getColumnIndexOrThrow(_cursor, "wzType");
          final int _cursorIndexOfFilterGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "filterGroupId");
          final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
          final int _cursorIndexOfIsProximity = CursorUtil.getColumnIndexOrThrow(_cursor, "isProximity");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfIsNoEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "isNoEdit");
          final int _cursorIndexOfShareCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shareCode");
          final int _cursorIndexOfIsUserEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserEdited");
          final int _cursorIndexOfWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "warning");
          final int _cursorIndexOfIncident = CursorUtil.getColumnIndexOrThrow(_cursor, "incident");
          final int _cursorIndexOfRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "restriction");
          final int _cursorIndexOfSupportService = CursorUtil.getColumnIndexOrThrow(_cursor, "support_service");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
          // Sized to the cursor's row count, so the list does not grow while rows are added.
          final List<PriviNiaEntity> _result = new ArrayList<PriviNiaEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once and does
          // nothing on an empty result.
          while(_cursor.moveToNext()) {
            final PriviNiaEntity _item;
            _item = new PriviNiaEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            _item.setDeviceId(_tmpDeviceId);
            final String _tmpSound;
            if (_cursor.isNull(_cursorIndexOfSound)) {
              _tmpSound = null;
            } else {
              _tmpSound = _cursor.getString(_cursorIndexOfSound);
            }
            _item.setSound(_tmpSound);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpRadius;
            _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
            _item.setRadius(_tmpRadius);
            final String _tmpWzType;
            if (_cursor.isNull(_cursorIndexOfWzType)) {
              _tmpWzType = null;
            } else {
              _tmpWzType = _cursor.getString(_cursorIndexOfWzType);
            }
            _item.setWzType(_tmpWzType);
            final List<Integer> _tmpFilterGroupId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFilterGroupId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFilterGroupId);
            }
            // The raw string, or null for a NULL column, goes to the converter, which decides what
            // a missing list becomes.
            _tmpFilterGroupId = __converter.fromJsonToIntegers(_tmp);
            _item.setFilterGroupId(_tmpFilterGroupId);
            final boolean _tmpIsEnable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnable);
            // Any non-zero stored value reads as true, so 1 gives true and 0 gives false.
            _tmpIsEnable = _tmp_1 != 0;
            _item.setEnable(_tmpIsEnable);
            final boolean _tmpIsProximity;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsProximity);
            _tmpIsProximity = _tmp_2 != 0;
            _item.setProximity(_tmpIsProximity);
            final boolean _tmpIsDefault;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp_3 != 0;
            _item.setDefault(_tmpIsDefault);
            final boolean _tmpIsNoEdit;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsNoEdit);
            _tmpIsNoEdit = _tmp_4 != 0;
            _item.setNoEdit(_tmpIsNoEdit);
            final String _tmpShareCode;
            if (_cursor.isNull(_cursorIndexOfShareCode)) {
              _tmpShareCode = null;
            } else {
              _tmpShareCode = _cursor.getString(_cursorIndexOfShareCode);
            }
            _item.setShareCode(_tmpShareCode);
            final boolean _tmpIsUserEdited;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserEdited);
            _tmpIsUserEdited = _tmp_5 != 0;
            _item.setUserEdited(_tmpIsUserEdited);
            // The embedded filter is null only when all of its columns are null
            final PriviNiaEntity.PriviNiaFilter _tmpFilter;
            if ((_cursor.isNull(_cursorIndexOfWarning) && _cursor.isNull(_cursorIndexOfIncident) && _cursor.isNull(_cursorIndexOfRestriction) && _cursor.isNull(_cursorIndexOfSupportService))) {
              _tmpFilter = null;
            } else {
              // Once any filter column holds a value, a filter object is built and each of its
              // four lists is converted on its own, so a row with only a warning list still gets a
              // filter whose other three lists come from converting null.
              _tmpFilter = new PriviNiaEntity.PriviNiaFilter();
              final List<PriviNiaFilterType> _tmpWarning;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfWarning)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfWarning);
              }
              _tmpWarning = __converter.fromJsonToWZTypes(_tmp_6);
              _tmpFilter.setWarning(_tmpWarning);
              final List<PriviNiaFilterType> _tmpIncident;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfIncident)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfIncident);
              }
              _tmpIncident = __converter.fromJsonToWZTypes(_tmp_7);
              _tmpFilter.setIncident(_tmpIncident);
              final List<PriviNiaFilterType> _tmpRestriction;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfRestriction)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfRestriction);
              }
              _tmpRestriction = __converter.fromJsonToWZTypes(_tmp_8);
              _tmpFilter.setRestriction(_tmpRestriction);
              final List<PriviNiaFilterType> _tmpSupport_service;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfSupportService)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfSupportService);
              }
              _tmpSupport_service = __converter.fromJsonToWZTypes(_tmp_9);
              _tmpFilter.setSupport_service(_tmpSupport_service);
            }
            // A filter saved with all four lists converting to null is stored as four NULLs, so it
            // comes back as a null filter rather than an empty one.
            _item.setFilter(_tmpFilter);
            // The embedded geometry is null only when both of its columns are null
            final Geometry _tmpGeom;
            if ((_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfCoordinates))) {
              _tmpGeom = null;
            } else {
              // Built when either column holds a value, so a row with only a type gets a geometry
              // whose coordinates come from converting null.
              _tmpGeom = new Geometry();
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              _tmpGeom.setType(_tmpType);
              final double[][][] _tmpCoordinates;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfCoordinates)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfCoordinates);
              }
              // The coordinates come back as a three-level double array, rebuilt from the string
              // that fromArray wrote.
              _tmpCoordinates = __converter.fromJsonToArray(_tmp_10);
              _tmpGeom.setCoordinates(_tmpCoordinates);
            }
            _item.setGeom(_tmpGeom);
            // Rows are added in cursor order; the query has no ORDER BY, so the list order is
            // whatever SQLite returns.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query to Room when this callable is finalized, so the query stays held
      // for every subscription of the returned Single until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns no classes, so this DAO needs no converter instances from the database builder; it
   * creates its own Converter in a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
