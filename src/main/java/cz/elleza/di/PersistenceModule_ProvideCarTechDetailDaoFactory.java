/*
 * Obtains a RoomCarTechDetailDao from PersistenceModule.provideCarTechDetailDao, using the
 * CarolinaDatabase that databaseProvider returns at the moment of the call. The chain runs from
 * get() to the provider overload, then to the database overload, which invokes the module and
 * enforces a non-null result.
 */
package cz.elleza.di;

import cz.elleza.model.db.CarolinaDatabase;
import cz.elleza.model.db.dao.RoomCarTechDetailDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideCarTechDetailDaoFactory implements Factory<RoomCarTechDetailDao> {
  public final PersistenceModule module;

  public final Provider<CarolinaDatabase> databaseProvider;

  public PersistenceModule_ProvideCarTechDetailDaoFactory(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoomCarTechDetailDao get() {
    return provideCarTechDetailDao(module, databaseProvider);
  }

  public static PersistenceModule_ProvideCarTechDetailDaoFactory create(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return new PersistenceModule_ProvideCarTechDetailDaoFactory(module, databaseProvider);
  }

  /**
   * Resolving the provider here rather than in the constructor defers the database lookup until a
   * DAO is requested.
   */
  public static RoomCarTechDetailDao provideCarTechDetailDao(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return provideCarTechDetailDao(module, databaseProvider.get());
  }

  /**
   * Throws a NullPointerException with the message below if the module returns null.
   */
  public static RoomCarTechDetailDao provideCarTechDetailDao(PersistenceModule module,
      CarolinaDatabase database) {
    return Preconditions.checkNotNull(module.provideCarTechDetailDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
