/*
 * Supplies a LocationRepository by taking the Application from its provider and handing it to
 * RepositoryModule.provideLocationRepository, and rejects a null result. The Application is looked
 * up only when get() runs, once per call, and never at construction.
 */
package cz.elleza.di;

import android.app.Application;

import cz.elleza.model.repository.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideLocationRepositoryFactory
    implements Factory<LocationRepository> {
  public final RepositoryModule module;

  public final Provider<Application> applicationProvider;

  public RepositoryModule_ProvideLocationRepositoryFactory(
      RepositoryModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationRepository get() {
    // Delegates to the static path, so injection through get() and direct static calls share the
    // same lookup and the same null check.
    return provideLocationRepository(module, applicationProvider);
  }

  public static RepositoryModule_ProvideLocationRepositoryFactory create(
      RepositoryModule module, Provider<Application> applicationProvider) {
    return new RepositoryModule_ProvideLocationRepositoryFactory(module, applicationProvider);
  }

  public static LocationRepository provideLocationRepository(
      RepositoryModule module, Provider<Application> applicationProvider) {
    return proxyProvideLocationRepository(module, applicationProvider.get());
  }

  public static LocationRepository proxyProvideLocationRepository(
      RepositoryModule instance, Application application) {
    // A null return from the module throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(
        instance.provideLocationRepository(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
