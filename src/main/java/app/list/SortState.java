/*
 * Tracks the chosen sort option and a sort direction, alongside display labels for every option.
 * The labels are built on the first getItems call, one per sort order and in the same order, so
 * one selected index picks matching entries from both lists.
 */
package app.list;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class SortState {

    /**
     * Starts at 0, the first order. It is not range-checked, so the selected getters throw
     * IndexOutOfBoundsException when it lies outside the list.
     */
    private int selectedIndex;
    /**
     * Null is a third state beside true and false, stored and returned unchanged.
     */
    private Boolean ascending;

    private final List<SortOrder> sortNames;

    private final Lazy<List<? extends SortLabel>> items;

    public SortState(List<? extends SortOrder> sortNames, Boolean ascending, final Context context) {
        super();
        Intrinsics.checkNotNullParameter(sortNames, "sortNames");
        Intrinsics.checkNotNullParameter(context, "context");
        // Kept by reference, not copied; the labels reflect the list's contents at the first
        // getItems call.
        this.sortNames = (List<SortOrder>) sortNames;
        this.ascending = ascending;
        this.items = LazyKt.lazy(new Function0<List<? extends SortLabel>>() {
            @Override
            public List<? extends SortLabel> invoke() {
                Iterable<SortOrder> orders = SortState.this.sortNames;
                // Presizes the list to the source size, or to 10 when the source is not a
                // Collection.
                ArrayList<SortLabel> labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orders, 10));

                for (SortOrder order : orders) {
                    // The lazy block captures the context and keeps it until the labels are first
                    // built.
                    labels.add(SortUtilsKt.createSortHandler(order, context));
                }

                return labels;
            }
        });
    }

    public final int getSelectedIndex() { return selectedIndex; }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final SortOrder getSelectedName() { return (SortOrder) this.sortNames.get(this.selectedIndex); }

    public final SortLabel getSelectedItem() { return (SortLabel) this.getItems().get(this.selectedIndex); }

    public final List<SortLabel> getItems() { return (List) this.items.getValue(); }

    public final Boolean getAscending() { return this.ascending; }

    public final void setAscending(Boolean ascending) {
        this.ascending = ascending;
    }
}
