/*
 * Builds an EnumRepository for Dagger's object graph by taking an API interactor and three Room
 * DAOs from their providers and passing them to RepositoryModule.provideEnumRepository. The
 * constructor only stores the module and the providers, and nothing is resolved until get() runs.
 * Each get() call asks every provider again and calls the module method once. A null result from
 * the module fails with a NullPointerException instead of reaching consumers.
 */
package cz.elleza.di;

import cz.elleza.model.db.dao.RoomCarKindDao;
import cz.elleza.model.db.dao.RoomCarManufacturerDao;
import cz.elleza.model.db.dao.RoomCarModelDao;
import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.repository.EnumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideEnumRepositoryFactory implements Factory<EnumRepository> {
  /**
   * Module instance whose provideEnumRepository method does the actual construction; get() and
   * both static helpers all pass through it.
   */
  public final RepositoryModule module;

  public final Provider<IApiInteractor> apiInteractorProvider;

  public final Provider<RoomCarManufacturerDao> manufacturerDaoProvider;

  public final Provider<RoomCarModelDao> modelDaoProvider;

  public final Provider<RoomCarKindDao> kindDaoProvider;

  public RepositoryModule_ProvideEnumRepositoryFactory(
      RepositoryModule module,
      Provider<IApiInteractor> apiInteractorProvider,
      Provider<RoomCarManufacturerDao> manufacturerDaoProvider,
      Provider<RoomCarModelDao> modelDaoProvider,
      Provider<RoomCarKindDao> kindDaoProvider) {
    this.module = module;
    this.apiInteractorProvider = apiInteractorProvider;
    this.manufacturerDaoProvider = manufacturerDaoProvider;
    this.modelDaoProvider = modelDaoProvider;
    this.kindDaoProvider = kindDaoProvider;
  }

  @Override
  public EnumRepository get() {
    // Passes the providers rather than their values, so the dependency lookup happens inside
    // provideEnumRepository on every call.
    return provideEnumRepository(
        module, apiInteractorProvider, manufacturerDaoProvider, modelDaoProvider, kindDaoProvider);
  }

  public static RepositoryModule_ProvideEnumRepositoryFactory create(
      RepositoryModule module,
      Provider<IApiInteractor> apiInteractorProvider,
      Provider<RoomCarManufacturerDao> manufacturerDaoProvider,
      Provider<RoomCarModelDao> modelDaoProvider,
      Provider<RoomCarKindDao> kindDaoProvider) {
    return new RepositoryModule_ProvideEnumRepositoryFactory(
        module, apiInteractorProvider, manufacturerDaoProvider, modelDaoProvider, kindDaoProvider);
  }

  public static EnumRepository provideEnumRepository(
      RepositoryModule module,
      Provider<IApiInteractor> apiInteractorProvider,
      Provider<RoomCarManufacturerDao> manufacturerDaoProvider,
      Provider<RoomCarModelDao> modelDaoProvider,
      Provider<RoomCarKindDao> kindDaoProvider) {
    // Java evaluates these arguments left to right, so the interactor is resolved before the
    // manufacturer, model and kind DAOs. A provider that throws stops the later ones from being
    // asked.
    return proxyProvideEnumRepository(
        module,
        apiInteractorProvider.get(),
        manufacturerDaoProvider.get(),
        modelDaoProvider.get(),
        kindDaoProvider.get());
  }

  public static EnumRepository proxyProvideEnumRepository(
      RepositoryModule instance,
      IApiInteractor apiInteractor,
      RoomCarManufacturerDao manufacturerDao,
      RoomCarModelDao modelDao,
      RoomCarKindDao kindDao) {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // callers of get() never receive a null repository.
    return Preconditions.checkNotNull(
        instance.provideEnumRepository(apiInteractor, manufacturerDao, modelDao, kindDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
