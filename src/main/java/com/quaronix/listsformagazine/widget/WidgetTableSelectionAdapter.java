/*
 * List adapter for choosing which table a widget shows, reusing the font-size settings row layout
 * so each row is a table name beside a radio button. The selection lives in each TableSlot's
 * checked flag, not in the adapter. A row click checks that slot, unchecks all others and redraws
 * the list, and getSelectedItem reads the flag back. Slots without an entity show the empty-widget
 * string.
 */
package com.quaronix.listsformagazine.widget;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import app.list.TableSlot;
import app.resources2.ResourceIds;
import app.sheetlist.EntityListAdapter;
import app.ui.extensions.ResourceExtKt;
import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.db.entity.TableEntity;

import kotlin.collections.CollectionsKt;

public final class WidgetTableSelectionAdapter extends EntityListAdapter<TableSlot> {

    public WidgetTableSelectionAdapter() {
        super(
            R.layout.settings_font_size_item,
            WidgetTableIdSelector.instance
        );
    }

    /**
     * Returns the first checked slot, or null when the list is empty or nothing is checked; after
     * any click exactly one slot is checked.
     */
    public final TableSlot getSelectedItem() {
        for (TableSlot item : getItems()) {
            if (item.isChecked()) {
                return item;
            }
        }
        return null;
    }


    @Override
    public void bind(
            ListViewHolder holder,
            TableSlot item,
            int position) {

        // The click handler uses the position passed to this bind call, not the holder's current
        // position.
        holder
                .getContainerView()
                .setOnClickListener(
                        (vc) ->
                                onItemClick(
                                        this,
                                        position,
                                        vc
                                )
                );

        TextView title = (TextView) holder.findView(
                        ResourceIds.fontItemName
                );

        TableEntity entity = item.getEntity();
        // A missing entity and a null name both fall back to the empty-widget label.
        String name = (entity != null) ? entity.getName() : null;
        if (name == null) {
            name = ResourceExtKt.getItemStringRes(
                    holder,
                    R.string.widget_empty_widget
            );
        }
        title.setText(name);

        RadioButton radioButton =
                (RadioButton) holder.findView(
                        ResourceIds.fontSizeItemRadio
                );
        boolean checked =
                item.isChecked();
        // Set on every bind because rows are recycled; a reused radio button would otherwise keep
        // the previous row's state.
        radioButton.setChecked(checked);
    }

    // Checks only the clicked row and refreshes the list.
    private static final void onItemClick(
            WidgetTableSelectionAdapter $this,
            int position,
            View it) {

        Iterable<TableSlot> items = $this.getItems();

        // Example: clicking position 2 among four slots leaves the flags false, false, true,
        // false.
        int index = 0;
        for (TableSlot slot : items) {
            int i = index++;
            // The counter turns negative only if the list holds more than Integer.MAX_VALUE items,
            // which triggers the overflow error.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            slot.setChecked(
                    i == position
            );
        }

        // Redraws every row so the previously checked radio button is cleared as well.
        $this.notifyDataSetChanged();
    }
}
