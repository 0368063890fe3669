package app.connection

/** The name FeedbackFragment uses for app.network.ConnectionChecker. */
typealias ConnectionChecker = app.network.ConnectionChecker
