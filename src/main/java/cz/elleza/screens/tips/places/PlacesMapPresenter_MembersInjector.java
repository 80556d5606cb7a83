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

public final class PlacesMapPresenter_MembersInjector implements MembersInjector<PlacesMapPresenter> {
  public PlacesMapPresenter_MembersInjector() {}

  public static void setAnalytics(PlacesMapPresenter instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * The Application goes into the presenter's context field, not a field named application.
   */
  public static void setApplication(PlacesMapPresenter instance, Application context) {
    instance.context = context;
  }

  public static void setLocationRepository(
      PlacesMapPresenter instance, LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void setPlacesRepository(
      PlacesMapPresenter instance, PlacesRepository placesRepository) {
    instance.placesRepository = placesRepository;
  }
}
