/*
 * Pairs one table with its child tables; the table may be null, but children must not be, and the
 * list is kept as given rather than copied.
 */
package com.quaronix.listsformagazine.interactor;

import com.quaronix.listsformagazine.db.entity.TableEntity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TableWithChildren {

    private final TableEntity table;
    private final List<TableEntity> children;

    public TableWithChildren(TableEntity table, List<TableEntity> children) {
        Intrinsics.checkNotNullParameter(children, "children");
        this.table = table;
        this.children = children;
    }

    public final List<TableEntity> getChildren() {
        return children;
    }

    public final TableEntity getTable() {
        return table;
    }
}
