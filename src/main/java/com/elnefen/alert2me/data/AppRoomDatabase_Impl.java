/*
 * Implements the Room database for three tables, Category, EventGroup and PriviNia, and hands out
 * one DAO per table. createOpenHelper wires a RoomOpenHelper delegate into the SQLite open helper
 * taken from the configuration. That delegate creates the tables on first use, drops them on
 * destructive migration, and compares the live schema with the expected columns. On open it
 * records the database and starts invalidation tracking before user callbacks run. Each DAO getter
 * builds its implementation once under the database's lock and caches it in a volatile field, and
 * clearAllTables empties all three tables in one transaction before compacting the file.
 */
package com.elnefen.alert2me.data;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.elnefen.alert2me.data.database.dao.CategoryDao;
import com.elnefen.alert2me.data.database.dao.CategoryDao_AppRoomDatabase_0_Impl;
import com.elnefen.alert2me.data.database.dao.EventGroupDao;
import com.elnefen.alert2me.data.database.dao.EventGroupDao_AppRoomDatabase_1_Impl;
import com.elnefen.alert2me.data.database.dao.PriviNiaDao;
import com.elnefen.alert2me.data.database.dao.PriviNiaDao_AppRoomDatabase_1_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database over three tables: Category, EventGroup and PriviNia. Their names must agree
 * across creating, clearing, dropping, invalidation tracking and schema validation.
 */
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
    /**
     * Cached DAO, null until categoryDao() first runs; volatile so a thread reading it outside the
     * lock sees a fully constructed instance.
     */
    private volatile CategoryDao _categoryDao;

    /**
     * Same lazy, volatile caching as _categoryDao, filled by eventGroupDao().
     */
    private volatile EventGroupDao _eventGroupDao;

    /**
     * Same lazy, volatile caching, filled by priviNiaDao().
     */
    private volatile PriviNiaDao _priviNiaDao;

    @Override
    public CategoryDao categoryDao() {
        // Fast path: once the DAO is set, it is returned without taking the lock.
        if (_categoryDao != null) {
            return _categoryDao;
        } else {
            synchronized(this) {
                // Checked again under the lock because another thread may have built the DAO
                // between the first check and entering this block; without this check two
                // instances could be created and callers could hold different ones.
                if(_categoryDao == null) {
                    _categoryDao = new CategoryDao_AppRoomDatabase_0_Impl(this);
                }
                return _categoryDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Room's check stops this from running on the main thread unless the builder allowed
        // main-thread queries, because the deletes and the VACUUM below block on disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so either every table is emptied or, if a
            // statement throws, none of the deletes is committed.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Category`");
            _db.execSQL("DELETE FROM `EventGroup`");
            _db.execSQL("DELETE FROM `PriviNia`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally after the transaction closes, even when a delete failed. The FULL
            // checkpoint moves write-ahead log pages back into the main database file, and the
            // cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction; if the caller had an outer transaction
            // open, endTransaction above leaves it active and the VACUUM is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so both maps stay empty; the table names passed
        // on are the ones observers can watch and must match the CREATE TABLE names exactly.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Category","EventGroup","PriviNia");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 14 is the schema version handed to RoomOpenHelper. The identity hash inserted into
        // room_master_table in createAllTables must equal the first string passed after this
        // delegate, or opening fails Room's integrity check.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(14) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS keeps creation from failing on tables already present; these
                // column lists must stay in step with onValidateSchema, which compares them with
                // the live tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT, `nameLabel` TEXT, `isDisplayOnly` INTEGER NOT NULL, `filterDescription` TEXT, `filterOrder` TEXT, `types` TEXT, `statuses` TEXT, `isUserEdited` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `EventGroup` (`description` TEXT, `displayFilter` TEXT, `isDisplayOn` INTEGER NOT NULL, `isDisplayToggle` INTEGER NOT NULL, `isDisplayOnly` INTEGER NOT NULL, `isFilterOn` INTEGER NOT NULL, `isFilterToggle` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `order` INTEGER NOT NULL, `wrapperId` INTEGER NOT NULL, `localOrder` INTEGER NOT NULL, `isUserEdited` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `PriviNia` (`id` INTEGER NOT NULL, `deviceId` TEXT, `sound` TEXT, `address` TEXT, `name` TEXT, `radius` INTEGER NOT NULL, `wzType` TEXT, `filterGroupId` TEXT, `isEnable` INTEGER NOT NULL, `isProximity` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `isNoEdit` INTEGER NOT NULL, `shareCode` TEXT, `isUserEdited` INTEGER NOT NULL, `warning` TEXT, `incident` TEXT, `restriction` TEXT, `support_service` TEXT, `type` TEXT, `coordinates` TEXT, PRIMARY KEY(`id`))");
                // room_master_table keeps a single row with id 42, so INSERT OR REPLACE overwrites
                // the stored hash instead of adding a second row.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a8cb67bdb0ab0d7ebbaa54d35d69912e')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Tables are dropped only for a destructive migration; afterwards each registered
                // callback, in registration order, gets onDestructiveMigration.
                db.execSQL("DROP TABLE IF EXISTS `Category`");
                db.execSQL("DROP TABLE IF EXISTS `EventGroup`");
                db.execSQL("DROP TABLE IF EXISTS `PriviNia`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks is null when the builder registered no callbacks, so it is checked
                // before each callback is told that a new database was created.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set and invalidation tracking started before user callbacks run, so
                // a callback that queries or observes tables already has a working database and
                // tracker.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {}

            // Checks Category, then EventGroup, then PriviNia, and returns at the first mismatch,
            // so a failure report names just one table, with its expected and found layouts.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Map capacity equals the column count: 9 here, 13 for EventGroup and 20 for
                // PriviNia. Each entry must mirror its CREATE TABLE column. Only NOT NULL columns
                // pass true, and only id passes 1 in the following slot.
                final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(9);
                _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCategory.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsCategory.put("nameLabel", new TableInfo.Column("nameLabel", "TEXT", false, 0, null, 1));
                _columnsCategory.put("isDisplayOnly", new TableInfo.Column("isDisplayOnly", "INTEGER", true, 0, null, 1));
                _columnsCategory.put("filterDescription", new TableInfo.Column("filterDescription", "TEXT", false, 0, null, 1));
                _columnsCategory.put("filterOrder", new TableInfo.Column("filterOrder", "TEXT", false, 0, null, 1));
                _columnsCategory.put("types", new TableInfo.Column("types", "TEXT", false, 0, null, 1));
                _columnsCategory.put("statuses", new TableInfo.Column("statuses", "TEXT", false, 0, null, 1));
                _columnsCategory.put("isUserEdited", new TableInfo.Column("isUserEdited", "INTEGER", true, 0, null, 1));
                // Empty sets: the expected table has no foreign keys or indices.
                final HashSet _foreignKeysCategory = new HashSet(0);
                final HashSet _indicesCategory = new HashSet(0);
                final TableInfo _infoCategory = new TableInfo("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
                // Reads the live table's columns, keys and indices from SQLite for the comparison.
                final TableInfo _existingCategory = TableInfo.read(db, "Category");
                if (! _infoCategory.equals(_existingCategory)) {
                    // The message names the entity class the table maps to and prints both
                    // layouts, so a failure shows which column differs.
                    return new RoomOpenHelper.ValidationResult(false, "Category(com.elnefen.alert2me.data.model.Category).\n"
                            + " Expected:\n" + _infoCategory + "\n"
                            + " Found:\n" + _existingCategory);
                }
                final HashMap<String, TableInfo.Column> _columnsEventGroup = new HashMap<String, TableInfo.Column>(13);
                _columnsEventGroup.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsEventGroup.put("displayFilter", new TableInfo.Column("displayFilter", "TEXT", false, 0, null, 1));
                _columnsEventGroup.put("isDisplayOn", new TableInfo.Column("isDisplayOn", "INTEGER", true, 0, null, 1));
                _columnsEventGroup.put("isDisplayToggle", new TableInfo.Column("isDisplayToggle", "INTEGER", true, 0, null, 1));
                _columnsEventGroup.put("isDisplayOnly", new TableInfo.Column("isDisplayOnly", "INTEGER", true, 0, null, 1));
                _columnsEventGroup.put("isFilterOn", new TableInfo.Column("isFilterOn", "INTEGER", true, 0, null, 1));
                _columnsEventGroup.put("isFilterToggle", new TableInfo.Column("isFilterToggle", "INTEGER", true, 0, null, 1));
                _columnsEventGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsEventGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsEventGroup.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                _columnsEventGroup.put("wrapperId", new TableInfo.Column("wrapperId", "INTEGER", true, 0, null, 1));
                _columnsEventGroup.put("localOrder", new TableInfo.Column("localOrder", "INTEGER", true, 0, null, 1));
                _columnsEventGroup.put("isUserEdited", new TableInfo.Column("isUserEdited", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysEventGroup = new HashSet(0);
                final HashSet _indicesEventGroup = new HashSet(0);
                final TableInfo _infoEventGroup = new TableInfo("EventGroup", _columnsEventGroup, _foreignKeysEventGroup, _indicesEventGroup);
                final TableInfo _existingEventGroup = TableInfo.read(db, "EventGroup");
                if (! _infoEventGroup.equals(_existingEventGroup)) {
                    return new RoomOpenHelper.ValidationResult(false, "EventGroup(com.elnefen.alert2me.data.model.EventGroup).\n"
                            + " Expected:\n" + _infoEventGroup + "\n"
                            + " Found:\n" + _existingEventGroup);
                }
                final HashMap<String, TableInfo.Column> _columnsPriviNia = new HashMap<String, TableInfo.Column>(20);
                _columnsPriviNia.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPriviNia.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("sound", new TableInfo.Column("sound", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("radius", new TableInfo.Column("radius", "INTEGER", true, 0, null, 1));
                _columnsPriviNia.put("wzType", new TableInfo.Column("wzType", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("filterGroupId", new TableInfo.Column("filterGroupId", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("isEnable", new TableInfo.Column("isEnable", "INTEGER", true, 0, null, 1));
                _columnsPriviNia.put("isProximity", new TableInfo.Column("isProximity", "INTEGER", true, 0, null, 1));
                _columnsPriviNia.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
                _columnsPriviNia.put("isNoEdit", new TableInfo.Column("isNoEdit", "INTEGER", true, 0, null, 1));
                _columnsPriviNia.put("shareCode", new TableInfo.Column("shareCode", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("isUserEdited", new TableInfo.Column("isUserEdited", "INTEGER", true, 0, null, 1));
                _columnsPriviNia.put("warning", new TableInfo.Column("warning", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("incident", new TableInfo.Column("incident", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("restriction", new TableInfo.Column("restriction", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("support_service", new TableInfo.Column("support_service", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("coordinates", new TableInfo.Column("coordinates", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysPriviNia = new HashSet(0);
                final HashSet _indicesPriviNia = new HashSet(0);
                final TableInfo _infoPriviNia = new TableInfo("PriviNia", _columnsPriviNia, _foreignKeysPriviNia, _indicesPriviNia);
                final TableInfo _existingPriviNia = TableInfo.read(db, "PriviNia");
                if (! _infoPriviNia.equals(_existingPriviNia)) {
                    return new RoomOpenHelper.ValidationResult(false, "PriviNia(com.elnefen.alert2me.data.database.entity.PriviNiaEntity).\n"
                            + " Expected:\n" + _infoPriviNia + "\n"
                            + " Found:\n" + _existingPriviNia);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a8cb67bdb0ab0d7ebbaa54d35d69912e", "daae528909b3c0f7f36284aa9e5e6dac");
        // The SQLite helper gets the context and database name from the configuration, with
        // RoomOpenHelper as its callback so create, upgrade and open events reach the delegate
        // above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openHelper)
                .build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public EventGroupDao eventGroupDao() {
        // Same double-checked creation as categoryDao().
        if (_eventGroupDao != null) {
            return _eventGroupDao;
        } else {
            synchronized(this) {
                if(_eventGroupDao == null) {
                    _eventGroupDao = new EventGroupDao_AppRoomDatabase_1_Impl(this);
                }
                return _eventGroupDao;
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Room reads this map to check that every converter class a DAO implementation asks for
        // was supplied; keys are DAO interfaces and values come from each implementation's own
        // list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(CategoryDao.class, CategoryDao_AppRoomDatabase_0_Impl.getRequiredConverters());
        _typeConvertersMap.put(EventGroupDao.class, EventGroupDao_AppRoomDatabase_1_Impl.getRequiredConverters());
        _typeConvertersMap.put(PriviNiaDao.class, PriviNiaDao_AppRoomDatabase_1_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public PriviNiaDao priviNiaDao() {
        // Same double-checked creation; PriviNiaDao_AppRoomDatabase_1_Impl is built at most once
        // per database instance.
        if (_priviNiaDao != null) {
            return _priviNiaDao;
        } else {
            synchronized(this) {
                if(_priviNiaDao == null) {
                    _priviNiaDao = new PriviNiaDao_AppRoomDatabase_1_Impl(this);
                }
                return _priviNiaDao;
            }
        }
    }
}
