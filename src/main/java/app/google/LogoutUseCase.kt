/*
 * Checks connectivity, signs out of Google, then clears the stored last sync date, all on the IO
 * dispatcher.
 */
package app.google

import app.network.ConnectionChecker
import app.settings.SettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoutUseCase @Inject constructor(
    private val googleRepository: GoogleRepository,
    private val preferences: SettingsRepository,
    private val connectionChecker: ConnectionChecker
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // Runs first, so an exception here stops the logout before the account or the settings
        // change.
        connectionChecker.checkConnection()

        googleRepository.logout()

        preferences.setLastSyncDate(null)
    }
}
