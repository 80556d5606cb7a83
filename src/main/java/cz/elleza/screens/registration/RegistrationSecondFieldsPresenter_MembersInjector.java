/*
 * Fills the apiInteractor, ctx and analytics fields of an existing
 * RegistrationSecondFieldsPresenter. The constructor only stores the providers; each injectMembers
 * call fetches one value per provider in order and hands it to the matching static setter.
 */
package cz.elleza.screens.registration;

import android.app.Application;

import cz.elleza.model.analytics.Analytics;
import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationSecondFieldsPresenter_MembersInjector implements MembersInjector<RegistrationSecondFieldsPresenter> {
  private final Provider<IApiInteractor> apiInteractorProvider;

  private final Provider<Application> ctxProvider;

  private final Provider<Analytics> analyticsProvider;

  public RegistrationSecondFieldsPresenter_MembersInjector(
      Provider<IApiInteractor> apiInteractorProvider, Provider<Application> ctxProvider,
      Provider<Analytics> analyticsProvider) {
    this.apiInteractorProvider = apiInteractorProvider;
    this.ctxProvider = ctxProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(RegistrationSecondFieldsPresenter instance) {
    injectApiInteractor(instance, apiInteractorProvider.get());
    // The Application taken from ctxProvider goes into the ctx field.
    injectApplication(instance, ctxProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectApiInteractor(RegistrationSecondFieldsPresenter instance,
      IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  /**
   * Named injectApplication but assigns the ctx field, with no null check.
   */
  public static void injectApplication(RegistrationSecondFieldsPresenter instance,
      Application ctx) {
    instance.ctx = ctx;
  }

  public static void injectAnalytics(RegistrationSecondFieldsPresenter instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }
}
