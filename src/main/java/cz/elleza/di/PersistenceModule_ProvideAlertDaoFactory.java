/*
 * Supplies a RoomAlertDao through PersistenceModule from a CarolinaDatabase. get() forwards the
 * module and the database provider to resolveAndProvideAlertDao, which fetches the database and
 * calls provideAlertDao. That method asks the module for the DAO and rejects a null result.
 */
package cz.elleza.di;

import cz.elleza.model.db.CarolinaDatabase;
import cz.elleza.model.db.dao.RoomAlertDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideAlertDaoFactory implements Factory<RoomAlertDao> {
  public final PersistenceModule module;

  public final Provider<CarolinaDatabase> databaseProvider;

  /**
   * Only stores references; the database is not fetched until get().
   */
  public PersistenceModule_ProvideAlertDaoFactory(PersistenceModule module,
      Provider<CarolinaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoomAlertDao get() {
    // Each call fetches the database from its provider again and asks the module again; this
    // factory keeps no DAO.
    return resolveAndProvideAlertDao(module , databaseProvider);
  }

  public static PersistenceModule_ProvideAlertDaoFactory create(PersistenceModule module,
      Provider<CarolinaDatabase> databaseProvider) {
    return new PersistenceModule_ProvideAlertDaoFactory(module, databaseProvider);
  }

  public static RoomAlertDao resolveAndProvideAlertDao(PersistenceModule module,
      Provider<CarolinaDatabase> databaseProvider) {
    // If databaseProvider throws, the module is never called.
    return provideAlertDao(module, databaseProvider.get());
  }

  public static RoomAlertDao provideAlertDao(PersistenceModule instance, CarolinaDatabase database) {
    // A null DAO from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideAlertDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
