package app.util

/** Logs one line through the app logger. */
fun log(message: String) = logging.Logger2.log(message)
