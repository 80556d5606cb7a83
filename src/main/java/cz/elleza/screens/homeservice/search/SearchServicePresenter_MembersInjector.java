/*
 * Dagger field injector that writes a Context and the location and places repositories into
 * SearchServicePresenter's fields.
 */
package cz.elleza.screens.homeservice.search;

import android.content.Context;

import cz.elleza.model.repository.LocationRepository;
import cz.elleza.model.repository.PlacesRepository;

import dagger.MembersInjector;

public final class SearchServicePresenter_MembersInjector {
  /**
   * Unlike the other presenters, this one receives a plain Context rather than an Application,
   * kept in the field ctx.
   */
  public static void injectContext(SearchServicePresenter instance, Context context) {
    instance.ctx = context;
  }

  public static void injectLocationRepository(SearchServicePresenter instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectPlacesRepository(SearchServicePresenter instance,
      PlacesRepository placesRepository) {
    instance.placesRepository = placesRepository;
  }
}
