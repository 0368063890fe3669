/*
 * Launches a coroutine that logs any throwable from block and passes it to onError, then runs
 * finally whether block succeeded or failed.
 */
package app.ui.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger

fun CoroutineScope.launchWithErrorHandler(
	onError: suspend (Throwable) -> Unit = { },
	`finally`: suspend () -> Unit = { },
	block: suspend () -> Unit): Job {
	return launch {
		try {
			block()
		} catch (e: Throwable) {
			Logger.logError(e)
			onError(e)
		} finally {
			`finally`()
		}
	}
}
