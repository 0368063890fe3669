package logging

import android.util.Log

/**
 * The app's logger, writing to android.util.Log under one tag.
 */
object Logger {

    private const val TAG = "EvvaRia"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun d(message: String) = log(message)

    @JvmStatic
    fun debug(message: String) = log(message)

    operator fun plusAssign(message: String) = log(message)

    @JvmStatic
    @JvmOverloads
    fun logError(throwable: Throwable, message: String? = null) {
        Log.e(TAG, message ?: throwable.message ?: throwable.toString(), throwable)
    }

    @JvmStatic
    fun logException(throwable: Throwable) = logError(throwable)

    /**
     * A logger that writes debug lines under its own tag.
     */
    @JvmStatic
    fun tag(tag: String): Tagged = Tagged(tag)

    class Tagged(private val tag: String) {
        fun debug(message: String) {
            Log.d(tag, message)
        }
    }
}
