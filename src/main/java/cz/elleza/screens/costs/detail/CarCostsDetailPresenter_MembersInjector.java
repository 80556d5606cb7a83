/*
 * Fills four fields of a CarCostsDetailPresenter from Dagger providers. The constructor keeps one
 * provider per dependency. injectMembers calls get() on each provider and passes each result to a
 * static setter, which writes the matching presenter field directly. The static setters can also
 * be called on their own to set a single field. The target fields must therefore be visible from
 * this package.
 */
package cz.elleza.screens.costs.detail;

import cz.elleza.model.db.dao.RoomCostCategoryDao;
import cz.elleza.model.db.dao.RoomCostTypeDao;
import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.repository.CarRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarCostsDetailPresenter_MembersInjector implements MembersInjector<CarCostsDetailPresenter> {
  private final Provider<CarRepository> carRepositoryProvider;

  private final Provider<IApiInteractor> apiInteractorProvider;

  private final Provider<RoomCostTypeDao> costTypeDaoProvider;

  private final Provider<RoomCostCategoryDao> costCategoryDaoProvider;

  public CarCostsDetailPresenter_MembersInjector(Provider<CarRepository> carRepositoryProvider,
      Provider<IApiInteractor> apiInteractorProvider,
      Provider<RoomCostTypeDao> costTypeDaoProvider,
      Provider<RoomCostCategoryDao> costCategoryDaoProvider) {
    this.carRepositoryProvider = carRepositoryProvider;
    this.apiInteractorProvider = apiInteractorProvider;
    this.costTypeDaoProvider = costTypeDaoProvider;
    this.costCategoryDaoProvider = costCategoryDaoProvider;
  }

  @Override
  public void injectMembers(CarCostsDetailPresenter instance) {
    // Each dependency is fetched at injection time, in this order. Whether a later injection gets
    // the same object depends on how the provider is scoped.
    injectCarRepository(instance, carRepositoryProvider.get());
    injectApiInteractor(instance, apiInteractorProvider.get());
    injectCostTypeDao(instance, costTypeDaoProvider.get());
    injectCostCategoryDao(instance, costCategoryDaoProvider.get());
  }

  public static void injectCarRepository(CarCostsDetailPresenter instance,
      CarRepository carRepository) {
    // The repository goes into the field named carsDao, not a field named after CarRepository.
    // Search for carsDao when tracing repository use in the presenter.
    instance.carsDao = carRepository;
  }

  public static void injectApiInteractor(CarCostsDetailPresenter instance,
      IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  public static void injectCostTypeDao(CarCostsDetailPresenter instance,
      RoomCostTypeDao costTypeDao) {
    instance.costTypeDao = costTypeDao;
  }

  public static void injectCostCategoryDao(CarCostsDetailPresenter instance,
      RoomCostCategoryDao costCategoryDao) {
    instance.costCategoryDao = costCategoryDao;
  }
}
