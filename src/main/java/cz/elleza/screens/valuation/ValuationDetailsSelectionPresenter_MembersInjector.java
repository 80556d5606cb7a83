/*
 * Static setters that give a ValuationDetailsSelectionPresenter an API interactor, a car
 * repository and the manufacturer and model DAOs. The set matches the one used for the my-car
 * valuation presenter, and each setter writes a single field without checks.
 */
package cz.elleza.screens.valuation;

import cz.elleza.model.db.dao.RoomCarManufacturerDao;
import cz.elleza.model.db.dao.RoomCarModelDao;
import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.repository.CarRepository;

import dagger.MembersInjector;

public final class ValuationDetailsSelectionPresenter_MembersInjector {
  public ValuationDetailsSelectionPresenter_MembersInjector() {}

  public static void injectApiInteractor(
      ValuationDetailsSelectionPresenter instance, IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  public static void injectCarRepository(
      ValuationDetailsSelectionPresenter instance, CarRepository carRepository) {
    instance.carRepository = carRepository;
  }

  public static void injectCarManufacturerDao(
      ValuationDetailsSelectionPresenter instance, RoomCarManufacturerDao manufacturerDao) {
    instance.manufacturerDao = manufacturerDao;
  }

  /**
   * The RoomCarModelDao is stored in the presenter's modelDao field.
   */
  public static void injectCarModelDao(
      ValuationDetailsSelectionPresenter instance, RoomCarModelDao modelDao) {
    instance.modelDao = modelDao;
  }
}
