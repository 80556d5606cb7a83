/*
 * Supplies SharedPreferences from AppModule: get() goes through resolveAndProvideSharedPreferences
 * to provideSharedPreferences, which calls the module and rejects null.
 */
package cz.elleza.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  public final AppModule module;

  public AppModule_ProvideSharedPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // Every call reaches the module again, so whether the same SharedPreferences object is
    // returned depends on the module.
    return resolveAndProvideSharedPreferences(module );
  }

  public static AppModule_ProvideSharedPreferencesFactory create(AppModule module) {
    return new AppModule_ProvideSharedPreferencesFactory(module);
  }

  public static SharedPreferences resolveAndProvideSharedPreferences(AppModule module) {
    // No dependencies are resolved here; this only forwards the module.
    return provideSharedPreferences(module);
  }

  public static SharedPreferences provideSharedPreferences(AppModule instance) {
    // A null from the module raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
