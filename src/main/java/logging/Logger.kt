package logging

/** The app logger under the name its Kotlin callers import. */
typealias Logger = Logger2
