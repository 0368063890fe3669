/*
 * Creates Handlers, asynchronous when asked, so their messages are not held back by
 * synchronization barriers, and exposes a main-looper coroutine dispatcher built from one. The API
 * level picks the route: from 28 Handler.createAsync is called by reflection, from 16 to 27 the
 * hidden three-argument constructor with the async flag is used, and otherwise a plain Handler is
 * returned.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 *   Main-thread dispatcher and creation of asynchronous [Handler]s.
 */
object MainHandler {
    /**
     * Holds null instead of throwing when creating the handler or dispatcher fails, e.g. when the
     * reflective call throws.
     */
    val mainDispatcher: HandlerDispatcher? = runCatching { createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher() }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (async && Build.VERSION.SDK_INT >= 16) {
            if (Build.VERSION.SDK_INT >= 28) {
                // Called by reflection with a null receiver because createAsync is static.
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
            } else {
                val constructor =
                    try {
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                    } catch (e: NoSuchMethodException) {
                        // Hidden constructor absent. Fall back to non-async constructor.
                        return Handler(looper)
                    }
                // Passes a null callback and true for the async flag; any exception from the
                // constructor propagates to the caller.
                constructor.newInstance(looper, null, true)
            }
        } else {
            Handler(looper)
        }
    }

}
