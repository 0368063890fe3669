package app.utils

/** The app logger under the name its Kotlin callers import. */
typealias Logger2 = logging.Logger
