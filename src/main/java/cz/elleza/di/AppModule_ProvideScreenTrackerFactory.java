/*
 * Builds a ScreenTracker through AppModule from an Analytics instance and the Application. get()
 * forwards the module and both providers to resolveAndProvideScreenTracker, which resolves them
 * and calls provideScreenTracker. That step calls the module and rejects a null result.
 */
package cz.elleza.di;

import android.app.Application;

import cz.elleza.model.analytics.Analytics;
import cz.elleza.model.analytics.ScreenTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideScreenTrackerFactory implements Factory<ScreenTracker> {
  public final AppModule module;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<Application> applicationProvider;

  /**
   * Only stores references; neither provider is called until get().
   */
  public AppModule_ProvideScreenTrackerFactory(AppModule module,
      Provider<Analytics> analyticsProvider, Provider<Application> applicationProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ScreenTracker get() {
    return resolveAndProvideScreenTracker(module , analyticsProvider, applicationProvider);
  }

  public static AppModule_ProvideScreenTrackerFactory create(AppModule module,
      Provider<Analytics> analyticsProvider, Provider<Application> applicationProvider) {
    return new AppModule_ProvideScreenTrackerFactory(module, analyticsProvider, applicationProvider);
  }

  public static ScreenTracker resolveAndProvideScreenTracker(AppModule module,
      Provider<Analytics> analyticsProvider, Provider<Application> applicationProvider) {
    // Analytics is resolved before the Application, matching the module method's parameter order;
    // a failure in analyticsProvider leaves applicationProvider unasked.
    return provideScreenTracker(module, analyticsProvider.get(), applicationProvider.get());
  }

  public static ScreenTracker provideScreenTracker(AppModule instance, Analytics analytics,
      Application application) {
    // The module's result is returned unchanged when non-null; otherwise a NullPointerException
    // with the message below is thrown.
    return Preconditions.checkNotNull(instance.provideScreenTracker(analytics, application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
