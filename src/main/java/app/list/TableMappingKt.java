/*
 * Maps a table entity to the list target for its type, using the entity's id as the list id.
 */
package app.list;

import com.quaronix.listsformagazine.db.entity.TableEntity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public final class TableMappingKt {
    public static final ListTarget toListTarget(TableEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "<this>");
        switch (entity.getType()) {
            case ListOfList:
                return new ListTarget.ListOfListTarget(entity.getId());
            case EvvaRia:
                return new ListTarget.EvvaRiaTarget(entity.getId());
            // Item tables have no list target, so the result is null and callers must check for
            // it; any type not listed throws.
            case Item:
                return null;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
