package app.ui.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineScope.launchWithErrorHandler(
	onError: suspend (Throwable) -> Unit = { },
	`finally`: suspend () -> Unit = { },
	block: suspend () -> Unit): Job {
	return launch {
		try {
			block()
		} catch (e: Throwable) {
			d9.a_2.b(e)
			onError(e)
		} finally {
			`finally`()
		}
	}
}
