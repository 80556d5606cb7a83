/*
 * Supplies the AuthApiDescription from ServiceModule.provideAuthApiDescription, which takes no
 * inputs, and turns a null result into a NullPointerException.
 */
package cz.elleza.di;

import cz.elleza.model.api.AuthApiDescription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideAuthApiServiceFactory
    implements Factory<AuthApiDescription> {
  public final ServiceModule module;

  public ServiceModule_ProvideAuthApiServiceFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public AuthApiDescription get() {
    // Every get() calls the module method again, so whether the same object comes back depends on
    // that method and on any scoping placed around this factory.
    return provideAuthApiService(module);
  }

  public static ServiceModule_ProvideAuthApiServiceFactory create(ServiceModule module) {
    return new ServiceModule_ProvideAuthApiServiceFactory(module);
  }

  public static AuthApiDescription provideAuthApiService(ServiceModule module) {
    return proxyProvideAuthApiService(module);
  }

  public static AuthApiDescription proxyProvideAuthApiService(ServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAuthApiDescription(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
