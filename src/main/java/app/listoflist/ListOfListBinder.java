/*
 * Injection setters that write the presenter factory and router straight into the fragment's
 * package-visible fields.
 */
package app.listoflist;

import navigation.Router;

public final class ListOfListBinder {
    public static void setPresenterFactory(ListOfListFragment listOfListFragment, PresenterFactory presenterFactory) {
        listOfListFragment.listOfListPresenterFactory = presenterFactory;
    }

    public static void setRouter(ListOfListFragment listOfListFragment, Router router) {
        listOfListFragment.router = router;
    }
}
