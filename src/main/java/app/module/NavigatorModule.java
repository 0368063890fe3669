/*
 * Returns the holder from the module's Cicerone, so it pairs with the Router that RouterModule
 * takes from the same StorageModule.
 */
package app.module;

import com.github.terrakok.cicerone.NavigatorHolder;

import app.di.ProviderChecks;

/** Static access to StorageModule's NavigatorHolder binding. */
public final class NavigatorModule {
  private NavigatorModule() {
  }

  public static NavigatorHolder provideNavigator(StorageModule module) {
    return ProviderChecks.checkNotNullFromProvides(module.provideNavigator());
  }
}
