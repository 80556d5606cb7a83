/*
 * Dagger field injector for GaragePresenter. Each static method writes one dependency straight
 * into a package-visible presenter field: one of the DAOs, the analytics, the API interactor or
 * the car repository. The fields stay null until these methods run after construction. Nothing
 * here orders the calls or checks for null, and each call replaces whatever the field held.
 */
package cz.elleza.screens.garage;

import cz.elleza.model.analytics.Analytics;
import cz.elleza.model.db.dao.RoomAlertDao;
import cz.elleza.model.db.dao.RoomCarKindDao;
import cz.elleza.model.db.dao.RoomCarManufacturerDao;
import cz.elleza.model.db.dao.RoomCarModelDao;
import cz.elleza.model.db.dao.RoomCostCategoryDao;
import cz.elleza.model.db.dao.RoomCostTypeDao;
import cz.elleza.model.db.dao.RoomInsuranceCompanyDao;
import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.repository.CarRepository;

import dagger.MembersInjector;

public final class GaragePresenter_MembersInjector {
  /**
   * The alert DAO is stored in the field alertDao, not in a field named after its type.
   */
  public static void injectAlertDao(GaragePresenter instance, RoomAlertDao roomAlertDao) {
    instance.alertDao = roomAlertDao;
  }

  public static void injectAnalytics(GaragePresenter instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectApiInteractor(GaragePresenter instance, IApiInteractor iApiInteractor) {
    instance.apiInteractor = iApiInteractor;
  }

  public static void injectCarRepository(GaragePresenter instance, CarRepository carRepository) {
    instance.carRepository = carRepository;
  }

  /**
   * The cost category DAO lands in the field named costTypeCategoryDao, right next to costTypeDao,
   * so the two are easy to confuse when editing.
   */
  public static void injectCostCategoryDao(GaragePresenter instance,
      RoomCostCategoryDao roomCostCategoryDao) {
    instance.costTypeCategoryDao = roomCostCategoryDao;
  }

  public static void injectCostTypeDao(GaragePresenter instance,
      RoomCostTypeDao roomCostTypeDao) {
    instance.costTypeDao = roomCostTypeDao;
  }

  public static void injectInsuranceCompanyDao(GaragePresenter instance,
      RoomInsuranceCompanyDao roomInsuranceCompanyDao) {
    instance.insuranceDao = roomInsuranceCompanyDao;
  }

  public static void injectCarKindDao(GaragePresenter instance,
      RoomCarKindDao roomCarKindDao) {
    instance.kindDao = roomCarKindDao;
  }

  public static void injectCarManufacturerDao(GaragePresenter instance,
      RoomCarManufacturerDao roomCarManufacturerDao) {
    instance.manufactDao = roomCarManufacturerDao;
  }

  /**
   * The model and manufacturer DAOs are separate fields, and each is filled only by its own call.
   */
  public static void injectCarModelDao(GaragePresenter instance,
      RoomCarModelDao roomCarModelDao) {
    instance.modelDao = roomCarModelDao;
  }
}
