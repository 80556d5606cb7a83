/*
 * Exposes a static helper that builds a PlacesRepository through
 * RepositoryModule.providePlacesRepository and an API interactor, and fails on a null result.
 */
package cz.elleza.di;

import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.repository.PlacesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideServicesRepositoryFactory
    implements Factory<PlacesRepository> {
  // Only the static helper below is used; this factory holds no providers.
  @Override
  public PlacesRepository get() {
    throw new UnsupportedOperationException();
  }

  /**
   * Callers must supply the interactor themselves, because the class keeps no provider from which
   * to resolve it.
   */
  public static PlacesRepository proxyProvideServicesRepository(
      RepositoryModule instance, IApiInteractor apiInteractor) {
    return Preconditions.checkNotNull(
        instance.providePlacesRepository(apiInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
