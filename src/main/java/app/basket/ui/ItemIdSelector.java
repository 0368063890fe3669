/*
 * Maps a row to its basket's id. BasketAdapter passes it to its base class as the selector for row
 * identity.
 */
package app.basket.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ItemIdSelector extends Lambda<Long> implements Function1<BasketWithChildren, Long> {

    public static final ItemIdSelector INSTANCE = new ItemIdSelector();

    ItemIdSelector() {
        super(1);
    }

    @Override
    public final Long invoke(BasketWithChildren basket) {
        Intrinsics.checkNotNullParameter(basket, "a");
        return basket.getBasket().getId();
    }
}
