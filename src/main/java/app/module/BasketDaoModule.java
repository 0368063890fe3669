/*
 * Asks the given DataModule for the BasketDao of database and returns it; a null result throws
 * instead of being returned.
 */
package app.module;

import com.quaronix.listsformagazine.db.MainDatabase;

import app.db.dao.BasketDao;
import app.di.ProviderChecks;

/** Static access to DataModule's BasketDao binding. */
public final class BasketDaoModule {
  private BasketDaoModule() {
  }

  public static BasketDao provideBasketDao(DataModule module, MainDatabase database) {
    return ProviderChecks.checkNotNullFromProvides(module.provideBasketDao(database));
  }
}
