/*
 * Builds a RoomCarFuelDao by asking PersistenceModule.provideCarFuelDao for one, given the
 * CarolinaDatabase from databaseProvider. Control runs from get() to the provider-taking overload,
 * then to the database-taking overload, which makes the module call.
 */
package cz.elleza.di;

import cz.elleza.model.db.CarolinaDatabase;
import cz.elleza.model.db.dao.RoomCarFuelDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideCarFuelDaoFactory implements Factory<RoomCarFuelDao> {
  public final PersistenceModule module;

  public final Provider<CarolinaDatabase> databaseProvider;

  public PersistenceModule_ProvideCarFuelDaoFactory(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * No instance is kept, so three get() calls mean three database lookups and three module calls.
   */
  @Override
  public RoomCarFuelDao get() {
    return provideCarFuelDao(module, databaseProvider);
  }

  public static PersistenceModule_ProvideCarFuelDaoFactory create(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return new PersistenceModule_ProvideCarFuelDaoFactory(module, databaseProvider);
  }

  public static RoomCarFuelDao provideCarFuelDao(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return provideCarFuelDao(module, databaseProvider.get());
  }

  /**
   * Throws NullPointerException with this message when the module returns null.
   */
  public static RoomCarFuelDao provideCarFuelDao(PersistenceModule module, CarolinaDatabase database) {
    return Preconditions.checkNotNull(module.provideCarFuelDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
