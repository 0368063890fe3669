/*
 * Each call has DataModule build a new Room database, so a second call gives a second instance;
 * null is rejected.
 */
package app.module;

import android.content.Context;

import com.quaronix.listsformagazine.db.MainDatabase;

import app.di.ProviderChecks;

/** Static access to DataModule's MainDatabase binding. */
public final class DatabaseModule {
  private DatabaseModule() {
  }

  public static MainDatabase provideMainDatabase(DataModule module, Context context) {
    return ProviderChecks.checkNotNullFromProvides(module.provideMainDatabase(context));
  }
}
