package app.basket.ui;

import com.quaronix.listsformagazine.ui.screen.basket.BasketPresenter;

import i8.l_2;

import j8.j_2;
import j8.k_2;

import x7.r_2;

/**
 * Adapts an item click to BasketPresenter.onItemClick. n casts its argument, so anything other
 * than a BasketWithChildren fails with ClassCastException.
 */
final class BasketItemClickHandler extends j_2 implements l_2 {
    BasketItemClickHandler(Object presenter) {
        super(1, presenter, BasketPresenter.class, "onItemClick", "onItemClick(Lcom/quaronix/listsformagazine/ui/screen/basket/BasketWithChildren;)V", 0);
    }

    public final void onItemClick2(BasketWithChildren p1) {
        k_2.e(p1, "p0");
        ((BasketPresenter)this.b).onItemClick(p1);
    }

    @Override
    public Object n(Object item) {
        onItemClick2((BasketWithChildren)item);
        return r_2.a;
    }
}
