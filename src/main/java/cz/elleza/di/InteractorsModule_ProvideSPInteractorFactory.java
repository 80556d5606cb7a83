/*
 * Builds an SPInteractor through InteractorsModule from SharedPreferences. get() forwards the
 * module and the SharedPreferences provider to resolveAndProvideSPInteractor, which resolves the
 * preferences and calls provideSPInteractor. That method calls the module and rejects a null
 * result.
 */
package cz.elleza.di;

import android.content.SharedPreferences;

import cz.elleza.model.interactor.SPInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsModule_ProvideSPInteractorFactory implements Factory<SPInteractor> {
  public final InteractorsModule module;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Only stores references; the preferences are resolved on each get(), not at construction.
   */
  public InteractorsModule_ProvideSPInteractorFactory(InteractorsModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SPInteractor get() {
    // Nothing is cached, so every call builds through the module again unless the module itself
    // reuses an instance.
    return resolveAndProvideSPInteractor(module , sharedPreferencesProvider);
  }

  public static InteractorsModule_ProvideSPInteractorFactory create(InteractorsModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new InteractorsModule_ProvideSPInteractorFactory(module, sharedPreferencesProvider);
  }

  public static SPInteractor resolveAndProvideSPInteractor(InteractorsModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // A failure in sharedPreferencesProvider stops the call before the module is reached.
    return provideSPInteractor(module, sharedPreferencesProvider.get());
  }

  public static SPInteractor provideSPInteractor(InteractorsModule instance,
      SharedPreferences sharedPreferences) {
    // This calls the module's provideSpInteractor, spelled differently from this method; a null
    // result becomes a NullPointerException.
    return Preconditions.checkNotNull(instance.provideSpInteractor(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
