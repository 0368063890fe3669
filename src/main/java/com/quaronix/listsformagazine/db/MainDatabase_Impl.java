/*
 * Opens, creates, validates and clears the two-table SQLite schema behind MainDatabase, and hands
 * out its two DAOs. Room calls createOpenHelper when the database is built. The helper's delegate
 * creates the tables on first open, checks an existing file's columns against the expected ones on
 * later opens, and records the open database before the invalidation tracker is set up. The
 * tracker watches both tables so query observers learn of writes, and each DAO is made lazily once
 * and then shared by all callers of this database.
 */
package com.quaronix.listsformagazine.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.dao.BasketDao;
import app.db.dao.BasketDaoImpl;
import app.db.dao.TableDao;
import app.db.dao.TableEntityDaoImpl;

/**
 * Room implementation of MainDatabase, found by Room.databaseBuilder under the name
 * MainDatabase_Impl. Schema version 1: tables TableEntity and BasketTable, no type converters.
 */
public final class MainDatabase_Impl extends MainDatabase {
    /**
     * Written into room_master_table when the tables are created and compared by RoomOpenHelper on
     * each open, so a file made from a different schema is noticed; it is passed as both the
     * current and the legacy hash.
     */
    private static final String IDENTITY_HASH = "9ccf55f1a3c22590a66a363c89b47bfc";

    /**
     * Volatile so the unlocked fast path in tableDao sees a fully built DAO; stays null until
     * first requested.
     */
    private volatile TableDao _tableDao;

    /**
     * Same lazy, volatile scheme as _tableDao, used by basketDao.
     */
    private volatile BasketDao _basketDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The 1 given to the delegate is the schema version RoomOpenHelper compares with the
        // version stored in the file, and it must match the version on MainDatabase.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // id is the only primary key column and AUTOINCREMENT keeps ids from being reused
                // after deletes; every other column is NOT NULL, which onValidateSchema mirrors
                // with notNull true.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TableEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `updateAt` INTEGER NOT NULL, `createAt` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `name` TEXT NOT NULL, `level` INTEGER NOT NULL, `isListOfList` INTEGER NOT NULL, `isNotItem` INTEGER NOT NULL, `checked` INTEGER NOT NULL, `checkedCount` INTEGER NOT NULL, `childCount` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, `notificationDate` TEXT NOT NULL, `listPosition` INTEGER NOT NULL)");
                // Unlike TableEntity, name here may be NULL, and there is a putInBasketAt column
                // but no notification or listPosition columns; onValidateSchema expects exactly
                // these twelve columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `BasketTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `updateAt` INTEGER NOT NULL, `createAt` INTEGER NOT NULL, `putInBasketAt` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `name` TEXT, `level` INTEGER NOT NULL, `isListOfList` INTEGER NOT NULL, `isNotItem` INTEGER NOT NULL, `checked` INTEGER NOT NULL, `checkedCount` INTEGER NOT NULL, `childCount` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash that RoomOpenHelper reads back on later opens;
                // INSERT OR REPLACE keeps it to a single row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{IDENTITY_HASH});
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Runs for a destructive migration: both tables are dropped, then every registered
                // callback is told of it.
                db.execSQL("DROP TABLE IF EXISTS `TableEntity`");
                db.execSQL("DROP TABLE IF EXISTS `BasketTable`");
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                // Runs only after createAllTables on a fresh file, so callbacks can seed data into
                // tables that already exist.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase must be set before the tracker is initialised and before callbacks
                // run, since both may query through it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Removes any full-text-search sync triggers before migration statements run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Capacity 14 matches the column count. Each Column gives name, affinity, notNull
                // and primary key position, where 1 marks id as the first key column and 0 means
                // not in the key; any difference from the CREATE statement, such as a column
                // nullable in SQL but notNull here, makes validation fail.
                final HashMap<String, TableInfo.Column> _columnsTableEntity = new HashMap<String, TableInfo.Column>(14);
                _columnsTableEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableEntity.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableEntity.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableEntity.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableEntity.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableEntity.put("isListOfList", new TableInfo.Column("isListOfList", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableEntity.put("isNotItem", new TableInfo.Column("isNotItem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableEntity.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableEntity.put("checkedCount", new TableInfo.Column("checkedCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableEntity.put("childCount", new TableInfo.Column("childCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableEntity.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableEntity.put("notificationDate", new TableInfo.Column("notificationDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableEntity.put("listPosition", new TableInfo.Column("listPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoTableEntity = new TableInfo("TableEntity", _columnsTableEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // TableInfo.read takes the live table's columns, foreign keys and indices from the
                // file, and equals compares them with the expected set regardless of column order.
                final TableInfo _existingTableEntity = TableInfo.read(db, "TableEntity");
                // The first mismatch returns at once, so BasketTable is checked only after
                // TableEntity passes; RoomOpenHelper turns the false result into an exception
                // whose message shows the expected and the found table.
                if (!_infoTableEntity.equals(_existingTableEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "TableEntity(com.quaronix.listsformagazine.db.entity.TableEntity).\n"
                            + " Expected:\n" + _infoTableEntity + "\n"
                            + " Found:\n" + _existingTableEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsBasketTable = new HashMap<String, TableInfo.Column>(12);
                _columnsBasketTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBasketTable.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBasketTable.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBasketTable.put("putInBasketAt", new TableInfo.Column("putInBasketAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBasketTable.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // notNull false matches the plain TEXT name column in BasketTable, so a basket row
                // may have no name.
                _columnsBasketTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBasketTable.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBasketTable.put("isListOfList", new TableInfo.Column("isListOfList", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBasketTable.put("isNotItem", new TableInfo.Column("isNotItem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBasketTable.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBasketTable.put("checkedCount", new TableInfo.Column("checkedCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBasketTable.put("childCount", new TableInfo.Column("childCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoBasketTable = new TableInfo("BasketTable", _columnsBasketTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingBasketTable = TableInfo.read(db, "BasketTable");
                if (!_infoBasketTable.equals(_existingBasketTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "BasketTable(app.db.util.BasketEntity).\n"
                            + " Expected:\n" + _infoBasketTable + "\n"
                            + " Found:\n" + _existingBasketTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // config.name is the database file name; Room passes null for an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The factory set on the builder, the framework SQLite one by default, creates the helper;
        // the file is opened later, on first access.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so both maps stay empty and the tracker observes only
        // the two named tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TableEntity", "BasketTable");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so a failure leaves both tables as they were.
            // DELETE does not reset AUTOINCREMENT counters, so new ids continue after the old
            // maximum.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `TableEntity`");
            _db.execSQL("DELETE FROM `BasketTable`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failed delete: the full WAL checkpoint writes pending pages back
            // to the main file before VACUUM shrinks it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO interface maps to the converter classes its implementation needs; Room checks
        // that these were supplied to the builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(TableDao.class, TableEntityDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(BasketDao.class, BasketDaoImpl.getRequiredClasses());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    /**
     * No auto migrations are supplied, so a version change needs migrations added on the builder.
     */
    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public TableDao tableDao() {
        // Double-checked: the volatile read skips the lock once the DAO exists, and the second
        // check under the lock keeps two threads from building two instances.
        if (_tableDao != null) {
            return _tableDao;
        } else {
            synchronized (this) {
                if (_tableDao == null) {
                    _tableDao = new TableEntityDaoImpl(this);
                }
                return _tableDao;
            }
        }
    }

    @Override
    public BasketDao basketDao() {
        if (_basketDao != null) {
            return _basketDao;
        } else {
            // Locks on this database, the same monitor tableDao uses, so the two DAOs are never
            // created at the same time.
            synchronized (this) {
                if (_basketDao == null) {
                    _basketDao = new BasketDaoImpl(this);
                }
                return _basketDao;
            }
        }
    }
}
