package com.elnefen.alert2me.data;

import W.g_2;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.elnefen.alert2me.data.database.dao.CategoryDao;
import com.elnefen.alert2me.data.database.dao.CategoryDao_AppRoomDatabase_1_Impl;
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
     * Each DAO is built lazily, once per database. Volatile lets the unlocked first check see a
     * fully built instance that another thread created.
     */
    private volatile CategoryDao _categoryDao;

    private volatile EventGroupDao _eventGroupDao;

    private volatile PriviNiaDao _priviNiaDao;

    @Override
    public CategoryDao categoryDao() {
        if (_categoryDao != null) {
            return _categoryDao;
        } else {
            synchronized(this) {
                // The second check under the lock keeps two racing threads from building two DAOs.
                if(_categoryDao == null) {
                    _categoryDao = new CategoryDao_AppRoomDatabase_1_Impl(this);
                }
                return _categoryDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread, since deleting every row blocks.
        super.assertNotMainThread();
        final Y.b_2 _db = super.getOpenHelper().M();
        // The three deletes share one transaction, so either every table is emptied or, if one
        // delete fails, none are.
        try {
            super.beginTransaction();
            _db.n("DELETE FROM `Category`");
            _db.n("DELETE FROM `EventGroup`");
            _db.n("DELETE FROM `PriviNia`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.N("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.a0()) {
                _db.n("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty. The trailing names are the
        // tables whose changes notify observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Category","EventGroup","PriviNia");
    }

    @Override
    protected Y.c_2 createOpenHelper(DatabaseConfiguration config) {
        // 14 is the schema version Room compares with the stored one to decide whether a migration
        // is needed.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(14) {
            @Override
            public void createAllTables(Y.b_2 db) {
                // AUTOINCREMENT keeps deleted Category ids from being reused; the other two tables
                // lack it.
                db.n("CREATE TABLE IF NOT EXISTS `Category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT, `nameLabel` TEXT, `isDisplayOnly` INTEGER NOT NULL, `filterDescription` TEXT, `filterOrder` TEXT, `types` TEXT, `statuses` TEXT, `isUserEdited` INTEGER NOT NULL)");
                // `order` is backquoted because ORDER is an SQL keyword. Every column here must
                // match its expected entry in onValidateSchema.
                db.n("CREATE TABLE IF NOT EXISTS `EventGroup` (`description` TEXT, `displayFilter` TEXT, `isDisplayOn` INTEGER NOT NULL, `isDisplayToggle` INTEGER NOT NULL, `isDisplayOnly` INTEGER NOT NULL, `isFilterOn` INTEGER NOT NULL, `isFilterToggle` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `order` INTEGER NOT NULL, `wrapperId` INTEGER NOT NULL, `localOrder` INTEGER NOT NULL, `isUserEdited` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.n("CREATE TABLE IF NOT EXISTS `PriviNia` (`id` INTEGER NOT NULL, `deviceId` TEXT, `sound` TEXT, `address` TEXT, `name` TEXT, `radius` INTEGER NOT NULL, `wzType` TEXT, `filterGroupId` TEXT, `isEnable` INTEGER NOT NULL, `isProximity` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `isNoEdit` INTEGER NOT NULL, `shareCode` TEXT, `isUserEdited` INTEGER NOT NULL, `warning` TEXT, `incident` TEXT, `restriction` TEXT, `support_service` TEXT, `type` TEXT, `coordinates` TEXT, PRIMARY KEY(`id`))");
                db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash string passed to RoomOpenHelper below, or
                // Room rejects the stored database on open.
                db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a8cb67bdb0ab0d7ebbaa54d35d69912e')");
            }

            @Override
            public void dropAllTables(Y.b_2 db) {
                db.n("DROP TABLE IF EXISTS `Category`");
                db.n("DROP TABLE IF EXISTS `EventGroup`");
                db.n("DROP TABLE IF EXISTS `PriviNia`");
                // Callbacks run after the drops. A null list means none were registered.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).b(db);
                    }
                }
            }

            @Override
            protected void onCreate(Y.b_2 db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).a(db);
                    }
                }
            }

            @Override
            public void onOpen(Y.b_2 db) {
                // mDatabase is set before the tracker and the callbacks run, so both can use it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).c(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(Y.b_2 db) {
                W.c_2.a(db);
            }

            @Override
            public void onPostMigrate(Y.b_2 db) {}

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(Y.b_2 db) {
                // Map capacity equals the column count: 9 here, 13 for EventGroup and 20 for
                // PriviNia. Each entry must mirror its CREATE TABLE column. Only NOT NULL columns
                // pass true, and only id passes 1 in the following slot.
                final HashMap<String, g_2.a_2> _columnsCategory = new HashMap<String, g_2.a_2>(9);
                _columnsCategory.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsCategory.put("category", new g_2.a_2("category", "TEXT", false, 0, null, 1));
                _columnsCategory.put("nameLabel", new g_2.a_2("nameLabel", "TEXT", false, 0, null, 1));
                _columnsCategory.put("isDisplayOnly", new g_2.a_2("isDisplayOnly", "INTEGER", true, 0, null, 1));
                _columnsCategory.put("filterDescription", new g_2.a_2("filterDescription", "TEXT", false, 0, null, 1));
                _columnsCategory.put("filterOrder", new g_2.a_2("filterOrder", "TEXT", false, 0, null, 1));
                _columnsCategory.put("types", new g_2.a_2("types", "TEXT", false, 0, null, 1));
                _columnsCategory.put("statuses", new g_2.a_2("statuses", "TEXT", false, 0, null, 1));
                _columnsCategory.put("isUserEdited", new g_2.a_2("isUserEdited", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysCategory = new HashSet(0);
                final HashSet _indicesCategory = new HashSet(0);
                final g_2 _infoCategory = new g_2("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
                final g_2 _existingCategory = g_2.a(db, "Category");
                // Tables are checked in order, and the first mismatch returns at once, so later
                // tables go unchecked. The message names the table, its class, and both the
                // expected and the found shape.
                if (! _infoCategory.equals(_existingCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "Category(com.elnefen.alert2me.data.model.Category).\n"
                            + " Expected:\n" + _infoCategory + "\n"
                            + " Found:\n" + _existingCategory);
                }
                final HashMap<String, g_2.a_2> _columnsEventGroup = new HashMap<String, g_2.a_2>(13);
                _columnsEventGroup.put("description", new g_2.a_2("description", "TEXT", false, 0, null, 1));
                _columnsEventGroup.put("displayFilter", new g_2.a_2("displayFilter", "TEXT", false, 0, null, 1));
                _columnsEventGroup.put("isDisplayOn", new g_2.a_2("isDisplayOn", "INTEGER", true, 0, null, 1));
                _columnsEventGroup.put("isDisplayToggle", new g_2.a_2("isDisplayToggle", "INTEGER", true, 0, null, 1));
                _columnsEventGroup.put("isDisplayOnly", new g_2.a_2("isDisplayOnly", "INTEGER", true, 0, null, 1));
                _columnsEventGroup.put("isFilterOn", new g_2.a_2("isFilterOn", "INTEGER", true, 0, null, 1));
                _columnsEventGroup.put("isFilterToggle", new g_2.a_2("isFilterToggle", "INTEGER", true, 0, null, 1));
                _columnsEventGroup.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsEventGroup.put("name", new g_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsEventGroup.put("order", new g_2.a_2("order", "INTEGER", true, 0, null, 1));
                _columnsEventGroup.put("wrapperId", new g_2.a_2("wrapperId", "INTEGER", true, 0, null, 1));
                _columnsEventGroup.put("localOrder", new g_2.a_2("localOrder", "INTEGER", true, 0, null, 1));
                _columnsEventGroup.put("isUserEdited", new g_2.a_2("isUserEdited", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysEventGroup = new HashSet(0);
                final HashSet _indicesEventGroup = new HashSet(0);
                final g_2 _infoEventGroup = new g_2("EventGroup", _columnsEventGroup, _foreignKeysEventGroup, _indicesEventGroup);
                final g_2 _existingEventGroup = g_2.a(db, "EventGroup");
                if (! _infoEventGroup.equals(_existingEventGroup)) {
                    return new RoomOpenHelper.ValidationResult(false, "EventGroup(com.elnefen.alert2me.data.model.EventGroup).\n"
                            + " Expected:\n" + _infoEventGroup + "\n"
                            + " Found:\n" + _existingEventGroup);
                }
                final HashMap<String, g_2.a_2> _columnsPriviNia = new HashMap<String, g_2.a_2>(20);
                _columnsPriviNia.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsPriviNia.put("deviceId", new g_2.a_2("deviceId", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("sound", new g_2.a_2("sound", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("address", new g_2.a_2("address", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("name", new g_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("radius", new g_2.a_2("radius", "INTEGER", true, 0, null, 1));
                _columnsPriviNia.put("wzType", new g_2.a_2("wzType", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("filterGroupId", new g_2.a_2("filterGroupId", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("isEnable", new g_2.a_2("isEnable", "INTEGER", true, 0, null, 1));
                _columnsPriviNia.put("isProximity", new g_2.a_2("isProximity", "INTEGER", true, 0, null, 1));
                _columnsPriviNia.put("isDefault", new g_2.a_2("isDefault", "INTEGER", true, 0, null, 1));
                _columnsPriviNia.put("isNoEdit", new g_2.a_2("isNoEdit", "INTEGER", true, 0, null, 1));
                _columnsPriviNia.put("shareCode", new g_2.a_2("shareCode", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("isUserEdited", new g_2.a_2("isUserEdited", "INTEGER", true, 0, null, 1));
                _columnsPriviNia.put("warning", new g_2.a_2("warning", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("incident", new g_2.a_2("incident", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("restriction", new g_2.a_2("restriction", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("support_service", new g_2.a_2("support_service", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("type", new g_2.a_2("type", "TEXT", false, 0, null, 1));
                _columnsPriviNia.put("coordinates", new g_2.a_2("coordinates", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysPriviNia = new HashSet(0);
                final HashSet _indicesPriviNia = new HashSet(0);
                final g_2 _infoPriviNia = new g_2("PriviNia", _columnsPriviNia, _foreignKeysPriviNia, _indicesPriviNia);
                final g_2 _existingPriviNia = g_2.a(db, "PriviNia");
                if (! _infoPriviNia.equals(_existingPriviNia)) {
                    // Unlike the other two tables, this one maps to an entity class rather than a
                    // model class.
                    return new RoomOpenHelper.ValidationResult(false, "PriviNia(com.elnefen.alert2me.data.database.entity.PriviNiaEntity).\n"
                            + " Expected:\n" + _infoPriviNia + "\n"
                            + " Found:\n" + _existingPriviNia);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a8cb67bdb0ab0d7ebbaa54d35d69912e", "daae528909b3c0f7f36284aa9e5e6dac");
        // The open helper built above is attached to the SQLite configuration before the helper is
        // created from it.
        final Y.c_2.b_2 _sqliteConfig = Y.c_2.b_2.a(config.b)
                .c(config.c)
                .b(_openHelper)
                .a();
        final Y.c_2 _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public EventGroupDao eventGroupDao() {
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
        // There is one entry per DAO, so a new DAO needs its own entry here.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(CategoryDao.class, CategoryDao_AppRoomDatabase_1_Impl.getRequiredConverters());
        _typeConvertersMap.put(EventGroupDao.class, EventGroupDao_AppRoomDatabase_1_Impl.getRequiredConverters());
        _typeConvertersMap.put(PriviNiaDao.class, PriviNiaDao_AppRoomDatabase_1_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public PriviNiaDao priviNiaDao() {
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
