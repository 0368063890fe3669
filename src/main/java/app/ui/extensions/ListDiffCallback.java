/*
 * A DiffUtil item callback whose three decisions, item identity, content equality and change
 * payload, are supplied as functions and called with the old item first. A caller can pass only
 * the identity check; content equality then uses the areEqual comparison, and the payload comes
 * from a provider that always returns null.
 */
package app.ui.extensions;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class ListDiffCallback<TItem> extends DiffUtil.ItemCallback<TItem> {

    private final Function2<TItem, TItem, Boolean> isContentSameFn;
    private final Function2<TItem, TItem, Object> getPayloadFn;
    private final Function2<TItem, TItem, Boolean> isSameItemFn;


    public ListDiffCallback(Function2<? super TItem, ? super TItem, Boolean> isSameItems) {
        // Mask 4 tells the mask constructor to replace the null payload argument with
        // NullPayloadProvider.
        this(isSameItems, DefaultContentEquals.INSTANCE, null, 4, null);
    }

    public ListDiffCallback(
            Function2<? super TItem, ? super TItem, Boolean> isSameItems,
            Function2<? super TItem, ? super TItem, Boolean> isContentSame,
            Function2<? super TItem, ? super TItem, ? extends Object> getPayload
    ) {
        Intrinsics.checkNotNullParameter(isSameItems, "isSameItems");
        Intrinsics.checkNotNullParameter(isContentSame, "isContentSame");
        Intrinsics.checkNotNullParameter(getPayload, "getPayload");
        this.isSameItemFn = (Function2<TItem, TItem, Boolean>) isSameItems;
        this.isContentSameFn = (Function2<TItem, TItem, Boolean>) isContentSame;
        this.getPayloadFn = (Function2<TItem, TItem, Object>) getPayload;
    }

    public ListDiffCallback(Function2 isSameItems, Function2 isContentSame, Function2 getPayload, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // The replacement has to happen here, because the three-argument constructor rejects a
        // null getPayload.
        this(isSameItems, isContentSame, (mask & 4) != 0 ? NullPayloadProvider.INSTANCE : getPayload);
    }

    @Override
    public boolean areContentsTheSame(TItem oldItem, TItem newItem) {
        // Each of the three delegates to its function (contents, items, payload), with the old
        // item first and new item second.
        return isContentSameFn.invoke(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(TItem oldItem, TItem newItem) {
        return isSameItemFn.invoke(oldItem, newItem);
    }

    @Override
    public Object getChangePayload(TItem oldItem, TItem newItem) {
        // A null payload makes DiffUtil report the change without a payload, so the adapter
        // rebinds the whole item.
        return getPayloadFn.invoke(oldItem, newItem);
    }
}
