/*
 * Supplies a RoomCarDao on demand. It takes a CarolinaDatabase from the held provider and passes
 * it to PersistenceModule.provideCarDao. Nothing is cached here, so each get() resolves the
 * database provider and calls the module again.
 */
package cz.elleza.di;

import cz.elleza.model.db.CarolinaDatabase;
import cz.elleza.model.db.dao.RoomCarDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideCarDaoFactory implements Factory<RoomCarDao> {
  public final PersistenceModule module;

  public final Provider<CarolinaDatabase> databaseProvider;

  public PersistenceModule_ProvideCarDaoFactory(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoomCarDao get() {
    return provideCarDao(module, databaseProvider);
  }

  public static PersistenceModule_ProvideCarDaoFactory create(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return new PersistenceModule_ProvideCarDaoFactory(module, databaseProvider);
  }

  /**
   * Resolves the provider once per call, then delegates to the overload that takes the database
   * directly.
   */
  public static RoomCarDao provideCarDao(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return provideCarDao(module, databaseProvider.get());
  }

  /**
   * A null result from the module becomes a NullPointerException carrying the message below, so
   * callers never receive null.
   */
  public static RoomCarDao provideCarDao(PersistenceModule module, CarolinaDatabase database) {
    return Preconditions.checkNotNull(module.provideCarDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
