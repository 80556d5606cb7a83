/*
 * Fills the apiInteractor, context and analytics fields of an existing
 * RegistrationPrimFieldsPresenter. injectMembers pulls one value from each stored provider, in
 * constructor order, and passes it to a static setter that assigns the field directly.
 */
package cz.elleza.screens.registration;

import android.app.Application;

import cz.elleza.model.analytics.Analytics;
import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationPrimFieldsPresenter_MembersInjector implements MembersInjector<RegistrationPrimFieldsPresenter> {
  private final Provider<IApiInteractor> apiInteractorProvider;

  private final Provider<Application> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  public RegistrationPrimFieldsPresenter_MembersInjector(
      Provider<IApiInteractor> apiInteractorProvider, Provider<Application> contextProvider,
      Provider<Analytics> analyticsProvider) {
    this.apiInteractorProvider = apiInteractorProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(RegistrationPrimFieldsPresenter instance) {
    injectApiInteractor(instance, apiInteractorProvider.get());
    // The Application from contextProvider is what ends up in the context field.
    injectApplication(instance, contextProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectApiInteractor(RegistrationPrimFieldsPresenter instance,
      IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  /**
   * Named for the Application type but writes the presenter's context field, with no null check.
   */
  public static void injectApplication(RegistrationPrimFieldsPresenter instance,
      Application context) {
    instance.ctx = context;
  }

  public static void injectAnalytics(RegistrationPrimFieldsPresenter instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }
}
