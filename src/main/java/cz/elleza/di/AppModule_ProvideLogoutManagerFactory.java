/*
 * Builds a LogoutManager through AppModule from an IApiInteractor, an SPInteractor and a
 * DataManager. get() forwards the module and the three providers to
 * resolveAndProvideLogoutManager, which resolves each dependency and calls provideLogoutManager.
 * That last step calls the module and rejects a null result.
 */
package cz.elleza.di;

import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.interactor.SPInteractor;
import cz.elleza.model.repository.DataManager;
import cz.elleza.utils.LogoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLogoutManagerFactory implements Factory<LogoutManager> {
  public final AppModule module;

  public final Provider<IApiInteractor> apiInteractorProvider;

  public final Provider<SPInteractor> spInteractorProvider;

  public final Provider<DataManager> dataManagerProvider;

  /**
   * Only stores references; none of the three providers is resolved until get() is called.
   */
  public AppModule_ProvideLogoutManagerFactory(AppModule module,
      Provider<IApiInteractor> apiInteractorProvider,
      Provider<SPInteractor> spInteractorProvider, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.apiInteractorProvider = apiInteractorProvider;
    this.spInteractorProvider = spInteractorProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LogoutManager get() {
    // Nothing is cached, so every call asks all three providers again and calls the module again.
    return resolveAndProvideLogoutManager(module , apiInteractorProvider, spInteractorProvider, dataManagerProvider);
  }

  public static AppModule_ProvideLogoutManagerFactory create(AppModule module,
      Provider<IApiInteractor> apiInteractorProvider,
      Provider<SPInteractor> spInteractorProvider, Provider<DataManager> dataManagerProvider) {
    return new AppModule_ProvideLogoutManagerFactory(module, apiInteractorProvider, spInteractorProvider, dataManagerProvider);
  }

  public static LogoutManager resolveAndProvideLogoutManager(AppModule module,
      Provider<IApiInteractor> apiInteractorProvider,
      Provider<SPInteractor> spInteractorProvider, Provider<DataManager> dataManagerProvider) {
    // Resolution order is the API interactor, then the SPInteractor, then the DataManager; if an
    // earlier provider throws, the later ones are not called.
    return provideLogoutManager(module, apiInteractorProvider.get(), spInteractorProvider.get(), dataManagerProvider.get());
  }

  public static LogoutManager provideLogoutManager(AppModule instance,
      IApiInteractor apiInteractor, SPInteractor spInteractor, DataManager dataManager) {
    // A null from the module's provideLogoutManager becomes a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(instance.provideLogoutManager(apiInteractor, spInteractor, dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
