package connection

/** The name AccountPresenter uses for app.network.ConnectionChecker. */
typealias ConnectionChecker = app.network.ConnectionChecker
