package app.basket.ui;

import j8.k_2;

/**
 * Maps a row to its basket id. One shared instance is used, since the class has no state.
 */
final class ItemIdSelector extends j8.l_2<Long> implements i8.l_2<BasketWithChildren, Long> {

    public static final ItemIdSelector INSTANCE = new ItemIdSelector();

    ItemIdSelector() {
        super(1);
    }

    @Override
    public final Long n(BasketWithChildren basket) {
        k_2.e(basket, "a");
        return basket.getBasket().getId();
    }
}
