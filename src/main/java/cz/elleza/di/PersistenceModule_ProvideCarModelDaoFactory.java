/*
 * Hands out RoomCarModelDao objects made by PersistenceModule.provideCarModelDao from the
 * CarolinaDatabase supplied by databaseProvider. The two static provideCarModelDao overloads split
 * the work: one resolves the provider, and the other calls the module and checks its result.
 */
package cz.elleza.di;

import cz.elleza.model.db.CarolinaDatabase;
import cz.elleza.model.db.dao.RoomCarModelDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideCarModelDaoFactory implements Factory<RoomCarModelDao> {
  public final PersistenceModule module;

  public final Provider<CarolinaDatabase> databaseProvider;

  public PersistenceModule_ProvideCarModelDaoFactory(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Delegates to the static overload with the stored fields, so the instance and static paths
   * behave alike.
   */
  @Override
  public RoomCarModelDao get() {
    return provideCarModelDao(module, databaseProvider);
  }

  public static PersistenceModule_ProvideCarModelDaoFactory create(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return new PersistenceModule_ProvideCarModelDaoFactory(module, databaseProvider);
  }

  public static RoomCarModelDao provideCarModelDao(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return provideCarModelDao(module, databaseProvider.get());
  }

  /**
   * Null from the module becomes a NullPointerException.
   */
  public static RoomCarModelDao provideCarModelDao(PersistenceModule module,
      CarolinaDatabase database) {
    return Preconditions.checkNotNull(module.provideCarModelDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
