/*
 * Returns the router of the module's Cicerone; a null router throws instead of being returned.
 */
package app.module;

import app.di.ProviderChecks;
import navigation.Router;

/** Static access to StorageModule's Router binding. */
public final class RouterModule {
  private RouterModule() {
  }

  public static Router provideRouter(StorageModule module) {
    return ProviderChecks.checkNotNullFromProvides(module.provideRouter());
  }
}
