/*
 * Dagger field injector that gives CarInsurancePresenter its analytics, API interactor and
 * insurance company DAO by direct field assignment. Each method touches one field and none depends
 * on another, so any call order gives the same result.
 */
package cz.elleza.screens.insurance;

import cz.elleza.model.analytics.Analytics;
import cz.elleza.model.db.dao.RoomInsuranceCompanyDao;
import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

public final class CarInsurancePresenter_MembersInjector {
  public static void injectAnalytics(CarInsurancePresenter instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectApiInteractor(CarInsurancePresenter instance,
      IApiInteractor iApiInteractor) {
    instance.apiInteractor = iApiInteractor;
  }

  public static void injectInsuranceCompanyDao(CarInsurancePresenter instance,
      RoomInsuranceCompanyDao roomInsuranceCompanyDao) {
    instance.insuranceDao = roomInsuranceCompanyDao;
  }
}
