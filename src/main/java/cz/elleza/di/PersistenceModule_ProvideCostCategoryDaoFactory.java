/*
 * Supplies RoomCostCategoryDao by handing the CarolinaDatabase from databaseProvider to
 * PersistenceModule.provideCostCategoryDao. Every get() redoes the provider lookup and the module
 * call, because nothing is memoised in this class.
 */
package cz.elleza.di;

import cz.elleza.model.db.CarolinaDatabase;
import cz.elleza.model.db.dao.RoomCostCategoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideCostCategoryDaoFactory implements Factory<RoomCostCategoryDao> {
  public final PersistenceModule module;

  public final Provider<CarolinaDatabase> databaseProvider;

  public PersistenceModule_ProvideCostCategoryDaoFactory(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Two consecutive calls therefore make two calls to databaseProvider.get() and two to the
   * module.
   */
  @Override
  public RoomCostCategoryDao get() {
    return provideCostCategoryDao(module, databaseProvider);
  }

  public static PersistenceModule_ProvideCostCategoryDaoFactory create(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return new PersistenceModule_ProvideCostCategoryDaoFactory(module, databaseProvider);
  }

  public static RoomCostCategoryDao provideCostCategoryDao(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return provideCostCategoryDao(module, databaseProvider.get());
  }

  /**
   * Enforces a non-null DAO: a null from the module raises a NullPointerException with the fixed
   * message.
   */
  public static RoomCostCategoryDao provideCostCategoryDao(PersistenceModule module,
      CarolinaDatabase database) {
    return Preconditions.checkNotNull(module.provideCostCategoryDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
