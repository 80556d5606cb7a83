/*
 * Fills the apiInteractor, dataManager and analytics fields of an existing RegistrationPresenter.
 * Providers are stored by the constructor and queried only inside injectMembers, once per field,
 * with each value handed to its static setter.
 */
package cz.elleza.screens.registration;

import cz.elleza.model.analytics.Analytics;
import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.repository.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationPresenter_MembersInjector implements MembersInjector<RegistrationPresenter> {
  private final Provider<IApiInteractor> apiInteractorProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  public RegistrationPresenter_MembersInjector(Provider<IApiInteractor> apiInteractorProvider,
      Provider<DataManager> dataManagerProvider, Provider<Analytics> analyticsProvider) {
    this.apiInteractorProvider = apiInteractorProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(RegistrationPresenter instance) {
    // Each injection fetches fresh values from the providers and overwrites the fields; a provider
    // that throws stops the remaining assignments.
    injectApiInteractor(instance, apiInteractorProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectApiInteractor(RegistrationPresenter instance,
      IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  public static void injectDataManager(RegistrationPresenter instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectAnalytics(RegistrationPresenter instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
