/*
 * Yields a RoomValuationHistoryDao built by PersistenceModule.provideValuationHistoryDao from the
 * database that databaseProvider hands back. The database is requested at get() time, not when the
 * factory is made, so the factory can exist before any database does.
 */
package cz.elleza.di;

import cz.elleza.model.db.CarolinaDatabase;
import cz.elleza.model.db.dao.RoomValuationHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideValuationHistoryDaoFactory implements Factory<RoomValuationHistoryDao> {
  public final PersistenceModule module;

  public final Provider<CarolinaDatabase> databaseProvider;

  public PersistenceModule_ProvideValuationHistoryDaoFactory(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoomValuationHistoryDao get() {
    return provideValuationHistoryDao(module, databaseProvider);
  }

  /**
   * Static shorthand for the constructor; both arguments are stored unchecked.
   */
  public static PersistenceModule_ProvideValuationHistoryDaoFactory create(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return new PersistenceModule_ProvideValuationHistoryDaoFactory(module, databaseProvider);
  }

  public static RoomValuationHistoryDao provideValuationHistoryDao(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return provideValuationHistoryDao(module, databaseProvider.get());
  }

  /**
   * Passes the module's DAO through, turning a null into a NullPointerException with the message
   * below.
   */
  public static RoomValuationHistoryDao provideValuationHistoryDao(PersistenceModule module,
      CarolinaDatabase database) {
    return Preconditions.checkNotNull(module.provideValuationHistoryDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
