/*
 * Maps PriviNiaEntity objects to rows of the PriviNia table and back, for the PriviNiaDao
 * interface. The constructor prepares the insert and update adapters and three reusable
 * statements, all over one shared RoomDatabase. The three Completable write methods do nothing
 * until subscribed, while enablePriviNia, deletePriviNia and nukeTable run at once on the calling
 * thread and return a row count. getWatchZones reads every row through a cursor using the same
 * column layout the adapters bind. One Converter instance encodes list-valued fields into single
 * string columns on write and decodes them on read, so a stored value only comes back as written
 * if those paired methods invert each other.
 */
package com.elnefen.alert2me.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elnefen.alert2me.data.database.Converter;
import com.elnefen.alert2me.data.database.entity.PriviNiaEntity;
import com.elnefen.alert2me.data.model.Geometry;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO over the PriviNia table. Each write runs in its own transaction, so a failure rolls back
 * only that call's changes. The filter and geometry objects are flattened into columns 15–18 and
 * 19–20 on write and rebuilt from them on read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PriviNiaDao_AppRoomDatabase_0_Impl implements PriviNiaDao {
  // Shared database handle; every statement here is compiled against it, and every write opens and
  // ends a transaction on it.
  private final RoomDatabase __db;

  // Binds an entity's twenty columns in the order of its INSERT column list; both savePriviNia and
  // saveWatchZones go through it.
  private final EntityInsertionAdapter<PriviNiaEntity> __insertionAdapterOfPriviNiaEntity;

  // One Converter shared by both binders and the read path: fromIntegers, fromWZTypes and
  // fromArray encode on write, and the matching fromJsonTo methods decode on read.
  private final Converter __converter = new Converter();

  // Binds the same twenty columns as the insert adapter, plus the id again for the WHERE clause;
  // used only by updatePriviNia.
  private final EntityDeletionOrUpdateAdapter<PriviNiaEntity> __updateAdapterOfPriviNiaEntity;

  // Compiled once and lent out by acquire; each method that acquires it releases it in a finally
  // block so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfEnablePriviNia;

  private final SharedSQLiteStatement __preparedStmtOfDeletePriviNia;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  // Only builds the adapters and statements; no SQL is compiled or run until a method acquires one
  // of them.
  public PriviNiaDao_AppRoomDatabase_0_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPriviNiaEntity = new EntityInsertionAdapter<PriviNiaEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose id already exists be overwritten instead of failing, so
        // saving a known entity acts as an upsert. The column order here fixes bind positions 1 to
        // 20 below.
        return "INSERT OR REPLACE INTO `PriviNia` (`id`,`deviceId`,`sound`,`address`,`name`,`radius`,`wzType`,`filterGroupId`,`isEnable`,`isProximity`,`isDefault`,`isNoEdit`,`shareCode`,`isUserEdited`,`warning`,`incident`,`restriction`,`support_service`,`type`,`coordinates`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PriviNiaEntity value) {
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
        // The whole filterGroupId value is packed into one string column; if the converter yields
        // null, the column stores NULL.
        final String _tmp = __converter.fromIntegers(value.getFilterGroupId());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // The five booleans are stored as 1 or 0; the read path turns any non-zero value back into
        // true.
        final int _tmp_1 = value.isEnable() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2 = value.isProximity() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3 = value.isDefault() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4 = value.isNoEdit() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        if (value.getShareCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShareCode());
        }
        final int _tmp_5 = value.isUserEdited() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        // A null filter writes NULL into all four filter columns. A filter whose four converted
        // strings are all null stores the same four NULLs, so both cases read back as a null
        // filter.
        final PriviNiaEntity.PriviNiaFilter _tmpFilter = value.getFilter();
        if (_tmpFilter != null) {
          final String _tmp_6 = __converter.fromWZTypes(_tmpFilter.getWarning());
          if (_tmp_6 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_6);
          }
          final String _tmp_7 = __converter.fromWZTypes(_tmpFilter.getIncident());
          if (_tmp_7 == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmp_7);
          }
          final String _tmp_8 = __converter.fromWZTypes(_tmpFilter.getRestriction());
          if (_tmp_8 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_8);
          }
          final String _tmp_9 = __converter.fromWZTypes(_tmpFilter.getSupport_service());
          if (_tmp_9 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_9);
          }
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        // Geometry follows the same rule as the filter: a null geometry stores NULL in type and
        // coordinates, and a geometry with both values null cannot be told apart from it on read.
        final Geometry _tmpGeom = value.getGeom();
        if (_tmpGeom != null) {
          if (_tmpGeom.getType() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpGeom.getType());
          }
          final String _tmp_10 = __converter.fromArray(_tmpGeom.getCoordinates());
          if (_tmp_10 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmp_10);
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    this.__updateAdapterOfPriviNiaEntity = new EntityDeletionOrUpdateAdapter<PriviNiaEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops this statement on a constraint violation, and the adapter's exception
        // then fails the caller's transaction. The WHERE id is bound at position 21.
        return "UPDATE OR ABORT `PriviNia` SET `id` = ?,`deviceId` = ?,`sound` = ?,`address` = ?,`name` = ?,`radius` = ?,`wzType` = ?,`filterGroupId` = ?,`isEnable` = ?,`isProximity` = ?,`isDefault` = ?,`isNoEdit` = ?,`shareCode` = ?,`isUserEdited` = ?,`warning` = ?,`incident` = ?,`restriction` = ?,`support_service` = ?,`type` = ?,`coordinates` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PriviNiaEntity value) {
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
        final int _tmp_1 = value.isEnable() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2 = value.isProximity() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3 = value.isDefault() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4 = value.isNoEdit() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        if (value.getShareCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShareCode());
        }
        final int _tmp_5 = value.isUserEdited() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        final PriviNiaEntity.PriviNiaFilter _tmpFilter = value.getFilter();
        if (_tmpFilter != null) {
          final String _tmp_6 = __converter.fromWZTypes(_tmpFilter.getWarning());
          if (_tmp_6 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_6);
          }
          final String _tmp_7 = __converter.fromWZTypes(_tmpFilter.getIncident());
          if (_tmp_7 == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmp_7);
          }
          final String _tmp_8 = __converter.fromWZTypes(_tmpFilter.getRestriction());
          if (_tmp_8 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_8);
          }
          final String _tmp_9 = __converter.fromWZTypes(_tmpFilter.getSupport_service());
          if (_tmp_9 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_9);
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
          final String _tmp_10 = __converter.fromArray(_tmpGeom.getCoordinates());
          if (_tmp_10 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmp_10);
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // The WHERE id and the SET id at position 1 are the same value, so the row key never
        // changes. An entity whose id has no row updates nothing and raises no error.
        stmt.bindLong(21, value.getId());
      }
    };
    this.__preparedStmtOfEnablePriviNia = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Position 1 takes the flag as 1 or 0 and position 2 takes the row id.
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
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PriviNia";
        return _query;
      }
    };
  }

  @Override
  public Completable savePriviNia(final PriviNiaEntity priviNia) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPriviNiaEntity.insert(priviNia);
          // Marking success before endTransaction commits the insert; if insert throws, this line
          // is skipped, endTransaction rolls back, and the Completable emits the error.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable saveWatchZones(final List<PriviNiaEntity> watchZones) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPriviNiaEntity.insert(watchZones);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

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

  @Override
  public int enablePriviNia(final long id, final boolean isEnable) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEnablePriviNia.acquire();
    int _argIndex = 1;
    final int _tmp = isEnable ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    // The arguments are bound before the transaction opens. The finally block ends the transaction
    // first and then releases the statement, so a failed update still frees it for the next call.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfEnablePriviNia.release(_stmt);
    }
  }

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

  @Override
  public Single<List<PriviNiaEntity>> getWatchZones() {
    final String _sql = "SELECT * FROM PriviNia";
    // Zero bind arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<PriviNiaEntity>>() {
      @Override
      public List<PriviNiaEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the row loop, so the order of SELECT
          // * columns does not matter and a missing column throws before any row is read.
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
          // The list is sized from the cursor's row count, so adding items never grows it.
          final List<PriviNiaEntity> _result = new ArrayList<PriviNiaEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PriviNiaEntity _item;
            final PriviNiaEntity.PriviNiaFilter _tmpFilter;
            // The filter is rebuilt when at least one of its four columns is non-null. Example:
            // warning holds a value and the other three are NULL; a filter is created, warning is
            // decoded, and the other three setters receive whatever the converter returns for
            // null.
            if (!(_cursor.isNull(_cursorIndexOfWarning) && _cursor.isNull(_cursorIndexOfIncident) && _cursor.isNull(_cursorIndexOfRestriction) && _cursor.isNull(_cursorIndexOfSupportService))) {
              _tmpFilter = new PriviNiaEntity.PriviNiaFilter();
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfWarning)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfWarning);
              }
              _tmpFilter.setWarning(__converter.fromJsonToWZTypes(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfIncident)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfIncident);
              }
              _tmpFilter.setIncident(__converter.fromJsonToWZTypes(_tmp_1));
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfRestriction)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfRestriction);
              }
              _tmpFilter.setRestriction(__converter.fromJsonToWZTypes(_tmp_2));
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfSupportService)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfSupportService);
              }
              _tmpFilter.setSupport_service(__converter.fromJsonToWZTypes(_tmp_3));
            } else {
              _tmpFilter = null;
            }
            final Geometry _tmpGeom;
            // Same rule as the filter: type "Point" with NULL coordinates still builds a Geometry,
            // with coordinates set from fromJsonToArray(null); only both NULL gives a null
            // geometry.
            if (!(_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfCoordinates))) {
              _tmpGeom = new Geometry();
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              _tmpGeom.setType(_tmpType);
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfCoordinates)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfCoordinates);
              }
              _tmpGeom.setCoordinates(__converter.fromJsonToArray(_tmp_4));
            } else {
              _tmpGeom = null;
            }
            // The nested filter and geometry are built first and attached at the end, after the
            // flat columns are copied through setters.
            _item = new PriviNiaEntity();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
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
            // Radius is read as an int, and id is read as a long, matching how they were bound.
            _item.setRadius(_cursor.getInt(_cursorIndexOfRadius));
            final String _tmpWzType;
            if (_cursor.isNull(_cursorIndexOfWzType)) {
              _tmpWzType = null;
            } else {
              _tmpWzType = _cursor.getString(_cursorIndexOfWzType);
            }
            _item.setWzType(_tmpWzType);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfFilterGroupId)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfFilterGroupId);
            }
            // Decoded with the inverse of the fromIntegers call used on write.
            _item.setFilterGroupId(__converter.fromJsonToIntegers(_tmp_5));
            final boolean _tmpIsEnable;
            // Any non-zero value reads as true, not just 1.
            _tmpIsEnable = _cursor.getInt(_cursorIndexOfIsEnable) != 0;
            _item.setEnable(_tmpIsEnable);
            final boolean _tmpIsProximity;
            _tmpIsProximity = _cursor.getInt(_cursorIndexOfIsProximity) != 0;
            _item.setProximity(_tmpIsProximity);
            final boolean _tmpIsDefault;
            _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
            _item.setDefault(_tmpIsDefault);
            final boolean _tmpIsNoEdit;
            _tmpIsNoEdit = _cursor.getInt(_cursorIndexOfIsNoEdit) != 0;
            _item.setNoEdit(_tmpIsNoEdit);
            final String _tmpShareCode;
            if (_cursor.isNull(_cursorIndexOfShareCode)) {
              _tmpShareCode = null;
            } else {
              _tmpShareCode = _cursor.getString(_cursorIndexOfShareCode);
            }
            _item.setShareCode(_tmpShareCode);
            final boolean _tmpIsUserEdited;
            _tmpIsUserEdited = _cursor.getInt(_cursorIndexOfIsUserEdited) != 0;
            _item.setUserEdited(_tmpIsUserEdited);
            _item.setFilter(_tmpFilter);
            _item.setGeom(_tmpGeom);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so a converter exception part-way through the rows still closes the
          // cursor before the Single reports the error.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because this class creates its own Converter in a field instead of receiving one from
  // the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
