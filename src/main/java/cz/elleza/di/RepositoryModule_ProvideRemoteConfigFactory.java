/*
 * Supplies the RemoteConfig by calling RepositoryModule.provideRemoteConfig with no other
 * dependencies, so the module is the only state this factory holds.
 */
package cz.elleza.di;

import cz.elleza.model.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideRemoteConfigFactory implements Factory<RemoteConfig> {
  public final RepositoryModule module;

  public RepositoryModule_ProvideRemoteConfigFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfig get() {
    return provideRemoteConfig(module);
  }

  public static RepositoryModule_ProvideRemoteConfigFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideRemoteConfigFactory(module);
  }

  public static RemoteConfig provideRemoteConfig(RepositoryModule module) {
    return proxyProvideRemoteConfig(module);
  }

  public static RemoteConfig proxyProvideRemoteConfig(RepositoryModule instance) {
    // Every get() reaches this call, so a module that returns null makes every injection of
    // RemoteConfig fail with NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
