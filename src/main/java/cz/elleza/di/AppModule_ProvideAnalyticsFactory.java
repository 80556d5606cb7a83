/*
 * Builds an Analytics object for the dependency graph by asking AppModule to assemble it from an
 * Application and an IAnalyticsTracker. get() hands the stored module and both providers to
 * resolveAndProvideAnalytics. That method pulls one instance from each provider and passes them to
 * provideAnalytics, which calls the module and turns a null result into an exception.
 */
package cz.elleza.di;

import android.app.Application;

import cz.elleza.model.analytics.Analytics;
import cz.elleza.model.analytics.IAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<IAnalyticsTracker> trackerProvider;

  public AppModule_ProvideAnalyticsFactory(AppModule module,
      Provider<Application> applicationProvider, Provider<IAnalyticsTracker> trackerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public Analytics get() {
    // Each call goes back through the module and both providers, so this factory caches nothing;
    // any reuse of instances depends on the providers or the module.
    return resolveAndProvideAnalytics(module , applicationProvider, trackerProvider);
  }

  public static AppModule_ProvideAnalyticsFactory create(AppModule module,
      Provider<Application> applicationProvider, Provider<IAnalyticsTracker> trackerProvider) {
    return new AppModule_ProvideAnalyticsFactory(module, applicationProvider, trackerProvider);
  }

  public static Analytics resolveAndProvideAnalytics(AppModule module,
      Provider<Application> applicationProvider, Provider<IAnalyticsTracker> trackerProvider) {
    // Java evaluates arguments left to right, so the Application is fetched before the tracker; if
    // applicationProvider throws, trackerProvider is never asked.
    return provideAnalytics(module, applicationProvider.get(), trackerProvider.get());
  }

  public static Analytics provideAnalytics(AppModule instance, Application application,
      IAnalyticsTracker tracker) {
    // Dagger's checkNotNull returns the module's result unchanged when it is non-null and
    // otherwise throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAnalytics(application, tracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
