package app.logging

/** The app logger under the name its Java caller imports. */
object Logger {
    @JvmStatic
    fun log(message: String) = logging.Logger2.log(message)
}
