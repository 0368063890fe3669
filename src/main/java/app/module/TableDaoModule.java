/*
 * Asks DataModule for the TableDao of the given database, the same way BasketDaoModule gets its
 * DAO; null throws.
 */
package app.module;

import com.quaronix.listsformagazine.db.MainDatabase;

import app.db.dao.TableDao;
import app.di.ProviderChecks;

/** Static access to DataModule's TableDao binding. */
public final class TableDaoModule {
  private TableDaoModule() {
  }

  public static TableDao provideTableDao(DataModule module, MainDatabase database) {
    return ProviderChecks.checkNotNullFromProvides(module.provideTableDao(database));
  }
}
