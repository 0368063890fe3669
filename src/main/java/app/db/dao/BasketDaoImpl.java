package app.db.dao;

import a1.f_2;
import a1.g_2;
import a1.h_2;
import a1.m_2;
import a1.n_2;

import a8.d_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.g0_2;

import app.db.util.BasketEntity;

import c1.b_2;

import e1.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.c_2;

import x7.r_2;

/**
 * Column names in these SQL strings must match the names getChildren and observeAll read back from
 * the cursor.
 */
public final class BasketDaoImpl implements BasketDao {

    private final g0_2 database;

    private final h_2<BasketEntity> insertionAdapter;

    private final g_2<BasketEntity> deletionAdapter;

    private final n_2 deleteOlderStatement;

    private final n_2 deleteAllStatement;

    public BasketDaoImpl(g0_2 database) {
        this.database = database;
        this.insertionAdapter = new h_2<BasketEntity>(database) {
            @Override
            public String d() {
                // An id of 0 is stored as NULL so that a new row id is generated
                return "INSERT OR ABORT INTO `BasketTable` (`id`,`updateAt`,`createAt`,`putInBasketAt`,`parentId`,`name`,`level`,`isListOfList`,`isNotItem`,`checked`,`checkedCount`,`childCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(k_2 statement, BasketEntity entity) {
                // Positions 1 to 12 follow the column list of the INSERT text, so reordering one
                // side without the other shifts values into the wrong columns.
                statement.w(1, entity.getId());
                statement.w(2, entity.getUpdateAt());
                statement.w(3, entity.getCreateAt());
                statement.w(4, entity.getPutInBasketAt());
                statement.w(5, entity.getParentId());
                // A null name takes its own branch, so h(6, ...) never receives null. The readers
                // turn a NULL column back into null.
                if (entity.getName() == null) {
                    statement.k(6);
                } else {
                    statement.h(6, entity.getName());
                }
                statement.w(7, entity.getLevel());
                // Booleans are written as 1 or 0, and the readers treat any non-zero value as
                // true.
                statement.w(8, (long) (entity.isListOfList() ? 1 : 0));
                statement.w(9, (long) (entity.isNotItem() ? 1 : 0));
                statement.w(10, (long) (entity.isChecked() ? 1 : 0));
                statement.w(11, entity.getCheckedCount());
                statement.w(12, entity.getChildCount());
            }
        };
        this.deletionAdapter = new g_2<BasketEntity>(database) {
            @Override
            public String d() {
                // Rows are matched on id alone; no other field of the passed entity is read.
                return "DELETE FROM `BasketTable` WHERE `id` = ?";
            }

            @Override
            public void g(k_2 statement, BasketEntity entity) {
                statement.w(1, entity.getId());
            }
        };
        this.deleteOlderStatement = new n_2(database) {
            @Override
            public String d() {
                // Strict less-than keeps a row whose putInBasketAt equals the argument. With 1000,
                // a row at 999 goes and a row at 1000 stays.
                String sql = "DELETE FROM BasketTable WHERE putInBasketAt < ?";
                return sql;
            }
        };
        this.deleteAllStatement = new n_2(database) {
            @Override
            public String d() {
                // There is no WHERE clause, so roots and children alike are removed.
                String sql = "DELETE FROM BasketTable";
                return sql;
            }
        };
    }

    public static List<Class<?>> getRequiredClasses() {
        // This is an immutable empty list, so callers must not add to it.
        return Collections.emptyList();
    }

    @Override
    public c_2<Integer> observeRootCount() {
        // COUNT always returns exactly one row, giving 0 for an empty table, so the null result
        // below needs a missing or NULL first row.
        final m_2 query = m_2.m("SELECT COUNT(id) FROM BasketTable WHERE parentId = -1", 0);
        return f_2.a(this.database, false, new String[]{"BasketTable"}, new Callable<Integer>() {

            @Override
            public Integer call() {
                Cursor count = c1.c_2.c(BasketDaoImpl.this.database, query, false, null);
                Integer integer = null;
                try {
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
                query.r();
            }
        });
    }

    @Override
    public Object insert(BasketEntity entity, d_2<? super Long> continuation) {
        return f_2.c(this.database, true, new Callable<Long>() {

            @Override
            public Long call() {
                // D() is reached only if the insert returns without throwing. i() runs on every
                // path, including failure.
                BasketDaoImpl.this.database.e();
                try {
                    Long result = BasketDaoImpl.this.insertionAdapter.h(entity);
                    BasketDaoImpl.this.database.D();
                    return result;
                } finally {
                    BasketDaoImpl.this.database.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object getChildren(long parentId, d_2<? super List<BasketEntity>> continuation) {
        final m_2 query = m_2.m("SELECT * FROM BasketTable WHERE parentId = ?", 1);
        // The parent id is bound here, before the callable is handed over, so every run of call()
        // reads the same filter.
        query.w(1, parentId);
        final CancellationSignal cancellationSignal = c1.c_2.a();
        return f_2.b(this.database, false, cancellationSignal, new Callable<List<BasketEntity>>() {

            @Override
            public List<BasketEntity> call() {
                Cursor cursor2 = c1.c_2.c(BasketDaoImpl.this.database, query, false, null);
                try {
                    int columnIndexOrThrow = b_2.e(cursor2, "id");
                    int columnIndexOrThrow2 = b_2.e(cursor2, "updateAt");
                    int columnIndexOrThrow3 = b_2.e(cursor2, "createAt");
                    int columnIndexOrThrow4 = b_2.e(cursor2, "putInBasketAt");
                    int columnIndexOrThrow5 = b_2.e(cursor2, "parentId");
                    int columnIndexOrThrow6 = b_2.e(cursor2, "name");
                    int columnIndexOrThrow7 = b_2.e(cursor2, "level");
                    int columnIndexOrThrow8 = b_2.e(cursor2, "isListOfList");
                    int columnIndexOrThrow9 = b_2.e(cursor2, "isNotItem");
                    int columnIndexOrThrow10 = b_2.e(cursor2, "checked");
                    int columnIndexOrThrow11 = b_2.e(cursor2, "checkedCount");
                    int columnIndexOrThrow12 = b_2.e(cursor2, "childCount");
                    // When no row matches, the caller gets an empty list, never null.
                    List<BasketEntity> arrayList = new ArrayList<>(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        // Argument order must match the BasketEntity constructor: id, three times,
                        // parentId, name, level, three flags, then two counts.
                        arrayList.add(new BasketEntity(cursor2.getLong(columnIndexOrThrow), cursor2.getLong(columnIndexOrThrow2), cursor2.getLong(columnIndexOrThrow3), cursor2.getLong(columnIndexOrThrow4), cursor2.getLong(columnIndexOrThrow5), cursor2.isNull(columnIndexOrThrow6) ? null : cursor2.getString(columnIndexOrThrow6), cursor2.getInt(columnIndexOrThrow7), cursor2.getInt(columnIndexOrThrow8) != 0, cursor2.getInt(columnIndexOrThrow9) != 0, cursor2.getInt(columnIndexOrThrow10) != 0, cursor2.getInt(columnIndexOrThrow11), cursor2.getInt(columnIndexOrThrow12)));
                    }
                    return arrayList;
                } finally {
                    cursor2.close();
                    // This query serves a single read and is released here. The observing
                    // callables keep theirs until finalize because their call() does not release
                    // it.
                    query.r();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(BasketEntity entity, d_2<? super r_2> continuation) {
        return f_2.c(this.database, true, new Callable<r_2>() {
            @Override
            public r_2 call() {
                BasketDaoImpl.this.database.e();
                try {
                    BasketDaoImpl.this.deletionAdapter.h(entity);
                    BasketDaoImpl.this.database.D();
                    return r_2.a;
                } finally {
                    BasketDaoImpl.this.database.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(d_2<? super r_2> continuation) {
        return f_2.c(this.database, true, new Callable<r_2>() {
            @Override
            public r_2 call() {
                // The statement is acquired before e() and handed back through f() in finally, on
                // success and failure alike.
                k_2 acquiredStatement = BasketDaoImpl.this.deleteAllStatement.a();
                BasketDaoImpl.this.database.e();
                try {
                    acquiredStatement.i();
                    BasketDaoImpl.this.database.D();
                    return r_2.a;
                } finally {
                    BasketDaoImpl.this.database.i();
                    BasketDaoImpl.this.deleteAllStatement.f(acquiredStatement);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteOlderThan(long putInBasketAt, d_2<? super r_2> continuation) {
        return f_2.c(this.database, true, new Callable<r_2>() {
            @Override
            public r_2 call() {
                k_2 acquiredStatement = BasketDaoImpl.this.deleteOlderStatement.a();
                // The cutoff is bound on each acquired statement, before e() is called.
                acquiredStatement.w(1, putInBasketAt);
                BasketDaoImpl.this.database.e();
                try {
                    acquiredStatement.i();
                    BasketDaoImpl.this.database.D();
                    return r_2.a;
                } finally {
                    BasketDaoImpl.this.database.i();
                    BasketDaoImpl.this.deleteOlderStatement.f(acquiredStatement);
                }
            }
        }, continuation);
    }

    @Override
    public c_2<List<BasketEntity>> observeAll() {
        final m_2 query = m_2.m("SELECT * FROM BasketTable", 0);
        return f_2.a(this.database, false, new String[]{"BasketTable"}, new Callable<List<BasketEntity>>() {

            @Override
            public List<BasketEntity> call() {
                Cursor cursor2 = c1.c_2.c(BasketDaoImpl.this.database, query, false, null);
                try {
                    int columnIndexOrThrow = b_2.e(cursor2, "id");
                    int columnIndexOrThrow2 = b_2.e(cursor2, "updateAt");
                    int columnIndexOrThrow3 = b_2.e(cursor2, "createAt");
                    int columnIndexOrThrow4 = b_2.e(cursor2, "putInBasketAt");
                    int columnIndexOrThrow5 = b_2.e(cursor2, "parentId");
                    int columnIndexOrThrow6 = b_2.e(cursor2, "name");
                    int columnIndexOrThrow7 = b_2.e(cursor2, "level");
                    int columnIndexOrThrow8 = b_2.e(cursor2, "isListOfList");
                    int columnIndexOrThrow9 = b_2.e(cursor2, "isNotItem");
                    int columnIndexOrThrow10 = b_2.e(cursor2, "checked");
                    int columnIndexOrThrow11 = b_2.e(cursor2, "checkedCount");
                    int columnIndexOrThrow12 = b_2.e(cursor2, "childCount");
                    // This mapping repeats the one in getChildren, so both must change together
                    // when a column is added or removed.
                    List<BasketEntity> arrayList = new ArrayList<>(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        arrayList.add(new BasketEntity(cursor2.getLong(columnIndexOrThrow), cursor2.getLong(columnIndexOrThrow2), cursor2.getLong(columnIndexOrThrow3), cursor2.getLong(columnIndexOrThrow4), cursor2.getLong(columnIndexOrThrow5), cursor2.isNull(columnIndexOrThrow6) ? null : cursor2.getString(columnIndexOrThrow6), cursor2.getInt(columnIndexOrThrow7), cursor2.getInt(columnIndexOrThrow8) != 0, cursor2.getInt(columnIndexOrThrow9) != 0, cursor2.getInt(columnIndexOrThrow10) != 0, cursor2.getInt(columnIndexOrThrow11), cursor2.getInt(columnIndexOrThrow12)));
                    }
                    return arrayList;
                } finally {
                    cursor2.close();
                }
            }

            // The query is released only once the observing callable is collected
            @Override
            protected void finalize() {
                query.r();
            }
        });
    }

}
