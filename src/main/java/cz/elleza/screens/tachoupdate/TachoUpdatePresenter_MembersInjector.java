/*
 * Fills an existing TachoUpdatePresenter with an API interactor, a car repository, a Context and
 * two daos, one for manufacturers and one for models. The constructor stores one Provider per
 * dependency and fetches nothing. injectMembers calls every provider once, in constructor order,
 * and hands each value to a static setter that assigns the field directly with no checks.
 */
package cz.elleza.screens.tachoupdate;

import android.content.Context;

import cz.elleza.model.db.dao.RoomCarManufacturerDao;
import cz.elleza.model.db.dao.RoomCarModelDao;
import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.repository.CarRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TachoUpdatePresenter_MembersInjector implements MembersInjector<TachoUpdatePresenter> {
  private final Provider<IApiInteractor> apiInteractorProvider;

  private final Provider<CarRepository> carRepositoryProvider;

  private final Provider<Context> ctxProvider;

  private final Provider<RoomCarManufacturerDao> manufacturerDaoProvider;

  private final Provider<RoomCarModelDao> modelDaoProvider;

  public TachoUpdatePresenter_MembersInjector(Provider<IApiInteractor> apiInteractorProvider,
      Provider<CarRepository> carRepositoryProvider, Provider<Context> ctxProvider,
      Provider<RoomCarManufacturerDao> manufacturerDaoProvider,
      Provider<RoomCarModelDao> modelDaoProvider) {
    this.apiInteractorProvider = apiInteractorProvider;
    this.carRepositoryProvider = carRepositoryProvider;
    this.ctxProvider = ctxProvider;
    this.manufacturerDaoProvider = manufacturerDaoProvider;
    this.modelDaoProvider = modelDaoProvider;
  }

  @Override
  public void injectMembers(TachoUpdatePresenter instance) {
    // The five writes always happen in this order; if a provider throws, only the fields before it
    // are set.
    injectApiInteractor(instance, apiInteractorProvider.get());
    injectCarRepository(instance, carRepositoryProvider.get());
    injectContext(instance, ctxProvider.get());
    injectCarManufacturerDao(instance, manufacturerDaoProvider.get());
    injectCarModelDao(instance, modelDaoProvider.get());
  }

  public static void injectApiInteractor(TachoUpdatePresenter instance,
      IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  public static void injectCarRepository(TachoUpdatePresenter instance,
      CarRepository carRepository) {
    instance.carRepository = carRepository;
  }

  public static void injectContext(TachoUpdatePresenter instance, Context ctx) {
    instance.ctx = ctx;
  }

  public static void injectCarManufacturerDao(TachoUpdatePresenter instance,
      RoomCarManufacturerDao manufacturerDao) {
    instance.manufacturerDao = manufacturerDao;
  }

  /**
   * Named injectCarModelDao, yet it takes the value from modelDaoProvider and writes the modelDao
   * field.
   */
  public static void injectCarModelDao(TachoUpdatePresenter instance,
      RoomCarModelDao modelDao) {
    instance.modelDao = modelDao;
  }
}
