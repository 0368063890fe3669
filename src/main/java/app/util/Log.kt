package app.util

/** Logs one line through the app logger. */
fun log(message: String) = logging.Logger.log(message)
