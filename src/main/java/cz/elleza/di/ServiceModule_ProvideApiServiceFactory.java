/*
 * Supplies the ApiDescription by fetching an RxOAuthManager from its provider and passing it to
 * ServiceModule.provideApiDescription. Both the dependency lookup and the construction run on each
 * get(), and a null description is rejected with NullPointerException.
 */
package cz.elleza.di;

import cz.alrenex.rxoauth.RxOAuthManager;
import cz.elleza.model.api.ApiDescription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideApiServiceFactory implements Factory<ApiDescription> {
  public final ServiceModule module;

  /**
   * Source of the OAuth manager, queried only inside provideApiService when get() is called, never
   * at construction time.
   */
  public final Provider<RxOAuthManager> rxOAuthManagerProvider;

  public ServiceModule_ProvideApiServiceFactory(
      ServiceModule module, Provider<RxOAuthManager> rxOAuthManagerProvider) {
    this.module = module;
    this.rxOAuthManagerProvider = rxOAuthManagerProvider;
  }

  @Override
  public ApiDescription get() {
    return provideApiService(module, rxOAuthManagerProvider);
  }

  public static ServiceModule_ProvideApiServiceFactory create(
      ServiceModule module, Provider<RxOAuthManager> rxOAuthManagerProvider) {
    return new ServiceModule_ProvideApiServiceFactory(module, rxOAuthManagerProvider);
  }

  public static ApiDescription provideApiService(
      ServiceModule module, Provider<RxOAuthManager> rxOAuthManagerProvider) {
    // The static path lets callers pass their own provider without building a factory instance,
    // and it still resolves the manager on every call.
    return proxyProvideApiService(module, rxOAuthManagerProvider.get());
  }

  public static ApiDescription proxyProvideApiService(
      ServiceModule instance, RxOAuthManager rxOAuthManager) {
    return Preconditions.checkNotNull(
        instance.provideApiDescription(rxOAuthManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
