/*
 * Counts two BasketEntity values as the same item when their getId values are equal under ==.
 * ChildItemAdapter uses it through a ListDiffCallback.
 */
package app.basket.ui;

import app.db.util.BasketEntity;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ChildItemComparator extends Lambda<Boolean> implements Function2<BasketEntity, BasketEntity, Boolean> {
    public static final ChildItemComparator INSTANCE = new ChildItemComparator();

    ChildItemComparator() {
        super(2);
    }

    @Override
    public final Boolean invoke(BasketEntity a, BasketEntity b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return a.getId() == b.getId();
    }
}
