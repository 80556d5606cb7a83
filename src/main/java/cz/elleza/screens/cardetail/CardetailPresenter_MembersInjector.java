/*
 * Static helpers that fill a CardetailPresenter's fields: the car repository, the DAOs for car
 * models, manufacturers and tech support, analytics, the API interactor and a Context. Each method
 * is one direct field assignment with no checks and no required order.
 */
package cz.elleza.screens.cardetail;

import android.content.Context;

import cz.elleza.model.analytics.Analytics;
import cz.elleza.model.db.dao.RoomCarManufacturerDao;
import cz.elleza.model.db.dao.RoomCarModelDao;
import cz.elleza.model.db.dao.RoomTechSupportDao;
import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.repository.CarRepository;

import dagger.MembersInjector;

public final class CardetailPresenter_MembersInjector {
  public static void injectCarRepository(CardetailPresenter instance, CarRepository carRepository) {
    instance.carRepository = carRepository;
  }

  /**
   * The DAO is stored in the field named modelDao.
   */
  public static void injectCarModelDao(CardetailPresenter instance, RoomCarModelDao modelDao) {
    instance.modelDao = modelDao;
  }

  public static void injectCarManufacturerDao(CardetailPresenter instance,
      RoomCarManufacturerDao manufacturerDao) {
    // It is stored in manufacturerDao.
    instance.manufacturerDao = manufacturerDao;
  }

  public static void injectAnalytics(CardetailPresenter instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectApiInteractor(CardetailPresenter instance,
      IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  public static void injectTechSupportDao(CardetailPresenter instance,
      RoomTechSupportDao techSupportDao) {
    instance.techSupportDao = techSupportDao;
  }

  /**
   * Takes a plain Context rather than an Application and stores it in the context field.
   */
  public static void injectContext(CardetailPresenter instance, Context context) {
    instance.context = context;
  }
}
