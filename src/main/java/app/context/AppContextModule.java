package app.context;

import android.app.Application;
import android.content.Context;

import dagger.hilt.android.internal.Contexts;

/** Supplies the application Context and Application to the graph (Hilt's ApplicationContextModule). */
public final class AppContextModule {
  private final Context applicationContext;

  public AppContextModule(Context applicationContext) {
    this.applicationContext = applicationContext;
  }

  Context provideContext() {
    return applicationContext;
  }

  Application provideApplication() {
    return Contexts.getApplication(applicationContext);
  }
}
