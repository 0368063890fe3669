/*
 * Holds one TableEntity with its position and a checked flag that setChecked can change after
 * construction; the entity, position and id stay fixed.
 */
package app.list;

import com.quaronix.listsformagazine.db.entity.TableEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TableSlot {
    private final TableEntity entity;
    private boolean isChecked;
    private final long id;

    private final int position;

    public TableSlot(TableEntity entity, int position, boolean isChecked) {
        this.entity = entity;
        this.position = position;
        this.isChecked = isChecked;
        // The id is the position widened to long, not the entity's id, so two slots at the same
        // position share an id.
        this.id = position;
    }

    // Default-argument variant: bit 3 of the mask makes the slot unchecked.
    public TableSlot(TableEntity entity, int position, boolean isChecked, int mask, DefaultConstructorMarker marker) {
        this(entity, position, (mask & 4) != 0 ? false : isChecked);
    }

    public final long getId() {
        return this.id;
    }

    public final TableEntity getEntity() {
        return this.entity;
    }

    public final int getPosition() {
        return this.position;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public final void setChecked(boolean checked) {
        this.isChecked = checked;
    }
}
