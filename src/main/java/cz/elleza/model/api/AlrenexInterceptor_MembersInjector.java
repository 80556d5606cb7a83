/*
 * Sets the two injected fields of an AlrenexInterceptor from Dagger providers. The constructor, or
 * create, keeps one provider per dependency. injectMembers then pulls a value from each provider
 * and assigns it through the static helpers, which other code can also call directly to set a
 * single field.
 */
package cz.elleza.model.api;

import cz.elleza.model.interactor.SPInteractor;
import cz.elleza.utils.DeviceUuidFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlrenexInterceptor_MembersInjector implements MembersInjector<AlrenexInterceptor> {
  private final Provider<SPInteractor> spInteractorProvider;

  private final Provider<DeviceUuidFactory> deviceUuidFactoryProvider;

  public AlrenexInterceptor_MembersInjector(Provider<SPInteractor> spInteractorProvider,
      Provider<DeviceUuidFactory> deviceUuidFactoryProvider) {
    this.spInteractorProvider = spInteractorProvider;
    this.deviceUuidFactoryProvider = deviceUuidFactoryProvider;
  }

  public static MembersInjector<AlrenexInterceptor> create(
      Provider<SPInteractor> spInteractorProvider,
      Provider<DeviceUuidFactory> deviceUuidFactoryProvider) {
    return new AlrenexInterceptor_MembersInjector(spInteractorProvider, deviceUuidFactoryProvider);
  }

  /**
   * Each provider is read at call time, so whether instances are shared between interceptors
   * depends on the provider's binding, not on this class.
   */
  @Override
  public void injectMembers(AlrenexInterceptor instance) {
    injectSpInteractor(instance, spInteractorProvider.get());
    injectDeviceUuidFactory(instance, deviceUuidFactoryProvider.get());
  }

  /**
   * Writes the field directly, so it must be visible from this package rather than private.
   */
  public static void injectSpInteractor(AlrenexInterceptor instance, SPInteractor spInteractor) {
    instance.spInteractor = spInteractor;
  }

  public static void injectDeviceUuidFactory(AlrenexInterceptor instance,
      DeviceUuidFactory deviceUuidFactory) {
    instance.deviceUuidFactory = deviceUuidFactory;
  }
}
