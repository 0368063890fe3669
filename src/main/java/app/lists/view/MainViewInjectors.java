/*
 * Static setters that write the presenter, router and repository directly into MainFragment's
 * fields, which must therefore be visible within this package.
 */
package app.lists.view;

import com.quaronix.listsformagazine.ui.screen.main.MainPresenter;

import app.google.GoogleRepository;

import navigation.Router;

public final class MainViewInjectors {
    public static void setPresenter(MainFragment instance, MainPresenter presenter) {
        instance.mainPresenter = presenter;
    }

    public static void setRouter(MainFragment instance, Router router) {
        instance.router = router;
    }

    public static void setRepository(MainFragment instance, GoogleRepository repository) {
        instance.googleRepository = repository;
    }
}
