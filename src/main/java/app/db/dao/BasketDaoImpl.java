/*
 * Stores and reads BasketTable rows for BasketDao through Room. The constructor builds one
 * insertion adapter, one id-based deletion adapter and two shared delete statements on the given
 * database. Each write method runs its adapter or statement inside a begin, success, end
 * transaction through CoroutinesRoom.execute. Reads map every column by name into BasketEntity and
 * read the integer flags back as booleans. The two Flows rerun their query whenever BasketTable
 * changes, while getChildren runs its query once and then releases it.
 */
package app.db.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.db.util.BasketEntity;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public final class BasketDaoImpl implements BasketDao {

    /**
     * Shared by every adapter, statement, flow and callable below, so all operations run against
     * this one database.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<BasketEntity> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<BasketEntity> deletionAdapter;

    /**
     * Compiled once and reused across calls, so each use must pair acquire() with release().
     */
    private final SharedSQLiteStatement deleteOlderStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only builds the adapters and statements. No SQL is executed here; Room asks each
     * createQuery() for its text when a statement is first needed.
     */
    public BasketDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<BasketEntity>(database) {
            @Override
            public String createQuery() {
                // An id of 0 is stored as NULL so that a new row id is generated
                return "INSERT OR ABORT INTO `BasketTable` (`id`,`updateAt`,`createAt`,`putInBasketAt`,`parentId`,`name`,`level`,`isListOfList`,`isNotItem`,`checked`,`checkedCount`,`childCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Positions 1 to 12 follow the column list in createQuery(). Adding or reordering a
            // column means changing both, and the two cursor readers below as well.
            @Override
            public void bind(SupportSQLiteStatement statement, BasketEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getUpdateAt());
                statement.bindLong(3, entity.getCreateAt());
                statement.bindLong(4, entity.getPutInBasketAt());
                statement.bindLong(5, entity.getParentId());
                // A null name takes its own branch, so bindString(6, ...) never receives null. The readers
                // turn a NULL column back into null.
                if (entity.getName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getName());
                }
                statement.bindLong(7, entity.getLevel());
                // Booleans are stored as 1 or 0, and the readers treat any nonzero value as true,
                // so isListOfList true binds 1 and reads back as true.
                statement.bindLong(8, (long) (entity.isListOfList() ? 1 : 0));
                statement.bindLong(9, (long) (entity.isNotItem() ? 1 : 0));
                statement.bindLong(10, (long) (entity.isChecked() ? 1 : 0));
                statement.bindLong(11, entity.getCheckedCount());
                statement.bindLong(12, entity.getChildCount());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<BasketEntity>(database) {
            @Override
            public String createQuery() {
                // Matches on id alone, so only getId() of the passed entity matters, and an id
                // with no row deletes nothing.
                return "DELETE FROM `BasketTable` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BasketEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.deleteOlderStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Uses a strict less-than: with a cutoff of 1000, a row at 999 is deleted and a
                // row at 1000 is kept.
                String sql = "DELETE FROM BasketTable WHERE putInBasketAt < ?";
                return sql;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String sql = "DELETE FROM BasketTable";
                return sql;
            }
        };
    }

    /**
     * Returns an empty list, so this DAO declares no extra classes that it needs.
     */
    public static List<Class<?>> getRequiredClasses() {
        return Collections.emptyList();
    }

    @Override
    public Flow<Integer> observeRootCount() {
        // Root rows are those whose parentId is -1. Without GROUP BY, the count query yields
        // exactly one row.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM BasketTable WHERE parentId = -1", 0);
        // Room reruns the callable each time BasketTable is invalidated, so collectors get a fresh
        // count after every write to that table. The false flag means the read runs outside a
        // transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"BasketTable"}, new Callable<Integer>() {

            @Override
            public Integer call() {
                Cursor count = DBUtil.query(BasketDaoImpl.this.database, query, false, null);
                Integer integer = null;
                try {
                    // Both checks guard the cursor. If either one fails, the Flow emits null
                    // instead of throwing.
                    if (count.moveToFirst() && !count.isNull(0)) {
                        integer = Integer.valueOf(count.getInt(0));
                    }
                    return integer;
                } finally {
                    count.close();
                }
            }

            // The query is released only once the observing callable is collected
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object insert(BasketEntity entity, Continuation<? super Long> continuation) {
        // The true flag marks this callable as transactional, matching the explicit transaction it
        // opens.
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {

            @Override
            public Long call() {
                // setTransactionSuccessful() is reached only if the insert returns without
                // throwing. endTransaction() runs on every path, including failure.
                BasketDaoImpl.this.database.beginTransaction();
                try {
                    // An id of 0 reaches SQLite as NULL through nullif. If the row breaks a
                    // constraint, OR ABORT makes this call throw, nothing is returned, and
                    // endTransaction rolls the insert back because setTransactionSuccessful was
                    // never reached.
                    Long result = BasketDaoImpl.this.insertionAdapter.insertAndReturnId(entity);
                    BasketDaoImpl.this.database.setTransactionSuccessful();
                    return result;
                } finally {
                    BasketDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getChildren(long parentId, Continuation<? super List<BasketEntity>> continuation) {
        // This is a one-shot read: the query is bound here and released in finally after its
        // single run.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BasketTable WHERE parentId = ?", 1);
        query.bindLong(1, parentId);
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<BasketEntity>>() {

            @Override
            public List<BasketEntity> call() {
                Cursor cursor2 = DBUtil.query(BasketDaoImpl.this.database, query, false, null);
                try {
                    // Columns are found by name, so the column order of SELECT * does not matter.
                    // A missing column throws here, before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor2, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor2, "updateAt");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor2, "createAt");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor2, "putInBasketAt");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor2, "parentId");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor2, "name");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor2, "level");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor2, "isListOfList");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor2, "isNotItem");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor2, "checked");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor2, "checkedCount");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor2, "childCount");
                    // getCount() only sizes the list up front. A parent with no children yields an
                    // empty list, not null.
                    List<BasketEntity> arrayList = new ArrayList<>(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        // A NULL name becomes null, and the three flag columns map nonzero to
                        // true. This mapping must stay in step with observeAll and the insertion
                        // bind().
                        arrayList.add(new BasketEntity(cursor2.getLong(columnIndexOrThrow), cursor2.getLong(columnIndexOrThrow2), cursor2.getLong(columnIndexOrThrow3), cursor2.getLong(columnIndexOrThrow4), cursor2.getLong(columnIndexOrThrow5), cursor2.isNull(columnIndexOrThrow6) ? null : cursor2.getString(columnIndexOrThrow6), cursor2.getInt(columnIndexOrThrow7), cursor2.getInt(columnIndexOrThrow8) != 0, cursor2.getInt(columnIndexOrThrow9) != 0, cursor2.getInt(columnIndexOrThrow10) != 0, cursor2.getInt(columnIndexOrThrow11), cursor2.getInt(columnIndexOrThrow12)));
                    }
                    return arrayList;
                } finally {
                    cursor2.close();
                    // Runs after the cursor closes, on success or failure. The query must not be
                    // used again after it is released.
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(BasketEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                BasketDaoImpl.this.database.beginTransaction();
                try {
                    // handle() runs the id-based DELETE. The affected-row count it produces is not
                    // passed on, so deleting a missing row still returns Unit.
                    BasketDaoImpl.this.deletionAdapter.handle(entity);
                    BasketDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BasketDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Removes every BasketTable row, roots and children alike, in one transaction.
     */
    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before beginTransaction() and handed back through
                // release() in finally, on success and failure alike.
                SupportSQLiteStatement acquiredStatement = BasketDaoImpl.this.deleteAllStatement.acquire();
                BasketDaoImpl.this.database.beginTransaction();
                try {
                    acquiredStatement.executeUpdateDelete();
                    BasketDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BasketDaoImpl.this.database.endTransaction();
                    BasketDaoImpl.this.deleteAllStatement.release(acquiredStatement);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteOlderThan(long putInBasketAt, Continuation<? super Unit> continuation) {
        // Deletes by putInBasketAt, using the same acquire, transaction and release pattern as
        // deleteAll.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement acquiredStatement = BasketDaoImpl.this.deleteOlderStatement.acquire();
                // The cutoff is bound on each acquired statement, before beginTransaction() is called.
                acquiredStatement.bindLong(1, putInBasketAt);
                BasketDaoImpl.this.database.beginTransaction();
                try {
                    // Rows whose putInBasketAt is below the bound are removed. The number of
                    // deleted rows is not returned.
                    acquiredStatement.executeUpdateDelete();
                    BasketDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The transaction ends first, then the statement goes back to the shared slot,
                    // on every path.
                    BasketDaoImpl.this.database.endTransaction();
                    BasketDaoImpl.this.deleteOlderStatement.release(acquiredStatement);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<BasketEntity>> observeAll() {
        // Acquired once per Flow and reused on every rerun, so unlike getChildren it is not
        // released in the callable's finally.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BasketTable", 0);
        // Each change to BasketTable reruns call() and emits the whole table again, in no
        // guaranteed order since the SQL has no ORDER BY.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"BasketTable"}, new Callable<List<BasketEntity>>() {

            @Override
            public List<BasketEntity> call() {
                Cursor cursor2 = DBUtil.query(BasketDaoImpl.this.database, query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor2, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor2, "updateAt");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor2, "createAt");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor2, "putInBasketAt");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor2, "parentId");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor2, "name");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor2, "level");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor2, "isListOfList");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor2, "isNotItem");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor2, "checked");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor2, "checkedCount");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor2, "childCount");
                    List<BasketEntity> arrayList = new ArrayList<>(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        arrayList.add(new BasketEntity(cursor2.getLong(columnIndexOrThrow), cursor2.getLong(columnIndexOrThrow2), cursor2.getLong(columnIndexOrThrow3), cursor2.getLong(columnIndexOrThrow4), cursor2.getLong(columnIndexOrThrow5), cursor2.isNull(columnIndexOrThrow6) ? null : cursor2.getString(columnIndexOrThrow6), cursor2.getInt(columnIndexOrThrow7), cursor2.getInt(columnIndexOrThrow8) != 0, cursor2.getInt(columnIndexOrThrow9) != 0, cursor2.getInt(columnIndexOrThrow10) != 0, cursor2.getInt(columnIndexOrThrow11), cursor2.getInt(columnIndexOrThrow12)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed on each run, because the query stays alive for the
                    // next emission.
                    cursor2.close();
                }
            }

            // The query is released only once the observing callable is collected
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

}
