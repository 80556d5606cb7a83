/*
 * Creates RoomCostTypeDao values through PersistenceModule.provideCostTypeDao, taking the database
 * lazily from databaseProvider. The fields are final and public, set once by the constructor or by
 * create.
 */
package cz.elleza.di;

import cz.elleza.model.db.CarolinaDatabase;
import cz.elleza.model.db.dao.RoomCostTypeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideCostTypeDaoFactory implements Factory<RoomCostTypeDao> {
  public final PersistenceModule module;

  public final Provider<CarolinaDatabase> databaseProvider;

  public PersistenceModule_ProvideCostTypeDaoFactory(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoomCostTypeDao get() {
    return provideCostTypeDao(module, databaseProvider);
  }

  public static PersistenceModule_ProvideCostTypeDaoFactory create(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return new PersistenceModule_ProvideCostTypeDaoFactory(module, databaseProvider);
  }

  /**
   * Fetches the database, then forwards to the two-argument overload below.
   */
  public static RoomCostTypeDao provideCostTypeDao(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return provideCostTypeDao(module, databaseProvider.get());
  }

  /**
   * Callers that already hold a database can use this directly; a null from the module raises a
   * NullPointerException.
   */
  public static RoomCostTypeDao provideCostTypeDao(PersistenceModule module,
      CarolinaDatabase database) {
    return Preconditions.checkNotNull(module.provideCostTypeDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
