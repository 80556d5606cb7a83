/*
 * Supplies a DeviceUuidFactory by taking an Android Context from its provider and passing it to
 * ServiceModule.provideDeviceUuidFactory. The Context is fetched on each get() and never at
 * construction, and a null result fails with NullPointerException.
 */
package cz.elleza.di;

import android.content.Context;

import cz.elleza.utils.DeviceUuidFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideDeviceUuidFactoryFactory
    implements Factory<DeviceUuidFactory> {
  public final ServiceModule module;

  /**
   * Whatever Context the graph binds is passed through unchanged, because the factory itself does
   * not narrow it to the application context.
   */
  public final Provider<Context> contextProvider;

  public ServiceModule_ProvideDeviceUuidFactoryFactory(
      ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceUuidFactory get() {
    return provideDeviceUuidFactory(module, contextProvider);
  }

  public static ServiceModule_ProvideDeviceUuidFactoryFactory create(
      ServiceModule module, Provider<Context> contextProvider) {
    return new ServiceModule_ProvideDeviceUuidFactoryFactory(module, contextProvider);
  }

  public static DeviceUuidFactory provideDeviceUuidFactory(
      ServiceModule module, Provider<Context> contextProvider) {
    return proxyProvideDeviceUuidFactory(module, contextProvider.get());
  }

  public static DeviceUuidFactory proxyProvideDeviceUuidFactory(
      ServiceModule instance, Context context) {
    // As the message states, the module's provider method must not return null, and a null here
    // throws NullPointerException before any consumer sees it.
    return Preconditions.checkNotNull(
        instance.provideDeviceUuidFactory(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
