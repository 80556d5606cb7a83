/*
 * Provides RoomTodoArchiveDao objects via PersistenceModule.provideTodoArchiveDao, supplying the
 * CarolinaDatabase that databaseProvider returns each time. The path runs from get() to the
 * provider overload, then to the database overload, which performs the module call and a null
 * check.
 */
package cz.elleza.di;

import cz.elleza.model.db.CarolinaDatabase;
import cz.elleza.model.db.dao.RoomTodoArchiveDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideTodoArchiveDaoFactory implements Factory<RoomTodoArchiveDao> {
  public final PersistenceModule module;

  public final Provider<CarolinaDatabase> databaseProvider;

  public PersistenceModule_ProvideTodoArchiveDaoFactory(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Called twice, this runs the provider and the module twice; reuse of one DAO is up to them.
   */
  @Override
  public RoomTodoArchiveDao get() {
    return provideTodoArchiveDao(module, databaseProvider);
  }

  public static PersistenceModule_ProvideTodoArchiveDaoFactory create(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return new PersistenceModule_ProvideTodoArchiveDaoFactory(module, databaseProvider);
  }

  public static RoomTodoArchiveDao provideTodoArchiveDao(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return provideTodoArchiveDao(module, databaseProvider.get());
  }

  /**
   * Throws a NullPointerException with this text on a null module result.
   */
  public static RoomTodoArchiveDao provideTodoArchiveDao(PersistenceModule module,
      CarolinaDatabase database) {
    return Preconditions.checkNotNull(module.provideTodoArchiveDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
