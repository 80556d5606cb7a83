/*
 * Fills the apiInteractor, carRepository, application and analytics fields of an already created
 * NewCarVinPresenter. Providers are only stored by the constructor; injectMembers asks each one
 * for a value at call time and passes it to the static setter of the same name. Calling
 * injectMembers twice fetches and writes all four values again.
 */
package cz.elleza.screens.newcar;

import android.app.Application;

import cz.elleza.model.analytics.Analytics;
import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.repository.CarRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewCarVinPresenter_MembersInjector implements MembersInjector<NewCarVinPresenter> {
  private final Provider<IApiInteractor> apiInteractorProvider;

  private final Provider<CarRepository> carRepositoryProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<Analytics> analyticsProvider;

  public NewCarVinPresenter_MembersInjector(Provider<IApiInteractor> apiInteractorProvider,
      Provider<CarRepository> carRepositoryProvider, Provider<Application> applicationProvider,
      Provider<Analytics> analyticsProvider) {
    this.apiInteractorProvider = apiInteractorProvider;
    this.carRepositoryProvider = carRepositoryProvider;
    this.applicationProvider = applicationProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(NewCarVinPresenter instance) {
    // Writes happen one by one in this order, so a failing provider leaves the presenter partly
    // filled.
    injectApiInteractor(instance, apiInteractorProvider.get());
    injectCarRepository(instance, carRepositoryProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectApiInteractor(NewCarVinPresenter instance,
      IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  public static void injectCarRepository(NewCarVinPresenter instance,
      CarRepository carRepository) {
    instance.carRepository = carRepository;
  }

  /**
   * Plain field assignment with no null check; the presenter's field must be visible from this
   * package.
   */
  public static void injectApplication(NewCarVinPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectAnalytics(NewCarVinPresenter instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
