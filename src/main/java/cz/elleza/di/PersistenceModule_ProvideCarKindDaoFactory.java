/*
 * Supplies RoomCarKindDao instances through PersistenceModule.provideCarKindDao. The database
 * comes from a Provider, so it is fetched only when get() runs rather than at construction. Both
 * fields are fixed in the constructor and read by every get().
 */
package cz.elleza.di;

import cz.elleza.model.db.CarolinaDatabase;
import cz.elleza.model.db.dao.RoomCarKindDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideCarKindDaoFactory implements Factory<RoomCarKindDao> {
  public final PersistenceModule module;

  public final Provider<CarolinaDatabase> databaseProvider;

  public PersistenceModule_ProvideCarKindDaoFactory(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Each call repeats the whole chain; whether the same DAO comes back depends on the module and
   * the database provider.
   */
  @Override
  public RoomCarKindDao get() {
    return provideCarKindDao(module, databaseProvider);
  }

  public static PersistenceModule_ProvideCarKindDaoFactory create(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return new PersistenceModule_ProvideCarKindDaoFactory(module, databaseProvider);
  }

  public static RoomCarKindDao provideCarKindDao(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return provideCarKindDao(module, databaseProvider.get());
  }

  public static RoomCarKindDao provideCarKindDao(PersistenceModule module, CarolinaDatabase database) {
    // A null DAO from the module ends in a NullPointerException.
    return Preconditions.checkNotNull(module.provideCarKindDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
