package app.network

import app.google.SaveToGoogleDriveUseCase
import com.quaronix.listsformagazine.interactor.SettingsInteractor
import javax.inject.Inject
import logging.Logger

/**
 * Turns a failed Drive or network job into the message the user sees (used by AccountManager).
 */
class DriveErrorHandler @Inject constructor(
    private val messenger: SettingsInteractor
) {

    fun handleError(error: Throwable) {
        Logger.logError(error)
        when (error) {
            is NoConnectionException -> messenger.showNoConnectionMessage()
            is SaveToGoogleDriveUseCase.NoSaveFileException -> messenger.showEmptyModel()
            else -> messenger.showCommonError()
        }
    }
}
