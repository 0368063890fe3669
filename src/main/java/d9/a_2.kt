package d9

/**
 * The app logger under the short name some callers (Java and Kotlin) use: a logs a line, b logs an
 * error.
 */
object a_2 {
    @JvmStatic
    fun a(message: String) = logging.Logger2.log(message)

    @JvmStatic
    fun b(throwable: Throwable) = logging.Logger2.logError(throwable)
}
