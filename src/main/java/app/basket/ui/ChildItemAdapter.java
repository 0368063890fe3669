/*
 * Renders each child BasketEntity as one row that shows its name. ChildItemComparator, wrapped in
 * a ListDiffCallback, decides which items count as the same when BasketAdapter submits a child
 * list.
 */
package app.basket.ui;

import android.widget.TextView;

import app.db.util.BasketEntity;
import app.resources2.ResourceIds;
import app.sheetlist.EntityAdapter;
import app.ui.extensions.ListDiffCallback;

import com.quaronix.evvaria.R;

import kotlin.jvm.internal.Intrinsics;

public final class ChildItemAdapter extends EntityAdapter<BasketEntity> {

    public ChildItemAdapter() {
        super(new ListDiffCallback<>(ChildItemComparator.INSTANCE), R.layout.basket_child_item_view);
    }

    @Override
    public void bind(EntityViewHolder holder, BasketEntity item) {
        Intrinsics.checkNotNullParameter(holder, "<this>");
        Intrinsics.checkNotNullParameter(item, "item");
        TextView basketItemName = (TextView) holder.findView(ResourceIds.basketChildName);
        basketItemName.setText(item.getName());
    }
}
