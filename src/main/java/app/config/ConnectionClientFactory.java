package app.config;

import android.content.Context;
import android.os.Looper;

/** Builds the {@link o3.a_2} client for {@link ConnectionOptions}. */
final class ConnectionClientFactory extends y2.a_2.a_3 {
  @Override
  public final y2.a_2.f_2 a(Context context, Looper looper, a3.d_2 settings, Object options, y2.f_2.a_2 callbacks, y2.f_2.b_2 listener) {
    // Throws ClassCastException unless options is a ConnectionOptions or null.
    ConnectionOptions opt = (ConnectionOptions)options;
    // The third argument is always true here.
    return new o3.a_2(context, looper, true, settings, o3.a_2.k0(settings), callbacks, listener);
  }
}
