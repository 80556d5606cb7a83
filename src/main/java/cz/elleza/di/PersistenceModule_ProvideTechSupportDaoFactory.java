/*
 * Makes a RoomTechSupportDao on request: get() reads the CarolinaDatabase from databaseProvider
 * and gives it to PersistenceModule.provideTechSupportDao. Only the module and the provider are
 * stored, so the class has no mutable state and no memory between calls.
 */
package cz.elleza.di;

import cz.elleza.model.db.CarolinaDatabase;
import cz.elleza.model.db.dao.RoomTechSupportDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideTechSupportDaoFactory implements Factory<RoomTechSupportDao> {
  public final PersistenceModule module;

  public final Provider<CarolinaDatabase> databaseProvider;

  public PersistenceModule_ProvideTechSupportDaoFactory(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoomTechSupportDao get() {
    return provideTechSupportDao(module, databaseProvider);
  }

  public static PersistenceModule_ProvideTechSupportDaoFactory create(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return new PersistenceModule_ProvideTechSupportDaoFactory(module, databaseProvider);
  }

  /**
   * Performs one provider lookup per call, then delegates to the database-taking overload.
   */
  public static RoomTechSupportDao provideTechSupportDao(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return provideTechSupportDao(module, databaseProvider.get());
  }

  /**
   * The non-null check throws a NullPointerException if the module yields null.
   */
  public static RoomTechSupportDao provideTechSupportDao(PersistenceModule module,
      CarolinaDatabase database) {
    return Preconditions.checkNotNull(module.provideTechSupportDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
