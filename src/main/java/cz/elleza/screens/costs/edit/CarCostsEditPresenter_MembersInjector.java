/*
 * Fills five fields of a CarCostsEditPresenter from Dagger providers: two cost DAOs, the car
 * repository, the API interactor and an Android Context. The constructor keeps the providers.
 * injectMembers calls get() on each one and passes the result to a static setter that assigns the
 * presenter field directly. The setters can be called alone to set one field, for example when a
 * test sets up the presenter by hand. Adding a dependency means a new provider field, a
 * constructor parameter, a setter and a line in injectMembers.
 */
package cz.elleza.screens.costs.edit;

import android.content.Context;

import cz.elleza.model.db.dao.RoomCostCategoryDao;
import cz.elleza.model.db.dao.RoomCostTypeDao;
import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.repository.CarRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarCostsEditPresenter_MembersInjector implements MembersInjector<CarCostsEditPresenter> {
  private final Provider<RoomCostTypeDao> costTypeDaoProvider;

  private final Provider<RoomCostCategoryDao> costCategoryDaoProvider;

  private final Provider<CarRepository> carRepositoryProvider;

  private final Provider<IApiInteractor> apiInteractorProvider;

  private final Provider<Context> contextProvider;

  public CarCostsEditPresenter_MembersInjector(Provider<RoomCostTypeDao> costTypeDaoProvider,
      Provider<RoomCostCategoryDao> costCategoryDaoProvider,
      Provider<CarRepository> carRepositoryProvider,
      Provider<IApiInteractor> apiInteractorProvider, Provider<Context> contextProvider) {
    this.costTypeDaoProvider = costTypeDaoProvider;
    this.costCategoryDaoProvider = costCategoryDaoProvider;
    this.carRepositoryProvider = carRepositoryProvider;
    this.apiInteractorProvider = apiInteractorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(CarCostsEditPresenter instance) {
    // Providers are queried in this order, which differs from the order the setters are declared
    // in. The order only matters if getting a value has side effects.
    injectCostTypeDao(instance, costTypeDaoProvider.get());
    injectCostCategoryDao(instance, costCategoryDaoProvider.get());
    injectCarRepository(instance, carRepositoryProvider.get());
    injectApiInteractor(instance, apiInteractorProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectCarRepository(CarCostsEditPresenter instance,
      CarRepository carRepository) {
    // Unlike the detail presenter, the repository goes into a field named carRepository here.
    instance.carRepository = carRepository;
  }

  public static void injectApiInteractor(CarCostsEditPresenter instance,
      IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  public static void injectCostTypeDao(CarCostsEditPresenter instance,
      RoomCostTypeDao costTypeDao) {
    instance.costTypeDao = costTypeDao;
  }

  public static void injectCostCategoryDao(CarCostsEditPresenter instance,
      RoomCostCategoryDao costCategoryDao) {
    instance.costCategoryDao = costCategoryDao;
  }

  public static void injectContext(CarCostsEditPresenter instance, Context context) {
    // Which Context arrives here is decided by the provider binding, not by this class.
    instance.context = context;
  }
}
