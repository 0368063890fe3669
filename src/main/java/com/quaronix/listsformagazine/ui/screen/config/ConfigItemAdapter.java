/*
 * Binds a list of SelectWidgetTable items to config_item rows, each a card with the table name, an
 * icon and a radio button. Clicking a row passes its item to the callback given to the
 * constructor. The adapter code does not change selection itself: the radio button is set from
 * item.isSelected() on each bind. Diffing uses three comparators handed to ListDiffCallback. A
 * matching id means the same item, equals decides whether its contents changed, and the third
 * supplies the change payload.
 */
package com.quaronix.listsformagazine.ui.screen.config;

import app.sheetlist.EntityAdapter;
import app.ui.extensions.FrameLayoutExtKt;
import app.ui.extensions.ListDiffCallback;
import app.list.SelectWidgetTable;
import app.resources2.ResourceIds;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.card.MaterialCardView;
import com.quaronix.evvaria.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfigItemAdapter extends EntityAdapter<SelectWidgetTable> {

    private final Function1<SelectWidgetTable, Unit> onItemClick;

    public ConfigItemAdapter(Function1<? super SelectWidgetTable, Unit> onItemClick) {
        super(
                new ListDiffCallback<>(
                        ItemIdComparator.INSTANCE,
                        ItemEqualityComparator.INSTANCE,
                        ItemAlwaysChangedComparator.INSTANCE
                ),
                R.layout.config_item
        );
        // The cast narrows the wildcard type; a function accepting a supertype of
        // SelectWidgetTable accepts every item, so invoke stays valid.
        this.onItemClick = (Function1<SelectWidgetTable, Unit>) onItemClick;
    }

    private static final void handleItemClick(ConfigItemAdapter configItemAdapter, SelectWidgetTable selectWidgetTable, View view) {
        configItemAdapter.onItemClick.invoke(selectWidgetTable);
    }

    @Override
    public void bind(final EntityViewHolder holder, final SelectWidgetTable item) {
        // A new listener is set on every bind, so a recycled row reports the item it currently
        // shows, not one from an earlier bind.
        holder.getContainerView().setOnClickListener(view -> ConfigItemAdapter.handleItemClick(ConfigItemAdapter.this, item, view));
        MaterialCardView materialCardView = (MaterialCardView) holder.findView(ResourceIds.cardView);
        FrameLayoutExtKt.setRippleForeground(materialCardView);
        ((TextView) holder.findView(ResourceIds.configItemName)).setText(item.getTable().getName());
        AppCompatImageView appCompatImageView = (AppCompatImageView) holder.findView(ResourceIds.configItemIcon);
        // A list-of-lists table gets the folder icon; any other table gets the list icon.
        appCompatImageView.setImageResource(item.getTable().isListOfList() ? R.drawable.ic_folder : R.drawable.ic_list);
        ((AppCompatRadioButton) holder.findView(ResourceIds.configItemRadioButton)).setChecked(item.isSelected());
    }

    // Two items are the same item when their ids match
    static final class ItemIdComparator extends Lambda<Boolean> implements Function2<SelectWidgetTable, SelectWidgetTable, Boolean> {
        public static final ItemIdComparator INSTANCE = new ItemIdComparator();

        ItemIdComparator() {
            // Arity 2, as Lambda requires for a two-argument function.
            super(2);
        }

        @Override
        public final Boolean invoke(SelectWidgetTable selectWidgetTable, SelectWidgetTable selectWidgetTable2) {
            // Items match by id alone, so an item whose other fields changed is still the same row
            // and is rebound rather than removed and inserted.
            return selectWidgetTable.getId() == selectWidgetTable2.getId();
        }
    }

    // Two items have the same contents when they are equal
    static final class ItemEqualityComparator extends Lambda<Boolean> implements Function2<SelectWidgetTable, SelectWidgetTable, Boolean> {
        public static final ItemEqualityComparator INSTANCE = new ItemEqualityComparator();

        ItemEqualityComparator() {
            super(2);
        }

        @Override
        public final Boolean invoke(SelectWidgetTable selectWidgetTable, SelectWidgetTable selectWidgetTable2) {
            // areEqual is a null-tolerant equals: two nulls are equal, and a null against a
            // non-null is not.
            return Boolean.valueOf(Intrinsics.areEqual(selectWidgetTable, selectWidgetTable2));
        }
    }

    // Change payload handed out for every changed item
    static final class ItemAlwaysChangedComparator extends Lambda<Object> implements Function2<SelectWidgetTable, SelectWidgetTable, Object> {
        public static final ItemAlwaysChangedComparator INSTANCE = new ItemAlwaysChangedComparator();

        ItemAlwaysChangedComparator() {
            super(2);
        }

        @Override
        public final Object invoke(SelectWidgetTable selectWidgetTable, SelectWidgetTable selectWidgetTable2) {
            // Returns the same value whatever the two items are, so every changed item gets an
            // identical payload, and the payload tells nothing about what changed.
            return Boolean.TRUE;
        }
    }
}
