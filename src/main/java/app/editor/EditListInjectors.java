/*
 * Static setters that fill the fragment's two injected public fields, router and presenter
 * factory, one field each.
 */
package app.editor;

import navigation.Router;

public final class EditListInjectors {

    public static void setPresenterFactory(EditListFragment instance, EditListPresenterFactory presenterFactory) {
        instance.editListPresenterFactory = presenterFactory;
    }

    public static void setRouter(EditListFragment instance, Router router) {
        instance.router = router;
    }
}
