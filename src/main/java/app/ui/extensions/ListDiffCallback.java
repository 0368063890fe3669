package app.ui.extensions;

import androidx.recyclerview.widget.DiffUtil;

import i8.p_2;

import j8.k_2;

public final class ListDiffCallback<TItem> extends DiffUtil.ItemCallback<TItem> {

    private final p_2<TItem, TItem, Boolean> isContentSameFn;
    private final p_2<TItem, TItem, Object> getPayloadFn;
    private final p_2<TItem, TItem, Boolean> isSameItemFn;


    public ListDiffCallback(p_2<? super TItem, ? super TItem, Boolean> isSameItems) {
        // Mask 4 replaces the null payload function with NullPayloadProvider, so the fields are
        // never null.
        this(isSameItems, DefaultContentEquals.INSTANCE, null, 4, null);
    }

    public ListDiffCallback(
            p_2<? super TItem, ? super TItem, Boolean> isSameItems,
            p_2<? super TItem, ? super TItem, Boolean> isContentSame,
            p_2<? super TItem, ? super TItem, ? extends Object> getPayload
    ) {
        k_2.e(isSameItems, "isSameItems");
        k_2.e(isContentSame, "isContentSame");
        k_2.e(getPayload, "getPayload");
        // The casts only narrow the wildcard types; the function objects themselves are stored
        // unchanged.
        this.isSameItemFn = (p_2<TItem, TItem, Boolean>) isSameItems;
        this.isContentSameFn = (p_2<TItem, TItem, Boolean>) isContentSame;
        this.getPayloadFn = (p_2<TItem, TItem, Object>) getPayload;
    }

    public ListDiffCallback(p_2 isSameItems, p_2 isContentSame, p_2 getPayload, int mask, j8.g_2 marker) {
        // Bit 4 of mask swaps getPayload for NullPayloadProvider; marker is ignored.
        this(isSameItems, isContentSame, (mask & 4) != 0 ? NullPayloadProvider.INSTANCE : getPayload);
    }

    @Override
    public boolean a(TItem oldItem, TItem newItem) {
        // a delegates to isContentSameFn, b to isSameItemFn and c to getPayloadFn, each with old
        // item first and new item second.
        return isContentSameFn.i(oldItem, newItem);
    }

    @Override
    public boolean b(TItem oldItem, TItem newItem) {
        return isSameItemFn.i(oldItem, newItem);
    }

    @Override
    public Object c(TItem oldItem, TItem newItem) {
        return getPayloadFn.i(oldItem, newItem);
    }
}
