/*
 * Writes the presenter and router fields of a BasketFragment. Both must be set before the
 * fragment's getters read them.
 */
package app.basket.ui;

import navigation.Router;

import com.quaronix.listsformagazine.ui.screen.basket.BasketPresenter;

public final class BasketInjector {

    public static void setPresenter(BasketFragment fragment, BasketPresenter presenter) {
        fragment.basketPresenter = presenter;
    }

    public static void setRouter(BasketFragment fragment, Router router) {
        fragment.router = router;
    }
}
