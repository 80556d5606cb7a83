/*
 * Dagger field injector that writes the API interactor, the car repository, the Application and
 * the car manufacturer and model DAOs into InsuranceRequestPresenter's fields. Each static method
 * is one plain assignment with no checks, so passing null leaves the presenter holding null in
 * that field.
 */
package cz.elleza.screens.insurancerequest;

import android.app.Application;

import cz.elleza.model.db.dao.RoomCarManufacturerDao;
import cz.elleza.model.db.dao.RoomCarModelDao;
import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.repository.CarRepository;

import dagger.MembersInjector;

public final class InsuranceRequestPresenter_MembersInjector {
  public static void injectApiInteractor(InsuranceRequestPresenter instance,
      IApiInteractor iApiInteractor) {
    instance.apiInteractor = iApiInteractor;
  }

  public static void injectCarRepository(InsuranceRequestPresenter instance,
      CarRepository carRepository) {
    instance.carRepository = carRepository;
  }

  public static void injectApplication(InsuranceRequestPresenter instance, Application application) {
    instance.ctx = application;
  }

  /**
   * The manufacturer and model DAOs are injected by separate calls, and each call fills only its
   * own field.
   */
  public static void injectCarManufacturerDao(InsuranceRequestPresenter instance,
      RoomCarManufacturerDao roomCarManufacturerDao) {
    instance.manufacturerDao = roomCarManufacturerDao;
  }

  public static void injectCarModelDao(InsuranceRequestPresenter instance,
      RoomCarModelDao roomCarModelDao) {
    instance.modelDao = roomCarModelDao;
  }
}
