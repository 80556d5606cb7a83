/*
 * Static setters that place an IApiInteractor and a RoomCarDao into a PlaceDetailPresenter, each
 * by one direct field write.
 */
package cz.elleza.screens.tips.places;

import cz.elleza.model.db.dao.RoomCarDao;
import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

public final class PlaceDetailPresenter_MembersInjector {
  public PlaceDetailPresenter_MembersInjector() {}

  public static void injectApiInteractor(
      PlaceDetailPresenter instance, IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  /**
   * The DAO is stored under carDao as given; nothing here rejects null.
   */
  public static void injectCarDao(PlaceDetailPresenter instance, RoomCarDao carDao) {
    instance.carDao = carDao;
  }
}
