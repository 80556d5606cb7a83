/*
 * Fills the cost type DAO and the cost category DAO into a TypeCategoryPickerPresenter. The
 * constructor keeps both providers, and injectMembers calls get() on each and passes the results
 * to static setters that write the presenter's fields.
 */
package cz.elleza.screens.costs.edit;

import cz.elleza.model.db.dao.RoomCostCategoryDao;
import cz.elleza.model.db.dao.RoomCostTypeDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TypeCategoryPickerPresenter_MembersInjector implements MembersInjector<TypeCategoryPickerPresenter> {
  private final Provider<RoomCostTypeDao> costTypeDaoProvider;

  private final Provider<RoomCostCategoryDao> costCategoryDaoProvider;

  public TypeCategoryPickerPresenter_MembersInjector(
      Provider<RoomCostTypeDao> costTypeDaoProvider,
      Provider<RoomCostCategoryDao> costCategoryDaoProvider) {
    this.costTypeDaoProvider = costTypeDaoProvider;
    this.costCategoryDaoProvider = costCategoryDaoProvider;
  }

  @Override
  public void injectMembers(TypeCategoryPickerPresenter instance) {
    injectCostTypeDao(instance, costTypeDaoProvider.get());
    injectCostCategoryDao(instance, costCategoryDaoProvider.get());
  }

  public static void injectCostTypeDao(TypeCategoryPickerPresenter instance,
      RoomCostTypeDao costTypeDao) {
    // The setter names say costTypeDao, but the fields written are typeDao and, below,
    // categoryDao.
    instance.typeDao = costTypeDao;
  }

  public static void injectCostCategoryDao(TypeCategoryPickerPresenter instance,
      RoomCostCategoryDao costCategoryDao) {
    instance.categoryDao = costCategoryDao;
  }
}
