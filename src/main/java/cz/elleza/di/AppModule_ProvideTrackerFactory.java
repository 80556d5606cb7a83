/*
 * Supplies an IAnalyticsTracker from AppModule by the same get(), resolve and provide path as the
 * other factories, with no dependencies of its own.
 */
package cz.elleza.di;

import cz.elleza.model.analytics.IAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideTrackerFactory implements Factory<IAnalyticsTracker> {
  public final AppModule module;

  public AppModule_ProvideTrackerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IAnalyticsTracker get() {
    return resolveAndProvideTracker(module );
  }

  public static AppModule_ProvideTrackerFactory create(AppModule module) {
    return new AppModule_ProvideTrackerFactory(module);
  }

  public static IAnalyticsTracker resolveAndProvideTracker(AppModule module) {
    // Nothing to resolve, so this forwards the module unchanged.
    return provideTracker(module);
  }

  public static IAnalyticsTracker provideTracker(AppModule instance) {
    // This calls the module's provideAnalyticsTracker, whose name differs from this method's; a
    // null result becomes a NullPointerException.
    return Preconditions.checkNotNull(instance.provideAnalyticsTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
