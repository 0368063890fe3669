package app.basket.ui;

import app.db.util.BasketEntity;

import i8.p_2;

import j8.k_2;
import j8.l_2;

final class ChildItemComparator extends l_2<Boolean> implements p_2<BasketEntity, BasketEntity, Boolean> {
    public static final ChildItemComparator INSTANCE = new ChildItemComparator();

    ChildItemComparator() {
        super(2);
    }

    @Override
    public final Boolean i(BasketEntity a, BasketEntity b) {
        k_2.e(a, "a");
        k_2.e(b, "b");
        // Only ids are compared. Names and other fields do not affect the result.
        return a.getId() == b.getId();
    }
}
