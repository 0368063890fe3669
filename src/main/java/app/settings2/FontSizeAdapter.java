/*
 * List adapter for FontSize rows whose text size is scaled for previewing. A click does not change
 * items in place. It rebuilds the whole list from copies, marking selected every entry whose size
 * equals the clicked one, then swaps the list in and redraws. getSelectedItem reads the result
 * back.
 */
package app.settings2;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quaronix.evvaria.R;

import app.list.FontSize;
import app.resources2.ResourceIds;
import app.sheetlist.EntityListAdapter;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class FontSizeAdapter extends EntityListAdapter<FontSize> {
    /**
     * Divisor for each row's preview text size, fixed at construction.
     */
    private final float scale;

    public FontSizeAdapter(float scale) {
        super(R.layout.settings_font_size_item, FontSizeIdSelector.instance);
        this.scale = scale;
    }

    @Override
    public void bind(ListViewHolder listViewHolder, FontSize item, int position) {
        final FontSizeAdapter adapter = this;
        listViewHolder.getContainerView().setOnClickListener(view -> selectSize(adapter, item, view));

        final TextView t = (TextView)listViewHolder.findView(ResourceIds.fontItemName);
        t.setText(item.getName());
        // For example, size 1.2 with scale 1.0 gives 16.8sp, while size 1.2 with scale 1.2 gives
        // 14sp.
        t.setTextSize(item.getSize() * 14f / scale);

        final RadioButton radioButton = (RadioButton)listViewHolder.findView(ResourceIds.fontSizeItemRadio);
        radioButton.setChecked(item.isSelected());
    }

    private static final void selectSize(FontSizeAdapter fontSizeAdapter,final FontSize item, View view) {
        final Iterable<FontSize> items = fontSizeAdapter.getItems();
        // The capacity is the item count when items is a Collection, and 10 otherwise.
        final Collection initCollection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (final FontSize fontSize : items) {
            // Sizes are compared with float equality. Clicking 1.0 in sizes 0.8, 1.0 and 1.2
            // yields false, true, false, and two equal sizes would both end up selected.
            initCollection.add(item.getSize() == fontSize.getSize() ?
                FontSize.copyWithDefaults(fontSize, 0L, null, 0.0F, true, 7, null) :
                    FontSize.copyWithDefaults(fontSize, 0L, null, 0.0F, false, 7, null)
            );
        }

        List<FontSize> replaceItems = (List<FontSize>) initCollection;
        // The old list is replaced by the new copies, and notifyDataSetChanged redraws every row.
        fontSizeAdapter.replaceItems(replaceItems);
        fontSizeAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the first selected size, or null when nothing is selected or the list is empty.
     */
    public final FontSize getSelectedItem() {
        FontSize selected = null;
        Iterator it = this.getItems().iterator();
        while (true) {
            while (it.hasNext()) {
                Object next = it.next();
                if (((FontSize) next).isSelected()) {
                    selected = (FontSize) next;
                    break;
                }
            }
            return selected;
        }
    }

}
