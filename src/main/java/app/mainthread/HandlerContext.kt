package app.mainthread

import android.os.Handler
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Stands for kotlinx.coroutines.android.HandlerContext, which the library keeps internal; its public
 * factory builds the same dispatcher over the given Handler.
 */
internal fun HandlerContext(handler: Handler): HandlerDispatcher = handler.asCoroutineDispatcher()
