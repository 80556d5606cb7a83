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

public final class TechDetailPresenter_MembersInjector {
  public TechDetailPresenter_MembersInjector() {}

  public static void injectApiInteractor(
      TechDetailPresenter instance, IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  /**
   * Despite the setter's name, the value is stored in the presenter's carBodyStyleDao field.
   */
  public static void injectCarBodyDao(
      TechDetailPresenter instance, RoomCarBodyDao carBodyStyleDao) {
    instance.carBodyStyleDao = carBodyStyleDao;
  }

  public static void injectCarRepository(
      TechDetailPresenter instance, CarRepository carRepository) {
    instance.carRepository = carRepository;
  }

  public static void injectApplication(TechDetailPresenter instance, Application application) {
    instance.ctx = application;
  }

  public static void injectCarFuelDao(TechDetailPresenter instance, RoomCarFuelDao fuelDao) {
    instance.fuelDao = fuelDao;
  }
}
