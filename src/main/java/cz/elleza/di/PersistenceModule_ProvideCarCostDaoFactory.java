/*
 * Supplies a RoomCarCostDao through PersistenceModule from a CarolinaDatabase. get() forwards the
 * module and the database provider to resolveAndProvideCarCostDao, which fetches the database and
 * calls provideCarCostDao. That method asks the module for the DAO and rejects a null result.
 */
package cz.elleza.di;

import cz.elleza.model.db.CarolinaDatabase;
import cz.elleza.model.db.dao.RoomCarCostDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideCarCostDaoFactory implements Factory<RoomCarCostDao> {
  public final PersistenceModule module;

  public final Provider<CarolinaDatabase> databaseProvider;

  /**
   * Only stores references; the database provider is not called at construction.
   */
  public PersistenceModule_ProvideCarCostDaoFactory(PersistenceModule module,
      Provider<CarolinaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoomCarCostDao get() {
    // Every call resolves the database and asks the module again; this factory caches no DAO.
    return resolveAndProvideCarCostDao(module , databaseProvider);
  }

  public static PersistenceModule_ProvideCarCostDaoFactory create(PersistenceModule module,
      Provider<CarolinaDatabase> databaseProvider) {
    return new PersistenceModule_ProvideCarCostDaoFactory(module, databaseProvider);
  }

  public static RoomCarCostDao resolveAndProvideCarCostDao(PersistenceModule module,
      Provider<CarolinaDatabase> databaseProvider) {
    // If databaseProvider throws, provideCarCostDao and the module are never reached.
    return provideCarCostDao(module, databaseProvider.get());
  }

  public static RoomCarCostDao provideCarCostDao(PersistenceModule instance,
      CarolinaDatabase database) {
    // A null DAO from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideCarCostDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
