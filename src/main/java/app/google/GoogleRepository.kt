package app.google

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.services.drive.Drive
import kotlinx.coroutines.flow.Flow

/**
 * Google sign-in state and the Drive client for the signed-in account (GoogleRepositoryImpl).
 */
interface GoogleRepository {

    /** The signed-in account, or null while signed out. */
    fun accountFlow(): Flow<GoogleSignInAccount?>

    /** Reloads the account Google sign-in last cached into the state. */
    suspend fun refreshAccount()

    /** A Drive client for the signed-in account; throws NotSignedInException when signed out. */
    suspend fun getDriveService(): Drive

    fun signInState(): Flow<Boolean>

    fun getSignInIntent(): Intent

    suspend fun logout()

    /** Stores the account from the sign-in activity's result; false when sign-in failed. */
    fun handleSignInResult(data: Intent?): Boolean

    suspend fun isSignedIn(): Boolean
}
