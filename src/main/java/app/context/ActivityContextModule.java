package app.context;

import android.app.Application;

import app.di.ProviderChecks;

/** Static access to the Application of an AppContextModule. */
public final class ActivityContextModule {
  private ActivityContextModule() {
  }

  public static Application provideActivityContext(AppContextModule module) {
    return ProviderChecks.checkNotNullFromProvides(module.provideApplication());
  }
}
