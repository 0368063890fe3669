/*
 * Serializes app data, writes it to a cache file and uploads it into a Drive folder named after
 * the app. The folder is created when no untrashed one exists. The whole run happens on IO inside
 * driveLoadingState.withLoading. The last sync date is saved only after the Drive create call
 * returns. getDriveService is called twice, here and in getFolderId, and both calls need a
 * signed-in account.
 */
package app.google

import android.content.Context
import logging.Logger
import app.settings.SettingsRepository
import app.util.format
import com.google.api.client.http.FileContent
import com.google.api.services.drive.model.File
import com.quaronix.evvaria.R
import com.quaronix.listsformagazine.interactor.SerializeManager
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveToGoogleDriveUseCase @Inject constructor(
    private val context: Context,
    private val serializeManager: SerializeManager,
    private val googleRepository: GoogleRepository,
    private val driveLoadingState: DriveLoadingState,
    private val preferences: SettingsRepository
) {

    /**
     * Thrown when serialize returns null, before any Drive call is made.
     */
    class NoSaveFileException() : Exception()

    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        driveLoadingState.withLoading {
            val textData = serializeManager.serialize()
                ?: throw NoSaveFileException()

            val driveInstance = googleRepository
                .getDriveService()

            // One timestamp feeds both the file name and the stored sync date, so the two match.
            val currentDate = LocalDateTime.now()

            // The date and time parts fill the auto_save_file_name resource, and ".data" is
            // appended after formatting.
            val saveFileName = context.getString(
                R.string.auto_save_file_name,
                currentDate.format("dd.MM.yyyy"),
                currentDate.format("HH.mm")
            ).plus(".data")

            val folderId = getFolderId()

            val fileMetadata = File().apply {
                name = saveFileName
                parents = listOf(folderId)
            }

            // If a file with this name exists, writeText replaces its contents.
            val path = context.cacheDir.absolutePath
            val saveFile = java.io.File(path, saveFileName)
            if (!saveFile.exists()) {
                saveFile.createNewFile()
            }
            saveFile.writeText(textData)

            val googleFile = FileContent("application/octet-stream", saveFile)

            driveInstance.files().create(fileMetadata, googleFile).execute()

            // Reached only after the upload returns. If create throws, the cache file is left
            // behind.
            saveFile.delete()

            preferences.setLastSyncDate(currentDate)
        }
    }

    private suspend fun getFolderId(): String {
        val googleDriveService = googleRepository.getDriveService()

        val appName = context.getString(R.string.app_name)
        // Matches folders by exact name and skips trashed ones.
        val result = googleDriveService.files().list()
            .setQ(
                "mimeType='application/vnd.google-apps.folder' and name = '$appName' and trashed = false"
            ).execute()

        Logger.log(result.files.joinToString {
            it.name
        })

        val folderId: String
        // If several folders share the name, the first one in the result is used.
        if (result.files.isNotEmpty()) {
            folderId = result.files.first().id
        } else {
            val fileMetaData = File().apply {
                name = appName
                mimeType = "application/vnd.google-apps.folder"
            }

            // The metadata has no parents and no content, so this creates an empty folder.
            val file2 = googleDriveService.files().create(fileMetaData).execute()
            folderId = file2.id
        }
        return folderId
    }
}
