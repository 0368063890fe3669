package app.context;

import android.content.Context;

import app.di.ProviderChecks;

/** Static access to the application Context of an AppContextModule. */
public final class ContextModule {
  private ContextModule() {
  }

  public static Context provideContext(AppContextModule module) {
    return ProviderChecks.checkNotNullFromProvides(module.provideContext());
  }
}
