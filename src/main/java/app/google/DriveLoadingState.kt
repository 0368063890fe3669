package app.google

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Whether a Drive upload or download is running. One instance is shared, so the account sheet
 * and the main screen show the same progress.
 */
class DriveLoadingState @Inject constructor() {

    /** Number of Drive jobs now running; loading while above 0. */
    private val running = MutableStateFlow(0)

    private val loading: Flow<Boolean> = running.map { it > 0 }.distinctUntilChanged()

    fun loadingFlow(): Flow<Boolean> = loading

    /** Runs block with the loading state on; it goes off again when block ends or throws. */
    suspend fun <T> withLoading(block: suspend () -> T): T {
        running.update { it + 1 }
        try {
            return block()
        } finally {
            running.update { it - 1 }
        }
    }
}
