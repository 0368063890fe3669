/*
 * List adapter for FontItem rows, with ids supplied by FontItemIdSelector. bind shows each font's
 * name and previews the font itself. A row click marks only that position selected, in place, and
 * redraws the list. getSelectedItem reads the result back.
 */
package app.settings2;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quaronix.evvaria.R;

import app.list.FontItem;
import app.resources2.ResourceIds;
import app.sheetlist.EntityListAdapter;
import app.ui.extensions.TextStyle;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;

/**
 * Adapter for the list of fonts; a click selects one item.
 */
public final class FontItemAdapter extends EntityListAdapter<FontItem> {
    public FontItemAdapter() {
        super(R.layout.settings_font_item, FontItemIdSelector.instance);
    }

    @Override
    public void bind(ListViewHolder listViewHolder, FontItem item, int position) {
        final FontItemAdapter adapter = this;
        // The position is captured at bind time and later compared against each item's index.
        listViewHolder.getContainerView().setOnClickListener((view) -> selectItem(adapter, position, view));

        final TextView sample = (TextView) listViewHolder.findView(ResourceIds.settingsFontItemSample);
        // The sample text is drawn in the row's own font, so it works as a preview.
        TextStyle.setFont(sample, item.getResId());

        final TextView t = (TextView) listViewHolder.findView(ResourceIds.fontItemName);
        t.setText(item.getName());

        final RadioButton radioButton = (RadioButton) listViewHolder.findView(ResourceIds.fontItemRadio);
        radioButton.setChecked(item.isSelected());
    }

    private static final void selectItem(FontItemAdapter fontItemAdapter, final int position, View view) {
        // The index follows iteration order. For example, position 2 in four items selects the
        // third item and clears the other three. The overflow check throws once the index wraps
        // past Integer.MAX_VALUE.
        int index = 0;
        for (Object obj : fontItemAdapter.getItems()) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            ((FontItem) obj).setSelected(index == position);
            index = nextIndex;
        }

        fontItemAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the first selected item. It returns null when the list is empty or nothing is
     * selected; the break leads straight to the return.
     */
    public final FontItem getSelectedItem() {
        FontItem selected = null;
        Iterator it = this.getItems().iterator();
        while (true) {
            while (it.hasNext()) {
                Object next = it.next();
                if (((FontItem) next).isSelected()) {
                    selected = (FontItem) next;
                    break;
                }
            }
            return selected;
        }
    }
}
