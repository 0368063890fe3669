package app.google

import app.settings.SettingsRepository
import java.time.LocalDate
import javax.inject.Inject

/**
 * Auto-save on start: while signed in, saves the lists to Drive unless that was already done
 * today.
 */
class AutoSaveToGoogleDriveUseCase @Inject constructor(
    private val saveToGoogleDriveUseCase: SaveToGoogleDriveUseCase,
    private val preferences: SettingsRepository,
    private val googleRepository: GoogleRepository
) {

    suspend operator fun invoke() {
        // The account cached by Google sign-in, so a start after a sign-in in an earlier run counts.
        googleRepository.refreshAccount()
        if (!googleRepository.isSignedIn()) {
            return
        }
        val lastSyncDate = preferences.getLastSyncDate()
        if (lastSyncDate == null || lastSyncDate.toLocalDate().isBefore(LocalDate.now())) {
            saveToGoogleDriveUseCase()
        }
    }
}
