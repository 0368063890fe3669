/*
 * Builds the API client for ConnectionOptions by creating a SignInClientImpl from the client
 * settings, which also supply the bundle handed to the client. The options argument is not used.
 */
package app.config;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

/** Builds the {@link SignInClientImpl} client for {@link ConnectionOptions}. */
final class ConnectionClientFactory extends Api.AbstractClientBuilder {
  @Override
  public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
    // The callbacks and listener go straight to the new client, so connection events reach whoever
    // built the GoogleApiClient.
    return new SignInClientImpl(context, looper, true, settings, SignInClientImpl.createBundleFromClientSettings(settings), callbacks, listener);
  }
}
