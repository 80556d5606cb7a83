/*
 * Fills the cost type DAO and the cost category DAO into a CostsTypeFilterPresenter. The
 * constructor keeps both providers, and injectMembers calls get() on each and passes the results
 * to static setters that write the presenter's fields directly.
 */
package cz.elleza.screens.costs.filter;

import cz.elleza.model.db.dao.RoomCostCategoryDao;
import cz.elleza.model.db.dao.RoomCostTypeDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CostsTypeFilterPresenter_MembersInjector implements MembersInjector<CostsTypeFilterPresenter> {
  private final Provider<RoomCostTypeDao> costTypeDaoProvider;

  private final Provider<RoomCostCategoryDao> costCategoryDaoProvider;

  public CostsTypeFilterPresenter_MembersInjector(
      Provider<RoomCostTypeDao> costTypeDaoProvider,
      Provider<RoomCostCategoryDao> costCategoryDaoProvider) {
    this.costTypeDaoProvider = costTypeDaoProvider;
    this.costCategoryDaoProvider = costCategoryDaoProvider;
  }

  @Override
  public void injectMembers(CostsTypeFilterPresenter instance) {
    injectCostTypeDao(instance, costTypeDaoProvider.get());
    injectCostCategoryDao(instance, costCategoryDaoProvider.get());
  }

  public static void injectCostTypeDao(CostsTypeFilterPresenter instance,
      RoomCostTypeDao costTypeDao) {
    instance.costTypeDao = costTypeDao;
  }

  public static void injectCostCategoryDao(CostsTypeFilterPresenter instance,
      RoomCostCategoryDao costCategoryDao) {
    // The category DAO goes into the field named costTypeCategoryDao.
    instance.costTypeCategoryDao = costCategoryDao;
  }
}
