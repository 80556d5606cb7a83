/*
 * Supplies the GoogleApiDescription from ServiceModule.provideGoogleApiDescription, which takes no
 * arguments, so the module is the only state this factory keeps.
 */
package cz.elleza.di;

import cz.elleza.model.api.GoogleApiDescription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideGoogleApiServiceFactory
    implements Factory<GoogleApiDescription> {
  public final ServiceModule module;

  public ServiceModule_ProvideGoogleApiServiceFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public GoogleApiDescription get() {
    return provideGoogleApiService(module);
  }

  public static ServiceModule_ProvideGoogleApiServiceFactory create(ServiceModule module) {
    return new ServiceModule_ProvideGoogleApiServiceFactory(module);
  }

  public static GoogleApiDescription provideGoogleApiService(ServiceModule module) {
    // The indirection gives get() and outside static callers one shared route through the null
    // check below, where a null description throws NullPointerException.
    return proxyProvideGoogleApiService(module);
  }

  public static GoogleApiDescription proxyProvideGoogleApiService(ServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGoogleApiDescription(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
