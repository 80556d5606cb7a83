/*
 * Dagger field injector that fills InsurancesPresenter with the Application and the insurance
 * company DAO.
 */
package cz.elleza.screens.insuranceedit;

import android.app.Application;

import cz.elleza.model.db.dao.RoomInsuranceCompanyDao;

import dagger.MembersInjector;

public final class InsurancesPresenter_MembersInjector {
  /**
   * The Application is kept in the short field app, as in ExtentsPresenter.
   */
  public static void injectApplication(InsurancesPresenter instance, Application application) {
    instance.app = application;
  }

  public static void injectInsuranceCompanyDao(InsurancesPresenter instance,
      RoomInsuranceCompanyDao roomInsuranceCompanyDao) {
    instance.insuranceCompanyDao = roomInsuranceCompanyDao;
  }
}
