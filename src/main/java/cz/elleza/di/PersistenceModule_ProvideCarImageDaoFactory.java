/*
 * Yields a RoomCarImageDao from PersistenceModule.provideCarImageDao, using the CarolinaDatabase
 * that databaseProvider returns at call time. The object holds only the module and the provider,
 * and create is a static route to the same constructor.
 */
package cz.elleza.di;

import cz.elleza.model.db.CarolinaDatabase;
import cz.elleza.model.db.dao.RoomCarImageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideCarImageDaoFactory implements Factory<RoomCarImageDao> {
  public final PersistenceModule module;

  public final Provider<CarolinaDatabase> databaseProvider;

  public PersistenceModule_ProvideCarImageDaoFactory(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoomCarImageDao get() {
    return provideCarImageDao(module, databaseProvider);
  }

  public static PersistenceModule_ProvideCarImageDaoFactory create(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return new PersistenceModule_ProvideCarImageDaoFactory(module, databaseProvider);
  }

  /**
   * Calls databaseProvider.get() exactly once per invocation, then hands the result on.
   */
  public static RoomCarImageDao provideCarImageDao(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return provideCarImageDao(module, databaseProvider.get());
  }

  /**
   * Usable without a factory instance when a database is already at hand; a null module result is
   * rejected with a NullPointerException.
   */
  public static RoomCarImageDao provideCarImageDao(PersistenceModule module, CarolinaDatabase database) {
    return Preconditions.checkNotNull(module.provideCarImageDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
