/*
 * Pairs a TableEntity with a selection flag and copies the table's id, name and checked state at
 * construction. The is-same checks compare a newer wrapper against this one field by field.
 * isSameTable looks at id, name, notification date, selection and checked state; isSameWithCounts
 * also compares the checked and child counts; isRenamedToggled matches one specific combination of
 * changes. equals and hashCode use only the table and the selection flag. copyWith builds a new
 * wrapper, which reads those fields again from the given table.
 */
package app.list;

import com.quaronix.listsformagazine.db.entity.TableEntity;

import kotlin.jvm.internal.Intrinsics;

public final class TableWithState {
    private final boolean checked;
    private final long id;
    private final String name;
    private final boolean selected;

    private final TableEntity table;

    public TableWithState(TableEntity table, boolean selected) {
        Intrinsics.checkNotNullParameter(table, "table");
        this.table = table;
        this.selected = selected;
        this.id = table.getId();
        this.name = table.getName();
        this.checked = this.table.getChecked();
    }

    // Default-argument variant: bit 1 keeps the current table, bit 2 keeps the current selection.
    public static TableWithState copyWith(TableWithState tableWithState, TableEntity tableEntity, boolean selected, int mask, Object marker) {
        if ((mask & 1) != 0) {
            tableEntity = tableWithState.table;
        }
        if ((mask & 2) != 0) {
            selected = tableWithState.selected;
        }
        return tableWithState.copyWith(tableEntity, selected);
    }

    public final boolean isSameTable(TableWithState newItem) {
        Intrinsics.checkNotNullParameter(newItem, "item");
        // newItem's stored id is checked against this table's current getId(), not this wrapper's
        // stored id. The notification dates are both read from the entities, and areEqual counts
        // two nulls as equal.
        return newItem.id == this.table.getId() && Intrinsics.areEqual(newItem.name, this.name) && Intrinsics.areEqual(this.table.getNotificationDate(), newItem.table.getNotificationDate()) && newItem.selected == this.selected && newItem.checked == this.checked;
    }

    public final boolean isSameWithCounts(TableWithState newItem) {
        Intrinsics.checkNotNullParameter(newItem, "item");
        return isSameTable(newItem) && newItem.table.getCheckedCount() == this.table.getCheckedCount() && newItem.table.getChildCount() == this.table.getChildCount();
    }

    public final boolean getChecked() {
        return this.checked;
    }

    public final TableEntity getTable() {
        return this.table;
    }

    public final TableWithState copyWith(TableEntity tableEntity, boolean selected) {
        Intrinsics.checkNotNullParameter(tableEntity, "table");
        return new TableWithState(tableEntity, selected);
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    @Override
    public String toString() {
        return "TableWithState(table=" + this.table + ", isSelected=" + this.selected + ")";
    }

    @Override
    public int hashCode() {
        int result = this.table.hashCode();
        // Combines the table's hash with 1 or 0 for selection, matching the two fields that equals
        // compares.
        return (result * 31) + (this.selected ? 1 : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TableWithState)) {
            return false;
        }
        TableWithState other = (TableWithState) obj;
        if (!Intrinsics.areEqual(this.table, other.table)) {
            return false;
        }
        return this.selected == other.selected;
    }

    public final boolean isRenamedToggled(TableWithState newItem) {
        Intrinsics.checkNotNullParameter(newItem, "item");
        // True only when id and checked state match while both the name and the selection flag
        // differ; a rename alone or a selection change alone gives false.
        return newItem.id == this.table.getId() && newItem.checked == this.checked && (Intrinsics.areEqual(newItem.name, this.name) ^ true) && newItem.selected != this.selected;
    }
}
