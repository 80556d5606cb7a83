/*
 * Static helpers that fill a CarCostsDashboardPresenter with three cost DAOs, the API interactor
 * and a Context. Each method does one direct field write, and some field names differ from the
 * parameter names.
 */
package cz.elleza.screens.costs.dashboard;

import android.content.Context;

import cz.elleza.model.db.dao.RoomCarCostDao;
import cz.elleza.model.db.dao.RoomCostCategoryDao;
import cz.elleza.model.db.dao.RoomCostTypeDao;
import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

public final class CarCostsDashboardPresenter_MembersInjector {
  public static void injectCarCostDao(CarCostsDashboardPresenter instance,
      RoomCarCostDao carCostDao) {
    // The car cost DAO is stored in the field named costStatsDao.
    instance.costStatsDao = carCostDao;
  }

  public static void injectCostCategoryDao(CarCostsDashboardPresenter instance,
      RoomCostCategoryDao costCategoryDao) {
    // The cost category DAO goes into the field named costTypeCategoryDao.
    instance.costTypeCategoryDao = costCategoryDao;
  }

  public static void injectCostTypeDao(CarCostsDashboardPresenter instance,
      RoomCostTypeDao costTypeDao) {
    // The field costTypeDao is a different field from costTypeCategoryDao.
    instance.costTypeDao = costTypeDao;
  }

  public static void injectApiInteractor(CarCostsDashboardPresenter instance,
      IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  public static void injectContext(CarCostsDashboardPresenter instance, Context context) {
    instance.context = context;
  }
}
