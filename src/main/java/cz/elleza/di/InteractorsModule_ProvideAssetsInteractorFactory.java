/*
 * Builds an AssetsInteractor through InteractorsModule from the Application. get() forwards the
 * module and the Application provider to resolveAndProvideAssetsInteractor, which fetches the
 * Application and calls provideAssetsInteractor. That method calls the module and rejects a null
 * result.
 */
package cz.elleza.di;

import android.app.Application;

import cz.elleza.model.interactor.AssetsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsModule_ProvideAssetsInteractorFactory implements Factory<AssetsInteractor> {
  public final InteractorsModule module;

  public final Provider<Application> applicationProvider;

  /**
   * Only stores references; the Application is not fetched until get().
   */
  public InteractorsModule_ProvideAssetsInteractorFactory(InteractorsModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AssetsInteractor get() {
    // Each call fetches the Application again and calls the module again; nothing is cached here.
    return resolveAndProvideAssetsInteractor(module , applicationProvider);
  }

  public static InteractorsModule_ProvideAssetsInteractorFactory create(InteractorsModule module,
      Provider<Application> applicationProvider) {
    return new InteractorsModule_ProvideAssetsInteractorFactory(module, applicationProvider);
  }

  public static AssetsInteractor resolveAndProvideAssetsInteractor(InteractorsModule module,
      Provider<Application> applicationProvider) {
    // If applicationProvider throws, the module is never called.
    return provideAssetsInteractor(module, applicationProvider.get());
  }

  public static AssetsInteractor provideAssetsInteractor(InteractorsModule instance,
      Application application) {
    // A null from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideAssetsInteractor(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
