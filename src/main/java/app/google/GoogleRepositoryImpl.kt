/*
 * Keeps the signed-in Google account in an in-memory state flow and builds Drive clients from it.
 * getSignInIntent starts sign-in, and handleSignInResult stores the returned account.
 * refreshAccount loads the last account Google Sign-In remembers, and logout clears the state
 * after signing out. accountFlow and signInState expose the same state. getDriveService needs that
 * state to hold an account first, or it throws NotSignedInException.
 */
package app.google

import android.content.Context
import android.content.Intent
import logging.Logger
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.quaronix.evvaria.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class GoogleRepositoryImpl @Inject constructor(
    private val context: Context
) : GoogleRepository {

    /**
     * Built on first use, so the options and the client are created once per repository. The
     * sign-in request asks for email and the drive.file scope.
     */
    private val signInClientLazy by lazy {
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(
                Scope(DriveScopes.DRIVE_FILE)
            )
            .build()
        GoogleSignIn.getClient(context, googleSignInOptions)
    }

    /**
     * Null means not signed in. Every method here reads or writes this single value.
     */
    private val authState: MutableStateFlow<GoogleSignInAccount?> = MutableStateFlow(null)

    override fun accountFlow(): Flow<GoogleSignInAccount?> = authState

    override suspend fun refreshAccount() {
        // The cached account can be null, so this call can also mark the user as signed out.
        authState.value = GoogleSignIn.getLastSignedInAccount(context)
    }

    override suspend fun getDriveService(): Drive {
        // Requests the same single scope as sign-in, then passes the credential through
        // DriveClientSettings.withTokenSetting.
        val authCredential = GoogleAccountCredential.usingOAuth2(
            context,
            setOf(DriveScopes.DRIVE_FILE)
        )
            .let(DriveClientSettings::withTokenSetting)
        // Reads only the stored state, not Google Sign-In. Without a prior sign-in result or
        // refreshAccount, this throws.
        val account = authState.value?.account
        if (account != null) {
            authCredential.selectedAccount = account
        } else {
            throw NotSignedInException()
        }
        return Drive.Builder(
            NetHttpTransport(),
            GsonFactory(),
            authCredential
        ).setApplicationName(
            context.getString(R.string.app_name)
        ).setRootUrl(DriveClientSettings.rootUrl
        ).build()
    }

    /**
     * True whenever an account is stored, false after logout or a failed refresh.
     */
    override fun signInState(): Flow<Boolean> = authState
        .map { it != null }

    private val signInClient: GoogleSignInClient
        get() = signInClientLazy

    @Suppress("DEPRECATION")
    override fun getSignInIntent(): Intent = signInClient.signInIntent

    /**
     * The state is cleared only after the sign-out task completes, so if await throws, the account
     * stays stored.
     */
    override suspend fun logout() = withContext(Dispatchers.IO) {
        signInClient.signOut().await()
        authState.value = null
    }

    override fun handleSignInResult(data: Intent?): Boolean {
        val completedTask = GoogleSignIn.getSignedInAccountFromIntent(data)
        return try {
            // getResult throws ApiException on failure. The state changes only on success, so a
            // failed attempt leaves any earlier account in place.
            val account = completedTask.getResult(ApiException::class.java)
            authState.value = account
            true
        } catch (e: ApiException) {
            Logger.logError(e,
                "signInResult:failed code=${e.statusCode}"
            )
            false
        }
    }

    /**
     * Checks only the in-memory state, which stays null until sign-in, refreshAccount or a sign-in
     * result sets it.
     */
    override suspend fun isSignedIn(): Boolean {
        return authState.value != null
    }
}
