/*
 * Builds the CarolinaDatabase itself by passing an Android Context from contextProvider to
 * PersistenceModule.provideDatabase. Because it implements Factory of that type, it can serve as
 * the CarolinaDatabase provider that the DAO factories in this package take.
 */
package cz.elleza.di;

import android.content.Context;

import cz.elleza.model.db.CarolinaDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideDatabaseFactory implements Factory<CarolinaDatabase> {
  public final PersistenceModule module;

  public final Provider<Context> contextProvider;

  public PersistenceModule_ProvideDatabaseFactory(
      PersistenceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached here, so each call asks the module again. Repeated calls may yield separate
   * database objects unless something above this factory holds the first.
   */
  @Override
  public CarolinaDatabase get() {
    return provideDatabase(module, contextProvider);
  }

  public static PersistenceModule_ProvideDatabaseFactory create(
      PersistenceModule module, Provider<Context> contextProvider) {
    return new PersistenceModule_ProvideDatabaseFactory(module, contextProvider);
  }

  public static CarolinaDatabase provideDatabase(
      PersistenceModule module, Provider<Context> contextProvider) {
    return provideDatabase(module, contextProvider.get());
  }

  /**
   * A null database from the module is rejected with a NullPointerException.
   */
  public static CarolinaDatabase provideDatabase(PersistenceModule module, Context context) {
    return Preconditions.checkNotNull(module.provideDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
