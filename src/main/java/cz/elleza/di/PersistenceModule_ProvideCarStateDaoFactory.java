/*
 * Produces a RoomCarStateDao by resolving databaseProvider and passing the database to
 * PersistenceModule.provideCarStateDao. The factory keeps no result between calls, so each get()
 * reaches the module again.
 */
package cz.elleza.di;

import cz.elleza.model.db.CarolinaDatabase;
import cz.elleza.model.db.dao.RoomCarStateDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideCarStateDaoFactory implements Factory<RoomCarStateDao> {
  public final PersistenceModule module;

  public final Provider<CarolinaDatabase> databaseProvider;

  public PersistenceModule_ProvideCarStateDaoFactory(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoomCarStateDao get() {
    return provideCarStateDao(module, databaseProvider);
  }

  /**
   * Has the same effect as the constructor; the two arguments are stored as given.
   */
  public static PersistenceModule_ProvideCarStateDaoFactory create(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return new PersistenceModule_ProvideCarStateDaoFactory(module, databaseProvider);
  }

  public static RoomCarStateDao provideCarStateDao(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return provideCarStateDao(module, databaseProvider.get());
  }

  /**
   * The module's DAO is returned unchanged unless it is null, in which case a NullPointerException
   * is thrown with this message.
   */
  public static RoomCarStateDao provideCarStateDao(PersistenceModule module, CarolinaDatabase database) {
    return Preconditions.checkNotNull(module.provideCarStateDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
