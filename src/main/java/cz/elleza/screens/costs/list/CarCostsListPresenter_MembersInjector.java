/*
 * Writes the car cost list presenter's dependencies into its fields: the API interactor and the
 * DAOs for cost categories and cost types. injectMembers itself sets nothing, so each static
 * method must be called with the presenter and one dependency; none depends on another.
 */
package cz.elleza.screens.costs.list;

import cz.elleza.model.db.dao.RoomCostCategoryDao;
import cz.elleza.model.db.dao.RoomCostTypeDao;
import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

public final class CarCostsListPresenter_MembersInjector implements MembersInjector<CarCostsListPresenter> {
  @Override
  public void injectMembers(CarCostsListPresenter instance) {
    // Members are injected through the static methods below.
  }

  public static void injectApiInteractor(CarCostsListPresenter instance, IApiInteractor interactor) {
    instance.apiInteractor = interactor;
  }

  public static void injectCostCategoryDao(CarCostsListPresenter instance,
      RoomCostCategoryDao costTypeCategoryDao) {
    instance.costTypeCategoryDao = costTypeCategoryDao;
  }

  public static void injectCostTypeDao(CarCostsListPresenter instance,
      RoomCostTypeDao costTypeDao) {
    instance.costTypeDao = costTypeDao;
  }
}
