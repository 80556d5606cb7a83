/*
 * Static setters that equip a MyCarValuationPresenter with an API interactor, a car repository and
 * the manufacturer and model DAOs. Each call writes exactly one field and checks nothing, so a
 * skipped setter leaves that field at its default value.
 */
package cz.elleza.screens.valuation;

import cz.elleza.model.db.dao.RoomCarManufacturerDao;
import cz.elleza.model.db.dao.RoomCarModelDao;
import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.repository.CarRepository;

import dagger.MembersInjector;

public final class MyCarValuationPresenter_MembersInjector {
  public MyCarValuationPresenter_MembersInjector() {}

  public static void injectApiInteractor(
      MyCarValuationPresenter instance, IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  public static void injectCarRepository(
      MyCarValuationPresenter instance, CarRepository carRepository) {
    instance.carRepository = carRepository;
  }

  public static void injectCarManufacturerDao(
      MyCarValuationPresenter instance, RoomCarManufacturerDao manufacturerDao) {
    instance.manufacturerDao = manufacturerDao;
  }

  /**
   * The model DAO is stored in the presenter's modelDao field, whatever the setter's name
   * suggests.
   */
  public static void injectCarModelDao(
      MyCarValuationPresenter instance, RoomCarModelDao modelDao) {
    instance.modelDao = modelDao;
  }
}
