/*
 * Static setters that place an IApiInteractor and a RoomCarFuelDao straight into a
 * FuelsPresenter's package-visible fields, one assignment each.
 */
package cz.elleza.screens.techdetail;

import cz.elleza.model.db.dao.RoomCarFuelDao;
import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

public final class FuelsPresenter_MembersInjector {
  public FuelsPresenter_MembersInjector() {}

  public static void injectApiInteractor(
      FuelsPresenter instance, IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  /**
   * No check is made here; whatever is passed, null included, becomes the presenter's fuelDao.
   */
  public static void injectCarFuelDao(FuelsPresenter instance, RoomCarFuelDao fuelDao) {
    instance.fuelDao = fuelDao;
  }
}
