/*
 * Supplies a RoomCarBodyDao through PersistenceModule from a CarolinaDatabase. get() forwards the
 * module and the database provider to resolveAndProvideCarBodyDao, which fetches the database and
 * calls provideCarBodyDao. That method asks the module for the DAO and rejects a null result.
 */
package cz.elleza.di;

import cz.elleza.model.db.CarolinaDatabase;
import cz.elleza.model.db.dao.RoomCarBodyDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideCarBodyDaoFactory implements Factory<RoomCarBodyDao> {
  public final PersistenceModule module;

  public final Provider<CarolinaDatabase> databaseProvider;

  /**
   * Only stores references; the database provider is not called at construction.
   */
  public PersistenceModule_ProvideCarBodyDaoFactory(PersistenceModule module,
      Provider<CarolinaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoomCarBodyDao get() {
    // Every call resolves the database and asks the module again, so any reuse of the DAO depends
    // on the provider or the module.
    return resolveAndProvideCarBodyDao(module , databaseProvider);
  }

  public static PersistenceModule_ProvideCarBodyDaoFactory create(PersistenceModule module,
      Provider<CarolinaDatabase> databaseProvider) {
    return new PersistenceModule_ProvideCarBodyDaoFactory(module, databaseProvider);
  }

  public static RoomCarBodyDao resolveAndProvideCarBodyDao(PersistenceModule module,
      Provider<CarolinaDatabase> databaseProvider) {
    // A failure while fetching the database stops the call before the module is reached.
    return provideCarBodyDao(module, databaseProvider.get());
  }

  public static RoomCarBodyDao provideCarBodyDao(PersistenceModule instance,
      CarolinaDatabase database) {
    // A null DAO from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideCarBodyDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
