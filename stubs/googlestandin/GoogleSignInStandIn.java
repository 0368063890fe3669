/*
 * Stand-in for the Google sign-in service (Google Play services' account chooser and token service),
 * which is not rebuilt here. The app's own sign-in path runs with the real play-services-auth
 * library: GoogleSignInClient builds the sign-in Intent, GoogleSignIn reads the answer. This answers
 * that Intent where Play services would, always with one local test account, and gives a fixed
 * OAuth token for it. It signs nobody in anywhere and talks to nothing.
 *
 * The token reaches the app's Drive client through the setting -Dgoogle.auth.token=local-test-token
 * (app.google.DriveClientSettings; unset, Play services is asked as always).
 *
 * Written against play-services-auth 20.7.0 / play-services-base 18.0.1: the account is built and
 * kept with the library's own (obfuscated) members, as its SignInHubActivity does.
 */
package googlestandin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import java.util.HashSet;

public final class GoogleSignInStandIn {
    public static final String ID = "100000000000000000001";
    public static final String EMAIL = "test.user@example.com";
    public static final String DISPLAY_NAME = "Test User";
    public static final String TOKEN = "local-test-token";

    private GoogleSignInStandIn() {}

    /**
     * What the sign-in activity returns for the app's sign-in Intent: the local test account with
     * the scopes the Intent asks for, also kept where Google sign-in keeps the last signed-in account.
     */
    public static Intent answer(Context context, Intent signInIntent) {
        Bundle config = signInIntent.getBundleExtra("config");
        GoogleSignInOptions options = ((SignInConfiguration) config.getParcelable("config")).zba();
        GoogleSignInAccount account = GoogleSignInAccount.zaa(ID, null, EMAIL, DISPLAY_NAME, "Test", "User",
                null, Long.MAX_VALUE / 2, ID, new HashSet<Scope>(options.getScopes()));
        zbn.zbc(context).zbe(options, account);
        Intent result = new Intent();
        result.putExtra("googleSignInAccount", account);
        result.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        return result;
    }

    /** The answer when the user backs out of the sign-in screen. */
    public static Intent cancelled() {
        return new Intent().putExtra("googleSignInStatus", new Status(12501));
    }

    /** Forgets the kept account (the library keeps it in memory across app instances too). */
    public static void reset(Context context) {
        zbn.zbc(context).zbd();
    }
}
