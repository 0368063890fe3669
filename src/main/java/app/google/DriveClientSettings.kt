package app.google

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.services.drive.Drive

/**
 * Where GoogleRepositoryImpl's Drive client connects and where its OAuth token comes from, read on
 * every getDriveService call (JVM system properties):
 * - `drive.root.url`: Drive's root address; by default Google's own (Drive.DEFAULT_ROOT_URL).
 * - `google.auth.token`: when set, the token sent for the signed-in account (the one the sign-in
 *   stand-in in stubs/googlestandin gives); when unset, GoogleAccountCredential asks Google Play
 *   services for it, as always.
 */
object DriveClientSettings {

    @JvmStatic
    val rootUrl: String
        get() = System.getProperty("drive.root.url") ?: Drive.DEFAULT_ROOT_URL

    @JvmStatic
    fun withTokenSetting(credential: GoogleAccountCredential): GoogleAccountCredential {
        val token = System.getProperty("google.auth.token") ?: return credential
        return object : GoogleAccountCredential(credential.context, credential.scope) {
            override fun getToken(): String = token
        }
    }
}
