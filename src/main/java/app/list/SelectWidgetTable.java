/*
 * Pairs a table entity with a selected flag and caches the entity's id when constructed. Equality
 * and hashing use the entity and the flag; the cached id comes from the entity and is not compared
 * on its own. Instances never change, so a different selection means building a new one through
 * copy or copyWithDefaults.
 */
package app.list;

import com.quaronix.listsformagazine.db.entity.TableEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SelectWidgetTable {
    private final long id;
    private final boolean selected;
    private final TableEntity table;

    public SelectWidgetTable(TableEntity table, boolean selected) {
        super();
        Intrinsics.checkNotNullParameter(table, "table");
        this.table = table;
        this.selected = selected;
        // Read once: getId returns the id as it was at construction, even if the entity reports a
        // different one later.
        this.id = this.table.getId();
    }

    public SelectWidgetTable(TableEntity table) {
        this(table, false);
    }

    // $FF: synthetic method
    public SelectWidgetTable(TableEntity table, boolean selected, int mask, DefaultConstructorMarker marker) {
        // Bit 1 (value 2) means selected was omitted and defaults to false; the table is always
        // taken as passed.
        this(table, (mask & 2) != 0 ? false : selected);
    }

    public final SelectWidgetTable copy(TableEntity table, boolean selected) {
        Intrinsics.checkNotNullParameter(table, "table");
        return new SelectWidgetTable(table, selected);
    }

    // $FF: synthetic method
    public static SelectWidgetTable copyWithDefaults(SelectWidgetTable tab, TableEntity entity, boolean selected, int mask, Object ignored) {
        // Bit 0 keeps the current table and bit 1 keeps the current flag; for example, mask 1 with
        // selected true returns the same table now selected.
        if ((mask & 1) != 0) {
            entity = tab.table;
        }
        if ((mask & 2) != 0) {
            selected = tab.selected;
        }
        return tab.copy(entity, selected);
    }


    public final long getId() { return this.id; }

    public final boolean isSelected() { return this.selected; }

    /**
     * Returns the same field as isSelected.
     */
    public final boolean getSelected() { return this.selected; }

    public final TableEntity getTable() { return this.table; }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SelectWidgetTable)) {
                return false;
            }

            SelectWidgetTable widgetTable = (SelectWidgetTable) other;
            if (!Intrinsics.areEqual(this.table, widgetTable.table)) {
                return false;
            } else if (this.selected != widgetTable.selected) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the table hash and the flag with multiplier 31, matching the two fields that
        // equals compares.
        int result = this.table.hashCode() * 31;
        return result + (this.selected ? 1 : 0);
    }

    @Override
    public String toString() {
        return "SelectWidgetTable(table=" + this.table + ", selected=" + this.selected + ")";
    }
}
