/*
 * Creates a new table row stamped with the current time and inserts it through the repository. The
 * trailing Continuation makes createTable a Kotlin suspend function seen from Java, so it returns
 * either the inserted result (declared as Long) or the coroutine-suspended marker.
 */
package com.quaronix.listsformagazine.interactor;

import com.quaronix.listsformagazine.db.entity.TableEntity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import app.repository.TableRepository;

import javax.inject.Inject;

public final class TableCreator {

    private final TableRepository repository;

    @Inject
    public TableCreator(TableRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object createTable(String tableName, long listViewHandleId, int listType, Continuation<? super Long> continuation) {
        // The two times come from separate clock reads, so lastUpdateTime can be a millisecond or
        // so later than createdTime.
        long createdTime = System.currentTimeMillis();
        long lastUpdateTime = System.currentTimeMillis();

        // Arguments are positional: 0 first, then the update time, the creation time, the handle
        // id, the name and the list type, followed by fixed flags, zeros and an empty string.
        TableEntity table = new TableEntity(
                0,
                lastUpdateTime,
                createdTime,
                listViewHandleId,
                tableName,
                listType,
                true,
                true,
                false,
                0,
                0,
                0,
                "",
                0);

        // true puts the new table after its last sibling.
        return repository.insert(table, true, continuation);
    }
}
