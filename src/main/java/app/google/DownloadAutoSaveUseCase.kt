package app.google

import android.content.Context
import com.quaronix.evvaria.R
import com.quaronix.listsformagazine.interactor.SerializeManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads the newest backup that SaveToGoogleDriveUseCase put in the app-name folder on Drive
 * and imports it through SerializeManager (added to the lists already here).
 */
class DownloadAutoSaveUseCase @Inject constructor(
    private val context: Context,
    private val serializeManager: SerializeManager,
    private val googleRepository: GoogleRepository,
    private val driveLoadingState: DriveLoadingState
) {

    /** The backup was downloaded but could not be imported. */
    class ImportFailedException : Exception()

    /** True when a backup was imported, false when Drive holds none. */
    suspend operator fun invoke(): Boolean = withContext(Dispatchers.IO) {
        driveLoadingState.withLoading {
            val driveInstance = googleRepository.getDriveService()

            // The same folder SaveToGoogleDriveUseCase uploads to: untrashed, named as the app.
            val appName = context.getString(R.string.app_name).replace("'", "\\'")
            val folder = driveInstance.files().list()
                .setQ("mimeType='application/vnd.google-apps.folder' and name = '$appName' and trashed = false")
                .execute()
                .files
                .firstOrNull()
                ?: return@withLoading false

            val newestFile = driveInstance.files().list()
                .setQ("'${folder.id}' in parents and mimeType != 'application/vnd.google-apps.folder' and trashed = false")
                .setOrderBy("createdTime desc")
                .setPageSize(1)
                .setFields("files(id, name)")
                .execute()
                .files
                .firstOrNull()
                ?: return@withLoading false

            val textData = driveInstance.files().get(newestFile.id)
                .executeMediaAsInputStream()
                .bufferedReader()
                .use { it.readText() }

            if (!serializeManager.setModelToBaseAsync(context, textData)) {
                throw ImportFailedException()
            }
            true
        }
    }
}
