/*
 * Builds an IApiInteractor through InteractorsModule from seven dependencies: three API
 * description objects, the Application, an SPInteractor, a DeviceUuidFactory and an
 * RxOAuthManager. The factory stores the module and one Provider per dependency. get() passes them
 * to resolveAndProvideApiInteractor, which resolves all seven and hands them to
 * provideApiInteractor. That method calls the module and turns a null result into a
 * NullPointerException. The seven parameters keep the same order in every method. They all have
 * distinct types, so a swapped argument fails to compile.
 */
package cz.elleza.di;

import android.app.Application;

import cz.alrenex.rxoauth.RxOAuthManager;
import cz.elleza.model.api.ApiDescription;
import cz.elleza.model.api.AuthApiDescription;
import cz.elleza.model.api.GoogleApiDescription;
import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.interactor.SPInteractor;
import cz.elleza.utils.DeviceUuidFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsModule_ProvideApiInteractorFactory implements Factory<IApiInteractor> {
  /**
   * The module whose provideApiInteractor builds the result; the same instance is used on every
   * get().
   */
  public final InteractorsModule module;

  /**
   * Each provider below is held unresolved, so its value is fetched only when get() runs.
   */
  public final Provider<ApiDescription> apiDescriptionProvider;

  public final Provider<AuthApiDescription> authApiDescriptionProvider;

  public final Provider<GoogleApiDescription> googleApiDescriptionProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<SPInteractor> spInteractorProvider;

  public final Provider<DeviceUuidFactory> deviceUuidFactoryProvider;

  public final Provider<RxOAuthManager> rxOAuthManagerProvider;

  /**
   * The constructor only stores references and calls no provider.
   */
  public InteractorsModule_ProvideApiInteractorFactory(InteractorsModule module,
      Provider<ApiDescription> apiDescriptionProvider,
      Provider<AuthApiDescription> authApiDescriptionProvider,
      Provider<GoogleApiDescription> googleApiDescriptionProvider,
      Provider<Application> applicationProvider, Provider<SPInteractor> spInteractorProvider,
      Provider<DeviceUuidFactory> deviceUuidFactoryProvider,
      Provider<RxOAuthManager> rxOAuthManagerProvider) {
    this.module = module;
    this.apiDescriptionProvider = apiDescriptionProvider;
    this.authApiDescriptionProvider = authApiDescriptionProvider;
    this.googleApiDescriptionProvider = googleApiDescriptionProvider;
    this.applicationProvider = applicationProvider;
    this.spInteractorProvider = spInteractorProvider;
    this.deviceUuidFactoryProvider = deviceUuidFactoryProvider;
    this.rxOAuthManagerProvider = rxOAuthManagerProvider;
  }

  @Override
  public IApiInteractor get() {
    // Each call resolves all seven dependencies again and calls the module again; this factory
    // keeps no instance.
    return resolveAndProvideApiInteractor(module , apiDescriptionProvider, authApiDescriptionProvider, googleApiDescriptionProvider, applicationProvider, spInteractorProvider, deviceUuidFactoryProvider, rxOAuthManagerProvider);
  }

  /**
   * Static entry point that does the same as the constructor, with the seven providers in the same
   * order.
   */
  public static InteractorsModule_ProvideApiInteractorFactory create(InteractorsModule module,
      Provider<ApiDescription> apiDescriptionProvider,
      Provider<AuthApiDescription> authApiDescriptionProvider,
      Provider<GoogleApiDescription> googleApiDescriptionProvider,
      Provider<Application> applicationProvider, Provider<SPInteractor> spInteractorProvider,
      Provider<DeviceUuidFactory> deviceUuidFactoryProvider,
      Provider<RxOAuthManager> rxOAuthManagerProvider) {
    return new InteractorsModule_ProvideApiInteractorFactory(module, apiDescriptionProvider, authApiDescriptionProvider, googleApiDescriptionProvider, applicationProvider, spInteractorProvider, deviceUuidFactoryProvider, rxOAuthManagerProvider);
  }

  public static IApiInteractor resolveAndProvideApiInteractor(InteractorsModule module,
      Provider<ApiDescription> apiDescriptionProvider,
      Provider<AuthApiDescription> authApiDescriptionProvider,
      Provider<GoogleApiDescription> googleApiDescriptionProvider,
      Provider<Application> applicationProvider, Provider<SPInteractor> spInteractorProvider,
      Provider<DeviceUuidFactory> deviceUuidFactoryProvider,
      Provider<RxOAuthManager> rxOAuthManagerProvider) {
    // Providers are called left to right, from apiDescriptionProvider to rxOAuthManagerProvider.
    // If one throws, the ones after it are not asked and the module is never reached.
    return provideApiInteractor(module, apiDescriptionProvider.get(), authApiDescriptionProvider.get(), googleApiDescriptionProvider.get(), applicationProvider.get(), spInteractorProvider.get(), deviceUuidFactoryProvider.get(), rxOAuthManagerProvider.get());
  }

  /**
   * Takes resolved dependencies, so it can be called directly with instances in hand, without
   * building any Provider.
   */
  public static IApiInteractor provideApiInteractor(InteractorsModule instance,
      ApiDescription apiDescription, AuthApiDescription authApiDescription,
      GoogleApiDescription googleApiDescription, Application application,
      SPInteractor spInteractor, DeviceUuidFactory deviceUuidFactory,
      RxOAuthManager rxOAuthManager) {
    // The module's interactor is returned unchanged when non-null; a null yields a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideApiInteractor(apiDescription, authApiDescription, googleApiDescription, application, spInteractor, deviceUuidFactory, rxOAuthManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
