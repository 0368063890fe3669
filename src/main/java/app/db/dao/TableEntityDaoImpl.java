/*
 * Moves rows of the TableEntity table between SQLite and TableEntity objects through Room's
 * runtime helpers, as the implementation of TableDao. The query methods take a pooled
 * RoomSQLiteQuery, bind their arguments and run it through DBUtil.query. They then look up each
 * column index by name once, copy every cursor row into a new TableEntity, and close the cursor
 * and release the query in a finally block. The write methods go through insertion, deletion and
 * update adapters built in the constructor, each inside its own beginTransaction,
 * setTransactionSuccessful and endTransaction bracket, so an exception leaves the transaction
 * unmarked and none of the batch is kept. Some writes instead call the helpers
 * insertAllAndRefresh, insertAtEdge, deleteTreeAndRefresh and deleteAndRefresh inside that same
 * bracket. observeChildren returns a Flow that re-runs its query after writes to the table, and
 * every member shares the one RoomDatabase given to the constructor.
 */
package app.db.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.quaronix.listsformagazine.db.entity.TableEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every field is final and set once in the constructor, so the class keeps no per-call state. All
 * of its binders and readers assume the same fourteen columns in the order id, updateAt, createAt,
 * parentId, name, level, isListOfList, isNotItem, checked, checkedCount, childCount,
 * notificationId, notificationDate, listPosition.
 */
public final class TableEntityDaoImpl implements TableDao {
    /**
     * The single database that every query, adapter and transaction in this class runs against.
     * Transactions are begun and ended on this object, and the adapters are built with it, so
     * their statements run inside those transactions.
     */
    private final RoomDatabase database;

    /**
     * Writes one TableEntity through the INSERT OR ABORT text below. insertMany and insertTable
     * use it and get back the row ids that SQLite assigned.
     */
    private final EntityInsertionAdapter<TableEntity> insertionAdapter;

    /**
     * Matches on id alone, because its binder reads nothing else from the entity. A copy with
     * outdated fields but the right id still removes the row.
     */
    private final EntityDeletionOrUpdateAdapter<TableEntity> deleteAdapter;

    /**
     * Rewrites all fourteen columns of the row whose id equals the entity's id. Every field the
     * entity holds is written, so a change to one field needs an entity whose other fields are
     * already loaded, or those columns are overwritten.
     */
    private final EntityDeletionOrUpdateAdapter<TableEntity> updateAdapter;

    /**
     * Deletes every row whose parentId equals the single bound value. SharedSQLiteStatement hands
     * out one reused compiled statement, so a user must acquire it, bind, execute and release it
     * in that order.
     */
    private final SharedSQLiteStatement deleteByParentIdStatement;

    /**
     * Sets checkedCount on the row with the given id. Parameter 1 is the new count and parameter 2
     * is the id; swapping them would write the id into checkedCount of whichever row has the count
     * as its id.
     */
    private final SharedSQLiteStatement updateCheckedCountStatement;

    /**
     * Only ties each adapter and statement to database; the SQL each one uses comes from its
     * createQuery override.
     */
    public TableEntityDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<TableEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL. An entity with id 0 is therefore
                // inserted with a NULL id, while an entity with id 7 is inserted with 7. OR ABORT
                // makes a conflicting row fail the statement with an exception instead of
                // replacing the existing row.
                return "INSERT OR ABORT INTO `TableEntity` (`id`,`updateAt`,`createAt`,`parentId`,`name`,`level`,`isListOfList`,`isNotItem`,`checked`,`checkedCount`,`childCount`,`notificationId`,`notificationDate`,`listPosition`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final TableEntity entity) {
                // Parameter positions 1 to 14 follow the column list of the INSERT text exactly.
                // Reordering one side without the other would store values under the wrong columns
                // without any error.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getUpdateAt());
                statement.bindLong(3, entity.getCreateAt());
                statement.bindLong(4, entity.getParentId());
                // name and notificationDate are the only nullable columns here. A null is bound as
                // SQL NULL, and each reader below checks isNull before it calls getString, so the
                // null comes back unchanged.
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
                statement.bindLong(6, entity.getLevel());
                // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for
                // false. The readers below turn any nonzero value back into true.
                final int _tmp = entity.isListOfList() ? 1 : 0;
                statement.bindLong(7, _tmp);
                final int _tmp_1 = entity.isNotItem() ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                final int _tmp_2 = entity.getChecked() ? 1 : 0;
                statement.bindLong(9, _tmp_2);
                // checkedCount, childCount, notificationId and listPosition are ints on the
                // entity. bindLong widens them without loss, and the readers narrow them back with
                // getInt.
                statement.bindLong(10, entity.getCheckedCount());
                statement.bindLong(11, entity.getChildCount());
                statement.bindLong(12, entity.getNotificationId());
                if (entity.getNotificationDate() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getNotificationDate());
                }
                statement.bindLong(14, entity.getListPosition());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<TableEntity>(database) {
            @Override
            public String createQuery() {
                // The one parameter is the entity's id, which the binder below sets at position 1.
                return "DELETE FROM `TableEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final TableEntity entity) {
                // Only the id is bound. deleteTables therefore works with entities that carry
                // nothing but a correct id.
                statement.bindLong(1, entity.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<TableEntity>(database) {
            @Override
            public String createQuery() {
                // The id appears twice, as the first SET value and in the WHERE clause. Both
                // positions take entity.getId(), so the row is found by its current id and that id
                // stays the same. OR ABORT turns a constraint violation into an exception.
                return "UPDATE OR ABORT `TableEntity` SET `id` = ?,`updateAt` = ?,`createAt` = ?,`parentId` = ?,`name` = ?,`level` = ?,`isListOfList` = ?,`isNotItem` = ?,`checked` = ?,`checkedCount` = ?,`childCount` = ?,`notificationId` = ?,`notificationDate` = ?,`listPosition` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final TableEntity entity) {
                // Positions 1 to 14 repeat the insert binder one for one; only position 15 is
                // extra.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getUpdateAt());
                statement.bindLong(3, entity.getCreateAt());
                statement.bindLong(4, entity.getParentId());
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
                statement.bindLong(6, entity.getLevel());
                final int _tmp = entity.isListOfList() ? 1 : 0;
                statement.bindLong(7, _tmp);
                final int _tmp_1 = entity.isNotItem() ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                final int _tmp_2 = entity.getChecked() ? 1 : 0;
                statement.bindLong(9, _tmp_2);
                statement.bindLong(10, entity.getCheckedCount());
                statement.bindLong(11, entity.getChildCount());
                statement.bindLong(12, entity.getNotificationId());
                if (entity.getNotificationDate() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getNotificationDate());
                }
                statement.bindLong(14, entity.getListPosition());
                // Position 15 feeds the WHERE clause. An unbound parameter is NULL in SQLite and
                // matches no row, so leaving this out would make every update a silent no-op.
                statement.bindLong(15, entity.getId());
            }
        };
        this.deleteByParentIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The table name is in lower case here; SQLite matches table names without regard
                // to case, so this is the same table as `TableEntity`.
                final String _query = "DELETE  FROM tableentity WHERE parentId= ?";
                return _query;
            }
        };
        this.updateCheckedCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Parameter 1 is the new checkedCount value and parameter 2 is the id of the row
                // to change.
                final String _query = "UPDATE tableentity SET checkedCount =? WHERE id =?";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because no TypeConverter is needed: every column is handled directly
     * as a long, int, boolean or String by the binders and readers.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public TableEntity findById(final long id) {
        // The second argument reserves one bind slot. acquire takes a RoomSQLiteQuery from Room's
        // shared pool, which is why release() has to run once the cursor is no longer needed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tableentity WHERE id = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Room's check that this blocking read is not made from inside a suspending transaction on
        // a thread other than its own; it throws if that is the case.
        database.assertNotSuspendingTransaction();
        // false means the cursor is not first copied into memory, and null means no cancellation
        // signal is passed, so nothing outside can cancel this query.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // The index of each column is looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws if the SELECT * result lacks any of the fourteen names,
            // for example when the table has a different schema.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfIsListOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "isListOfList");
            final int _cursorIndexOfIsNotItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotItem");
            final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
            final int _cursorIndexOfCheckedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedCount");
            final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCount");
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
            final int _cursorIndexOfNotificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationDate");
            final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
            final TableEntity _result;
            // Only the first row is mapped. When no row has this id the method returns null
            // instead of throwing, so callers have to handle null.
            if(_cursor.moveToFirst()) {
                final long _tmpId;
                // id, updateAt, createAt and parentId are read as long, matching their bindLong
                // writes and the entity's long fields.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpUpdateAt;
                _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                final long _tmpCreateAt;
                _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
                final long _tmpParentId;
                _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                final String _tmpName;
                // isNull is checked first so that a stored NULL name becomes null.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                final boolean _tmpIsListOfList;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsListOfList);
                // Any nonzero stored value reads as true. A stored 1 or 2 gives true; only 0 gives
                // false.
                _tmpIsListOfList = _tmp != 0;
                final boolean _tmpIsNotItem;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotItem);
                _tmpIsNotItem = _tmp_1 != 0;
                final boolean _tmpChecked;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfChecked);
                _tmpChecked = _tmp_2 != 0;
                final int _tmpCheckedCount;
                _tmpCheckedCount = _cursor.getInt(_cursorIndexOfCheckedCount);
                final int _tmpChildCount;
                _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
                final int _tmpNotificationId;
                // notificationId is an int field: it is written with bindLong and read back with
                // getInt.
                _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
                final String _tmpNotificationDate;
                if (_cursor.isNull(_cursorIndexOfNotificationDate)) {
                    _tmpNotificationDate = null;
                } else {
                    _tmpNotificationDate = _cursor.getString(_cursorIndexOfNotificationDate);
                }
                final int _tmpListPosition;
                _tmpListPosition = _cursor.getInt(_cursorIndexOfListPosition);
                // The constructor arguments follow the column order of the INSERT text. A field
                // added to TableEntity has to be added here, in every other reader in this class
                // and in both binders.
                _result = new TableEntity(_tmpId,_tmpUpdateAt,_tmpCreateAt,_tmpParentId,_tmpName,_tmpLevel,_tmpIsListOfList,_tmpIsNotItem,_tmpChecked,_tmpCheckedCount,_tmpChildCount,_tmpNotificationId,_tmpNotificationDate,_tmpListPosition);
            } else {
                // A missing row yields null; no exception is raised for an unknown id.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed first and release() is called after it. Both run on the normal path
            // and whenever mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Long> insertAll(final List<TableEntity> rows) {
        final List<Long> _result;
        // Here the transaction is opened directly, with no assertNotSuspendingTransaction call
        // first, unlike insertMany and insertTable.
        database.beginTransaction();
        try {
            // Everything the helper does through this DAO runs between beginTransaction() and
            // endTransaction(). setTransactionSuccessful() is reached, and the ids are returned, only
            // if the helper returns normally; an exception skips it but still runs endTransaction().
            _result = insertAllAndRefresh(rows);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return _result;
    }

    @Override
    public void update(final TableEntity table) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle returns how many rows it changed, and that count is dropped. An entity whose
            // id matches no row changes nothing and raises no error.
            updateAdapter.handle(table);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<TableEntity> getChildren(final long parentId) {
        // Uses the same column mapping as findById but keeps every row with this parentId. There
        // is no ORDER BY, so rows arrive in whatever order SQLite returns them, not sorted by
        // listPosition.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tableentity WHERE parentId = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, parentId);
        database.assertNotSuspendingTransaction();
        // Like findById, this reads from an uncopied cursor with no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfIsListOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "isListOfList");
            final int _cursorIndexOfIsNotItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotItem");
            final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
            final int _cursorIndexOfCheckedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedCount");
            final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCount");
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
            final int _cursorIndexOfNotificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationDate");
            final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
            // getCount sizes the list to the number of rows up front, so the array does not need
            // to grow while rows are added. No matching rows yields an empty list, never null.
            final List<TableEntity> _result = new ArrayList<TableEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and the
            // loop ends after the last row.
            while (_cursor.moveToNext()) {
                final TableEntity _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpUpdateAt;
                _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                final long _tmpCreateAt;
                _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
                final long _tmpParentId;
                _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                final boolean _tmpIsListOfList;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsListOfList);
                _tmpIsListOfList = _tmp != 0;
                final boolean _tmpIsNotItem;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotItem);
                _tmpIsNotItem = _tmp_1 != 0;
                final boolean _tmpChecked;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfChecked);
                _tmpChecked = _tmp_2 != 0;
                final int _tmpCheckedCount;
                _tmpCheckedCount = _cursor.getInt(_cursorIndexOfCheckedCount);
                final int _tmpChildCount;
                _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
                final int _tmpNotificationId;
                _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
                final String _tmpNotificationDate;
                if (_cursor.isNull(_cursorIndexOfNotificationDate)) {
                    _tmpNotificationDate = null;
                } else {
                    _tmpNotificationDate = _cursor.getString(_cursorIndexOfNotificationDate);
                }
                final int _tmpListPosition;
                _tmpListPosition = _cursor.getInt(_cursorIndexOfListPosition);
                _item = new TableEntity(_tmpId,_tmpUpdateAt,_tmpCreateAt,_tmpParentId,_tmpName,_tmpLevel,_tmpIsListOfList,_tmpIsNotItem,_tmpChecked,_tmpCheckedCount,_tmpChildCount,_tmpNotificationId,_tmpNotificationDate,_tmpListPosition);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<TableEntity> getTablesByType(final boolean isListOfList) {
        // Only rows with childCount greater than 0 are returned. A flag match on an entity with no
        // children is left out. The == operator is SQLite's equality test, the same as =.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TABLEENTITY where isListOfList ==? and childCount>0", 1);
        int _argIndex = 1;
        // The flag is bound as 1 or 0, the same encoding the binders use when they write
        // isListOfList.
        final int _tmp = isListOfList ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfIsListOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "isListOfList");
            final int _cursorIndexOfIsNotItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotItem");
            final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
            final int _cursorIndexOfCheckedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedCount");
            final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCount");
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
            final int _cursorIndexOfNotificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationDate");
            final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
            // The list is sized from getCount and filled in cursor order. An empty result gives an
            // empty list.
            final List<TableEntity> _result = new ArrayList<TableEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TableEntity _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpUpdateAt;
                _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                final long _tmpCreateAt;
                _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
                final long _tmpParentId;
                _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                final boolean _tmpIsListOfList;
                final int _tmp_1;
                // The name _tmp is already used for the bound argument above, so the read
                // temporaries in this method are numbered from _tmp_1.
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsListOfList);
                _tmpIsListOfList = _tmp_1 != 0;
                final boolean _tmpIsNotItem;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsNotItem);
                _tmpIsNotItem = _tmp_2 != 0;
                final boolean _tmpChecked;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfChecked);
                _tmpChecked = _tmp_3 != 0;
                final int _tmpCheckedCount;
                _tmpCheckedCount = _cursor.getInt(_cursorIndexOfCheckedCount);
                final int _tmpChildCount;
                _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
                final int _tmpNotificationId;
                _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
                final String _tmpNotificationDate;
                if (_cursor.isNull(_cursorIndexOfNotificationDate)) {
                    _tmpNotificationDate = null;
                } else {
                    _tmpNotificationDate = _cursor.getString(_cursorIndexOfNotificationDate);
                }
                final int _tmpListPosition;
                _tmpListPosition = _cursor.getInt(_cursorIndexOfListPosition);
                _item = new TableEntity(_tmpId,_tmpUpdateAt,_tmpCreateAt,_tmpParentId,_tmpName,_tmpLevel,_tmpIsListOfList,_tmpIsNotItem,_tmpChecked,_tmpCheckedCount,_tmpChildCount,_tmpNotificationId,_tmpNotificationDate,_tmpListPosition);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long insert(final TableEntity row, final boolean atEnd) {
        final long _result;
        database.beginTransaction();
        try {
            // atEnd is passed through unchanged to insertAtEdge. The returned value comes back
            // to the caller only after setTransactionSuccessful() has run.
            _result = insertAtEdge(row, atEnd);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return _result;
    }

    @Override
    public List<TableEntity> getAll() {
        // The query has no bind slots. Every row in the table is mapped, and an empty table gives
        // an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tableentity", 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfIsListOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "isListOfList");
            final int _cursorIndexOfIsNotItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotItem");
            final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
            final int _cursorIndexOfCheckedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedCount");
            final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCount");
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
            final int _cursorIndexOfNotificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationDate");
            final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
            final List<TableEntity> _result = new ArrayList<TableEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TableEntity _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpUpdateAt;
                _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                final long _tmpCreateAt;
                _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
                final long _tmpParentId;
                _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                final boolean _tmpIsListOfList;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsListOfList);
                _tmpIsListOfList = _tmp != 0;
                final boolean _tmpIsNotItem;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotItem);
                _tmpIsNotItem = _tmp_1 != 0;
                final boolean _tmpChecked;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfChecked);
                _tmpChecked = _tmp_2 != 0;
                final int _tmpCheckedCount;
                _tmpCheckedCount = _cursor.getInt(_cursorIndexOfCheckedCount);
                final int _tmpChildCount;
                _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
                final int _tmpNotificationId;
                _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
                final String _tmpNotificationDate;
                if (_cursor.isNull(_cursorIndexOfNotificationDate)) {
                    _tmpNotificationDate = null;
                } else {
                    _tmpNotificationDate = _cursor.getString(_cursorIndexOfNotificationDate);
                }
                final int _tmpListPosition;
                _tmpListPosition = _cursor.getInt(_cursorIndexOfListPosition);
                _item = new TableEntity(_tmpId,_tmpUpdateAt,_tmpCreateAt,_tmpParentId,_tmpName,_tmpLevel,_tmpIsListOfList,_tmpIsNotItem,_tmpChecked,_tmpCheckedCount,_tmpChildCount,_tmpNotificationId,_tmpNotificationDate,_tmpListPosition);
                _result.add(_item);
            }
            // A new list is built on every call, so changing it affects neither the database nor
            // the results of later calls.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Long> insertMany(final List<TableEntity> tables) {
        final List<Long> _result;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The adapter runs over the whole list between beginTransaction() and endTransaction().
            // If one element fails to insert under OR ABORT, the exception skips
            // setTransactionSuccessful().
            _result = insertionAdapter.insertAndReturnIdsList(tables);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // The ids come back in the same order as tables, each being the row id SQLite assigned to
        // that element.
        return _result;
    }

    @Override
    public List<TableEntity> deleteWithDescendants(final List<TableEntity> tables) {
        final List<TableEntity> _result;
        database.beginTransaction();
        try {
            // The list deleteTreeAndRefresh returns is passed back only if the helper completes
            // and the transaction is marked successful. Which rows it deletes or changes is
            // decided in that helper.
            _result = deleteTreeAndRefresh(tables);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return _result;
    }

    @Override
    public kotlinx.coroutines.flow.Flow<List<TableEntity>> observeChildren(final long parentId) {
        // The query is acquired and parentId is bound here, once, outside call(), so every re-run
        // of the flow queries the same parentId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tableentity WHERE parentId = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, parentId);
        // createFlow runs call() for the first emission and again whenever Room sees a write to
        // the tableentity table named in the array. false means call() is not wrapped in a
        // transaction.
        return CoroutinesRoom.createFlow(database, false, new String[] {"tableentity"}, new Callable<List<TableEntity>>() {
            @Override
            public List<TableEntity> call() {
                // Each emission opens a new cursor and builds a new list, so a list already
                // emitted does not change when a later emission is produced.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
                    final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                    final int _cursorIndexOfIsListOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "isListOfList");
                    final int _cursorIndexOfIsNotItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotItem");
                    final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
                    final int _cursorIndexOfCheckedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedCount");
                    final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCount");
                    final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
                    final int _cursorIndexOfNotificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationDate");
                    final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
                    // A write that leaves the result unchanged still re-runs this query and yields
                    // a new, equal list.
                    final List<TableEntity> _result = new ArrayList<TableEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TableEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpUpdateAt;
                        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                        final long _tmpCreateAt;
                        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
                        final long _tmpParentId;
                        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final int _tmpLevel;
                        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                        final boolean _tmpIsListOfList;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsListOfList);
                        _tmpIsListOfList = _tmp != 0;
                        final boolean _tmpIsNotItem;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotItem);
                        _tmpIsNotItem = _tmp_1 != 0;
                        final boolean _tmpChecked;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfChecked);
                        _tmpChecked = _tmp_2 != 0;
                        final int _tmpCheckedCount;
                        _tmpCheckedCount = _cursor.getInt(_cursorIndexOfCheckedCount);
                        final int _tmpChildCount;
                        _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
                        final int _tmpNotificationId;
                        _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
                        final String _tmpNotificationDate;
                        if (_cursor.isNull(_cursorIndexOfNotificationDate)) {
                            _tmpNotificationDate = null;
                        } else {
                            _tmpNotificationDate = _cursor.getString(_cursorIndexOfNotificationDate);
                        }
                        final int _tmpListPosition;
                        _tmpListPosition = _cursor.getInt(_cursorIndexOfListPosition);
                        _item = new TableEntity(_tmpId,_tmpUpdateAt,_tmpCreateAt,_tmpParentId,_tmpName,_tmpLevel,_tmpIsListOfList,_tmpIsNotItem,_tmpChecked,_tmpCheckedCount,_tmpChildCount,_tmpNotificationId,_tmpNotificationDate,_tmpListPosition);
                        _result.add(_item);
                    }
                    // This list becomes the value of the current emission for the flow's
                    // collector.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is shared by every emission of the flow, so it is released only here
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<TableEntity> getAllTables() {
        // Delegates to getAll, with no filter and the same column mapping.
        return getAll();
    }

    /**
     * TableEntity has no archive flag, so no row counts as archived: false gives every row, true
     * gives none.
     */
    @Override
    public List<TableEntity> getByArchive(final boolean isArchive) {
        // The empty ArrayList returned for true is a new object on each call.
        return isArchive ? new ArrayList<TableEntity>() : getAll();
    }

    @Override
    public List<TableEntity> getAllWithNotification() {
        // A row is included only when notificationId is nonzero. A NULL notificationId is excluded
        // too, because a comparison with NULL is never true in SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tableentity where notificationId!=0", 0);
        database.assertNotSuspendingTransaction();
        // Like the other readers, this runs on the calling thread and blocks until the cursor is
        // filled.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfIsListOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "isListOfList");
            final int _cursorIndexOfIsNotItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotItem");
            final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
            final int _cursorIndexOfCheckedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedCount");
            final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCount");
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
            final int _cursorIndexOfNotificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationDate");
            final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
            final List<TableEntity> _result = new ArrayList<TableEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TableEntity _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpUpdateAt;
                _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                final long _tmpCreateAt;
                _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
                final long _tmpParentId;
                _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                final boolean _tmpIsListOfList;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsListOfList);
                _tmpIsListOfList = _tmp != 0;
                final boolean _tmpIsNotItem;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotItem);
                _tmpIsNotItem = _tmp_1 != 0;
                final boolean _tmpChecked;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfChecked);
                _tmpChecked = _tmp_2 != 0;
                final int _tmpCheckedCount;
                _tmpCheckedCount = _cursor.getInt(_cursorIndexOfCheckedCount);
                final int _tmpChildCount;
                _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
                final int _tmpNotificationId;
                _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
                final String _tmpNotificationDate;
                if (_cursor.isNull(_cursorIndexOfNotificationDate)) {
                    _tmpNotificationDate = null;
                } else {
                    _tmpNotificationDate = _cursor.getString(_cursorIndexOfNotificationDate);
                }
                final int _tmpListPosition;
                _tmpListPosition = _cursor.getInt(_cursorIndexOfListPosition);
                _item = new TableEntity(_tmpId,_tmpUpdateAt,_tmpCreateAt,_tmpParentId,_tmpName,_tmpLevel,_tmpIsListOfList,_tmpIsNotItem,_tmpChecked,_tmpCheckedCount,_tmpChildCount,_tmpNotificationId,_tmpNotificationDate,_tmpListPosition);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long insertTable(final TableEntity table) {
        // Inserts a single row through the same adapter as insertMany. An entity with id 0 is
        // inserted with a NULL id because of the nullif in the insert text.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The return sits inside the try, but the finally block still runs endTransaction()
            // before the value reaches the caller.
            final long _result = insertionAdapter.insertAndReturnId(table);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteTables(final List<TableEntity> tables) {
        // Same transaction bracket as insertMany. An empty list runs no delete and still commits
        // an empty transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Each element of tables goes through the delete adapter, so matching is on each
            // entity's id; setTransactionSuccessful() is reached only if no element throws.
            deleteAdapter.handleMultiple(tables);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateTables(final List<TableEntity> tables) {
        // Each element is updated by its own id. If one element throws under OR ABORT, the updates
        // already made to earlier elements in the list are undone with it.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The per-row counts from the adapter are dropped, so an element with no matching id
            // is skipped without error.
            updateAdapter.handleMultiple(tables);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll(final List<TableEntity> tables) {
        database.beginTransaction();
        try {
            // tables is passed as-is to refreshCounts; an exception from the helper skips
            // setTransactionSuccessful() but still runs endTransaction().
            deleteAndRefresh(tables);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<TableEntity> getTablesByIds(final List<Long> ids) {
        // Only placeholders go into the SQL text; the id values are bound as parameters afterwards
        // and never appear in the string.
        final StringBuilder _sb = StringUtil.newStringBuilder();
        _sb.append("SELECT * FROM tableentity WHERE id IN (");
        final int _inputSize = ids.size();
        // appendPlaceholders writes one "?" per element, separated by commas. For ids [3, 5, 9]
        // the text becomes SELECT * FROM tableentity WHERE id IN (?,?,?).
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        final String _sql = _sb.toString();
        // The number of bind slots equals the list size, so every placeholder written above gets a
        // slot.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Values are bound from index 1 in list order. A null element binds NULL, which equals no
        // id, so it adds no row.
        for (Long _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The check runs after binding, just before the query, as in the other readers.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfIsListOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "isListOfList");
            final int _cursorIndexOfIsNotItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotItem");
            final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
            final int _cursorIndexOfCheckedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedCount");
            final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCount");
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
            final int _cursorIndexOfNotificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationDate");
            final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
            // A duplicated id in ids still matches its row only once. Rows come back in SQLite's
            // order, not in the order of ids, so callers that need that order must sort the result
            // themselves.
            final List<TableEntity> _result = new ArrayList<TableEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The name _item is already taken by the binding loop above, so the row built here
                // is _item_1.
                final TableEntity _item_1;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpUpdateAt;
                _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                final long _tmpCreateAt;
                _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
                final long _tmpParentId;
                _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                final boolean _tmpIsListOfList;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsListOfList);
                _tmpIsListOfList = _tmp != 0;
                final boolean _tmpIsNotItem;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotItem);
                _tmpIsNotItem = _tmp_1 != 0;
                final boolean _tmpChecked;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfChecked);
                _tmpChecked = _tmp_2 != 0;
                final int _tmpCheckedCount;
                _tmpCheckedCount = _cursor.getInt(_cursorIndexOfCheckedCount);
                final int _tmpChildCount;
                _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
                final int _tmpNotificationId;
                _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
                final String _tmpNotificationDate;
                if (_cursor.isNull(_cursorIndexOfNotificationDate)) {
                    _tmpNotificationDate = null;
                } else {
                    _tmpNotificationDate = _cursor.getString(_cursorIndexOfNotificationDate);
                }
                final int _tmpListPosition;
                _tmpListPosition = _cursor.getInt(_cursorIndexOfListPosition);
                _item_1 = new TableEntity(_tmpId,_tmpUpdateAt,_tmpCreateAt,_tmpParentId,_tmpName,_tmpLevel,_tmpIsListOfList,_tmpIsNotItem,_tmpChecked,_tmpCheckedCount,_tmpChildCount,_tmpNotificationId,_tmpNotificationDate,_tmpListPosition);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
