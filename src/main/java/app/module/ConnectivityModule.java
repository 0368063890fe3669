/*
 * Fetches the connectivity system service from context and casts it; a null service fails in
 * checkNotNullFromProvides instead of reaching callers.
 */
package app.module;

import android.content.Context;
import android.net.ConnectivityManager;

import app.di.ProviderChecks;

/** Provides the system ConnectivityManager. */
public final class ConnectivityModule {
  private ConnectivityModule() {
  }

  public static ConnectivityManager provideConnectivityManager(Context context) {
    return ProviderChecks.checkNotNullFromProvides(
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
  }
}
