package app.logging

/** The app logger under the name its callers (Java and Kotlin) import. */
object Logger2 {
    @JvmStatic
    fun log(message: String) = logging.Logger2.log(message)

    @JvmStatic
    @JvmOverloads
    fun logError(throwable: Throwable, message: String? = null) = logging.Logger2.logError(throwable, message)
}
