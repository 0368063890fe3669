package app.listoflist

/**
 * The name ListOfListFragment gives its injected presenter factory.
 */
typealias ListOfListPresenterFactory = PresenterFactory
