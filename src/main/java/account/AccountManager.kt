package account

import app.google.DownloadAutoSaveUseCase
import app.google.LogoutUseCase
import app.google.SaveToGoogleDriveUseCase
import app.network.DriveErrorHandler
import com.quaronix.listsformagazine.interactor.SettingsInteractor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Runs the account sheet's Drive jobs in its own app-wide scope, so they finish even when the
 * sheet is closed, and tells the user how each one ended.
 */
class AccountManager @Inject constructor(
    private val saveToGoogleDriveUseCase: SaveToGoogleDriveUseCase,
    private val downloadAutoSaveUseCase: DownloadAutoSaveUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val errorHandler: DriveErrorHandler,
    private val messenger: SettingsInteractor
) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Loads the newest backup from Drive. */
    fun downloadData() {
        scope.launch {
            try {
                if (downloadAutoSaveUseCase()) {
                    messenger.showDataDownloaded()
                } else {
                    messenger.showEmptyDrive()
                }
            } catch (e: Exception) {
                errorHandler.handleError(e)
            }
        }
    }

    /** Saves the lists to Drive. */
    fun saveData() {
        scope.launch {
            try {
                saveToGoogleDriveUseCase()
                messenger.showDataSynced()
            } catch (e: Exception) {
                errorHandler.handleError(e)
            }
        }
    }

    /** Signs out of the Google account. */
    fun signOut() {
        scope.launch {
            try {
                logoutUseCase()
            } catch (e: Exception) {
                errorHandler.handleError(e)
            }
        }
    }
}
