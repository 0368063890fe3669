/*
 * Binds each BasketWithChildren to one row showing the basket name, the child count, a nested
 * vertical list of the children and an expand icon. A click on the row hands the item to the
 * onItemClick callback. A click on the icon runs a VerticalAnimator on the nested list, flips the
 * item's own expanded flag and sets the icon's activated state to match. The expanded state lives
 * on the item, not the view, so a recycled row shows the stored state when it is bound again. Rows
 * are keyed through ItemIdSelector, which returns the basket id.
 */
package app.basket.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import animation.VerticalAnimator;
import app.db.util.BasketEntity;
import app.resources2.ResourceIds;
import app.sheetlist.EntityAdapter;
import app.sheetlist.EntityListAdapter;

import com.quaronix.evvaria.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * List of Basket items. Each item can be expanded or collapsed, depending on the state
 * of its property. BasketWithChildren binds entire view model with list of children.
 * The adapter only for single level nested lists
 * */
public final class BasketAdapter extends EntityListAdapter<BasketWithChildren> {

    /**
     * Receives the tapped item. BasketFragment supplies a BasketItemClickHandler, which forwards
     * to the presenter's onBasketClick.
     */
    private final Function1<BasketWithChildren, Unit> onItemClick;

    //region init

    public BasketAdapter(Function1<? super BasketWithChildren, Unit> onItemClick) {
        // Passes the row layout and the id selector to the base class, so each row is identified
        // by its basket's id.
        super(R.layout.basket_item_view, ItemIdSelector.INSTANCE);
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        // The cast only narrows the declared wildcard; the callback is only ever invoked with
        // BasketWithChildren values.
        this.onItemClick = (Function1<BasketWithChildren, Unit>) onItemClick;
    }

    //endregion

    //region override

    @Override
    public void bind(ListViewHolder holder, final BasketWithChildren item, int position) {
        Intrinsics.checkNotNullParameter(holder, "<this>");
        Intrinsics.checkNotNullParameter(item, "item");
        final BasketAdapter adapter = this;

        // The listener is set again on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.getContainerView().setOnClickListener(it -> {
            handleItemClick(adapter, item, it);
        });

        TextView basketName = (TextView) holder.findView(ResourceIds.basketName);
        basketName.setText(item.getBasket().getName());

        TextView basketChildCount = (TextView)holder.findView(ResourceIds.basketChildCount);
        // The text is the size of the child list; a basket with 3 children shows "3".
        String count = String.valueOf(item.getChildren().size());
        basketChildCount.setText(count);

        basketChildCount = (TextView) holder.findView(ResourceIds.basketChildCount);
        Intrinsics.checkNotNullExpressionValue(basketChildCount, "basketChildCount");

        // GONE rather than INVISIBLE, so an empty basket shows no "0" and reserves no space for
        // it.
        boolean hasChildren = !item.getChildren().isEmpty();
        int visibility = hasChildren ? View.VISIBLE : View.GONE;
        basketChildCount.setVisibility(visibility);
        RecyclerView basketItemList = (RecyclerView) holder.findView(ResourceIds.basketItemList);
        ViewGroup.LayoutParams layoutParams = basketItemList.getLayoutParams();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the nested list fills the row's width and
        // its height grows with the number of children.
        layoutParams.width = -1;
        layoutParams.height = -2;
        basketItemList.setLayoutParams(layoutParams);

        Intrinsics.checkNotNullExpressionValue(basketItemList, "");
        // Visibility comes from the stored flag, so a row collapsed earlier stays collapsed after
        // it scrolls away and back.
        visibility = item.isExpanded() ? View.VISIBLE : View.GONE;
        basketItemList.setVisibility(visibility);

        Context context2 = basketItemList.getContext();
        basketItemList.setLayoutManager(new LinearLayoutManager(context2, RecyclerView.VERTICAL, false));

        // A new child adapter is created on every bind and fed this item's children, so no child
        // list is shared between rows.
        ListAdapter<BasketEntity, EntityAdapter.EntityViewHolder> childItems = new ChildItemAdapter();
        childItems.submitList(item.getChildren());
        basketItemList.setAdapter(childItems);
        basketItemList = (RecyclerView) holder.findView(ResourceIds.basketItemList);
        Intrinsics.checkNotNullExpressionValue(basketItemList, "basketItemList");
        // A new animator is created per bind and captured by the icon listener below, which ties
        // it to this row's list.
        VerticalAnimator listAnimator = new VerticalAnimator(basketItemList);
        ImageView basketExpand = (ImageView) holder.findView(ResourceIds.basketExpand);

        Intrinsics.checkNotNullExpressionValue(basketExpand, "");
        // Same rule as the count: with no children there is nothing to expand, so the icon is
        // removed.
        visibility = !item.getChildren().isEmpty() ? View.VISIBLE : View.GONE;
        basketExpand.setVisibility(visibility);

        basketExpand.setOnClickListener(it -> {
            toggleExpanded(listAnimator, item, basketExpand, it);
        });
    }

    //endregion

    private static final void handleItemClick(BasketAdapter adapter, BasketWithChildren item, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        // Delivers the item captured when the row was bound, not one looked up by position.
        adapter.onItemClick.invoke(item);
    }

    /**
     * Order matters: the animator changes the list's visibility first, then the flag is flipped,
     * then the icon reads the new flag. A collapsed item becomes expanded = true and an activated
     * icon. The animator is not given the flag, so the two stay in step only because both start
     * from the visibility set at bind time.
     */
    private static final void toggleExpanded(VerticalAnimator vAnimator, BasketWithChildren item, ImageView basketExpand, View it) {
        Intrinsics.checkNotNullParameter(vAnimator, "$listAnimator");
        Intrinsics.checkNotNullParameter(item, "$item");
        vAnimator.toggle();
        item.setExpanded(!item.isExpanded());
        basketExpand.setActivated(item.isExpanded());
    }
}
