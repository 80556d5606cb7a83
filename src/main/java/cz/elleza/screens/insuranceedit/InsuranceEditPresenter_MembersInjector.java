/*
 * Dagger field injector for InsuranceEditPresenter. Five static methods each write one dependency
 * into a package-visible field, replacing any earlier value: the alert, car and insurance company
 * DAOs, the API interactor and the Application.
 */
package cz.elleza.screens.insuranceedit;

import android.app.Application;

import cz.elleza.model.db.dao.RoomAlertDao;
import cz.elleza.model.db.dao.RoomCarDao;
import cz.elleza.model.db.dao.RoomInsuranceCompanyDao;
import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

public final class InsuranceEditPresenter_MembersInjector {
  public static void injectAlertDao(InsuranceEditPresenter instance, RoomAlertDao roomAlertDao) {
    instance.alertDao = roomAlertDao;
  }

  public static void injectApiInteractor(InsuranceEditPresenter instance,
      IApiInteractor iApiInteractor) {
    instance.apiInteractor = iApiInteractor;
  }

  public static void injectCarDao(InsuranceEditPresenter instance, RoomCarDao roomCarDao) {
    instance.carDao = roomCarDao;
  }

  public static void injectApplication(InsuranceEditPresenter instance, Application application) {
    instance.ctx = application;
  }

  /**
   * The insurance company DAO goes into insuranceCompanyDao, whereas the garage and car insurance
   * presenters name the same kind of field insuranceDao.
   */
  public static void injectInsuranceCompanyDao(InsuranceEditPresenter instance,
      RoomInsuranceCompanyDao roomInsuranceCompanyDao) {
    instance.insuranceDao = roomInsuranceCompanyDao;
  }
}
