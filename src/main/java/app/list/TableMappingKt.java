package app.list;

import com.quaronix.listsformagazine.db.entity.TableEntity;

import j8.KotlinChecks;
import app.kt.NoWhenBranchException;

public final class TableMappingKt {
    /**
     * Item rows have no list to open, so they map to null and callers must handle null. Unknown
     * types throw.
     */
    public static final ListTarget toListTarget(TableEntity entity) {
        KotlinChecks.checkNotNullParameter(entity, "<this>");
        switch (entity.getType()) {
            case ListOfList:
                return new ListTarget.ListOfListTarget(entity.getId());
            case EvvaRia:
                return new ListTarget.EvvaRiaTarget(entity.getId());
            case Item:
                return null;
            default:
                throw new NoWhenBranchException();
        }
    }
}
