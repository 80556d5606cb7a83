/*
 * Fills the apiInteractor, appContext and analytics fields of an existing
 * RegistrationEmailPresenter. The constructor only keeps the three providers; each injectMembers
 * call fetches a value from every provider in turn and hands it to a static setter that assigns
 * the field with no checks.
 */
package cz.elleza.screens.registration;

import android.app.Application;

import cz.elleza.model.analytics.Analytics;
import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationEmailPresenter_MembersInjector implements MembersInjector<RegistrationEmailPresenter> {
  private final Provider<IApiInteractor> apiInteractorProvider;

  private final Provider<Application> appContextProvider;

  private final Provider<Analytics> analyticsProvider;

  public RegistrationEmailPresenter_MembersInjector(
      Provider<IApiInteractor> apiInteractorProvider,
      Provider<Application> appContextProvider,
      Provider<Analytics> analyticsProvider) {
    this.apiInteractorProvider = apiInteractorProvider;
    this.appContextProvider = appContextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(RegistrationEmailPresenter instance) {
    // Fixed order; a throwing provider leaves later fields unset.
    injectApiInteractor(instance, apiInteractorProvider.get());
    injectApplication(instance, appContextProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectApiInteractor(RegistrationEmailPresenter instance,
      IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  /**
   * Named injectApplication but writes the appContext field.
   */
  public static void injectApplication(RegistrationEmailPresenter instance,
      Application appContext) {
    instance.ctx = appContext;
  }

  public static void injectAnalytics(RegistrationEmailPresenter instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
