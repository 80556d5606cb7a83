/*
 * Supplies the RxOAuthManager by taking a Context and an AuthApiDescription from their providers
 * and passing both to ServiceModule.provideRxOAuthManager. Both dependencies are looked up on each
 * get() rather than when the factory is built, and a null manager is rejected with
 * NullPointerException. The ApiDescription factory takes an RxOAuthManager provider, so when that
 * provider is this factory, a failure here shows up only when the description is built.
 */
package cz.elleza.di;

import android.content.Context;

import cz.alrenex.rxoauth.RxOAuthManager;
import cz.elleza.model.api.AuthApiDescription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideRXOauthManagerFactory implements Factory<RxOAuthManager> {
  public final ServiceModule module;

  public final Provider<Context> contextProvider;

  /**
   * Resolved after contextProvider, because Java evaluates the call arguments in
   * provideRXOauthManager from left to right.
   */
  public final Provider<AuthApiDescription> authApiDescriptionProvider;

  public ServiceModule_ProvideRXOauthManagerFactory(
      ServiceModule module,
      Provider<Context> contextProvider,
      Provider<AuthApiDescription> authApiDescriptionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authApiDescriptionProvider = authApiDescriptionProvider;
  }

  @Override
  public RxOAuthManager get() {
    return provideRXOauthManager(module, contextProvider, authApiDescriptionProvider);
  }

  public static ServiceModule_ProvideRXOauthManagerFactory create(
      ServiceModule module,
      Provider<Context> contextProvider,
      Provider<AuthApiDescription> authApiDescriptionProvider) {
    return new ServiceModule_ProvideRXOauthManagerFactory(
        module, contextProvider, authApiDescriptionProvider);
  }

  public static RxOAuthManager provideRXOauthManager(
      ServiceModule module,
      Provider<Context> contextProvider,
      Provider<AuthApiDescription> authApiDescriptionProvider) {
    return proxyProvideRXOauthManager(
        module, contextProvider.get(), authApiDescriptionProvider.get());
  }

  public static RxOAuthManager proxyProvideRXOauthManager(
      ServiceModule instance, Context context, AuthApiDescription authApiDescription) {
    // A null return from the module throws NullPointerException here.
    return Preconditions.checkNotNull(
        instance.provideRxOAuthManager(context, authApiDescription),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
