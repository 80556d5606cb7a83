/*
 * Dagger field injector for ServicesListPresenter. It writes the API interactor, the Application
 * and the location and places repositories into package-visible fields, one call per field.
 */
package cz.elleza.screens.homeservice;

import android.app.Application;

import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.repository.LocationRepository;
import cz.elleza.model.repository.PlacesRepository;

import dagger.MembersInjector;

public final class ServicesListPresenter_MembersInjector {
  public static void injectApiInteractor(ServicesListPresenter instance,
      IApiInteractor iApiInteractor) {
    instance.apiInteractor = iApiInteractor;
  }

  /**
   * The Application is stored in the field named context, so the presenter reads it under that
   * name rather than as application.
   */
  public static void injectApplication(ServicesListPresenter instance, Application application) {
    instance.ctx = application;
  }

  public static void injectLocationRepository(ServicesListPresenter instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectPlacesRepository(ServicesListPresenter instance,
      PlacesRepository placesRepository) {
    instance.placesRepository = placesRepository;
  }
}
