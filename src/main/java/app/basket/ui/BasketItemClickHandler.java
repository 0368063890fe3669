package app.basket.ui;

import com.quaronix.listsformagazine.ui.screen.basket.BasketPresenter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * Adapts an item click to BasketPresenter.onBasketClick. invoke casts its argument, so anything
 * other than a BasketWithChildren fails with ClassCastException.
 */
final class BasketItemClickHandler extends FunctionReferenceImpl implements Function1 {
    BasketItemClickHandler(Object presenter) {
        super(1, presenter, BasketPresenter.class, "onBasketClick", "onBasketClick(Lapp/basket/ui/BasketWithChildren;)V", 0);
    }

    public final void onBasketClick(BasketWithChildren p1) {
        Intrinsics.checkNotNullParameter(p1, "p0");
        ((BasketPresenter)this.receiver).onBasketClick(p1);
    }

    @Override
    public Object invoke(Object item) {
        onBasketClick((BasketWithChildren)item);
        return Unit.INSTANCE;
    }
}
