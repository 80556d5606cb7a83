/*
 * Turns a CarolinaDatabase into a RoomCarManufacturerDao via
 * PersistenceModule.provideCarManufacturerDao. The database is looked up through databaseProvider
 * on each get(), so that provider decides whether one shared database or a fresh one is used.
 */
package cz.elleza.di;

import cz.elleza.model.db.CarolinaDatabase;
import cz.elleza.model.db.dao.RoomCarManufacturerDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideCarManufacturerDaoFactory implements Factory<RoomCarManufacturerDao> {
  public final PersistenceModule module;

  public final Provider<CarolinaDatabase> databaseProvider;

  /**
   * Stores its arguments without checks; a null module or provider shows up only when get() runs.
   */
  public PersistenceModule_ProvideCarManufacturerDaoFactory(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoomCarManufacturerDao get() {
    return provideCarManufacturerDao(module, databaseProvider);
  }

  public static PersistenceModule_ProvideCarManufacturerDaoFactory create(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return new PersistenceModule_ProvideCarManufacturerDaoFactory(module, databaseProvider);
  }

  public static RoomCarManufacturerDao provideCarManufacturerDao(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return provideCarManufacturerDao(module, databaseProvider.get());
  }

  /**
   * The checkNotNull wrapper guarantees either a non-null return or a NullPointerException with
   * the given text.
   */
  public static RoomCarManufacturerDao provideCarManufacturerDao(PersistenceModule module,
      CarolinaDatabase database) {
    return Preconditions.checkNotNull(module.provideCarManufacturerDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
