/*
 * Static setters that fill a TechDetailPresenter with its five collaborators: the API interactor,
 * the body and fuel DAOs, the car repository and the Application. Each call writes one field and
 * checks nothing, so the presenter sees a dependency only after its setter has run, and the
 * setters may run in any order.
 */
package cz.elleza.screens.techdetail;

import android.app.Application;

import cz.elleza.model.db.dao.RoomCarBodyDao;
import cz.elleza.model.db.dao.RoomCarFuelDao;
import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.repository.CarRepository;

import dagger.MembersInjector;

public final class TechDetailPresenter_MembersInjector
    implements MembersInjector<TechDetailPresenter> {
  public TechDetailPresenter_MembersInjector() {}

  public static void setApiInteractor(
      TechDetailPresenter instance, IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  /**
   * Despite the setter's name, the value is stored in the presenter's carBodyStyleDao field.
   */
  public static void setBodyDao(
      TechDetailPresenter instance, RoomCarBodyDao carBodyStyleDao) {
    instance.carBodyStyleDao = carBodyStyleDao;
  }

  public static void setCarRepository(
      TechDetailPresenter instance, CarRepository carRepository) {
    instance.carRepository = carRepository;
  }

  public static void setApplication(TechDetailPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setFuelDao(TechDetailPresenter instance, RoomCarFuelDao fuelDao) {
    instance.fuelDao = fuelDao;
  }
}
