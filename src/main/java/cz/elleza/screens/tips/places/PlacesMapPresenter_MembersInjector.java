/*
 * Static setters that supply a PlacesMapPresenter with analytics, the Application, a location
 * repository and a places repository. Each writes one field directly and checks nothing, and the
 * order of calls does not matter.
 */
package cz.elleza.screens.tips.places;

import android.app.Application;

import cz.elleza.model.analytics.Analytics;
import cz.elleza.model.repository.LocationRepository;
import cz.elleza.model.repository.PlacesRepository;

import dagger.MembersInjector;

public final class PlacesMapPresenter_MembersInjector {
  public PlacesMapPresenter_MembersInjector() {}

  public static void injectAnalytics(PlacesMapPresenter instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * The Application goes into the presenter's ctx field, not a field named application.
   */
  public static void injectApplication(PlacesMapPresenter instance, Application context) {
    instance.ctx = context;
  }

  public static void injectLocationRepository(
      PlacesMapPresenter instance, LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectPlacesRepository(
      PlacesMapPresenter instance, PlacesRepository placesRepository) {
    instance.placesRepository = placesRepository;
  }
}
