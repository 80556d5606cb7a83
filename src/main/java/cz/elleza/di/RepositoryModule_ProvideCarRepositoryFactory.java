/*
 * Assembles a CarRepository from four DAOs (car, image, state and tech detail), each taken from
 * its own provider, and passes them to RepositoryModule.provideCarRepository. get() hands the
 * stored module and providers to the static provider overload. That overload resolves all four and
 * calls the overload that takes concrete DAOs. Nothing is cached, so each get() resolves four
 * providers and makes one module call.
 */
package cz.elleza.di;

import cz.elleza.model.db.dao.RoomCarDao;
import cz.elleza.model.db.dao.RoomCarImageDao;
import cz.elleza.model.db.dao.RoomCarStateDao;
import cz.elleza.model.db.dao.RoomCarTechDetailDao;
import cz.elleza.model.repository.CarRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideCarRepositoryFactory implements Factory<CarRepository> {
  public final RepositoryModule module;

  /**
   * The four DAO providers match the four parameters of the module method, in the same order.
   */
  public final Provider<RoomCarDao> carDaoProvider;

  public final Provider<RoomCarImageDao> carImageDaoProvider;

  public final Provider<RoomCarStateDao> carStateDaoProvider;

  public final Provider<RoomCarTechDetailDao> carTechDetailDaoProvider;

  /**
   * Stores all five arguments without checks; a null provider fails only when get() reaches it.
   */
  public RepositoryModule_ProvideCarRepositoryFactory(
      RepositoryModule module, Provider<RoomCarDao> carDaoProvider,
      Provider<RoomCarImageDao> carImageDaoProvider,
      Provider<RoomCarStateDao> carStateDaoProvider,
      Provider<RoomCarTechDetailDao> carTechDetailDaoProvider) {
    this.module = module;
    this.carDaoProvider = carDaoProvider;
    this.carImageDaoProvider = carImageDaoProvider;
    this.carStateDaoProvider = carStateDaoProvider;
    this.carTechDetailDaoProvider = carTechDetailDaoProvider;
  }

  @Override
  public CarRepository get() {
    return provideCarRepository(module, carDaoProvider, carImageDaoProvider, carStateDaoProvider, carTechDetailDaoProvider);
  }

  public static RepositoryModule_ProvideCarRepositoryFactory create(
      RepositoryModule module, Provider<RoomCarDao> carDaoProvider,
      Provider<RoomCarImageDao> carImageDaoProvider,
      Provider<RoomCarStateDao> carStateDaoProvider,
      Provider<RoomCarTechDetailDao> carTechDetailDaoProvider) {
    return new RepositoryModule_ProvideCarRepositoryFactory(module, carDaoProvider, carImageDaoProvider, carStateDaoProvider, carTechDetailDaoProvider);
  }

  public static CarRepository provideCarRepository(RepositoryModule module,
      Provider<RoomCarDao> carDaoProvider, Provider<RoomCarImageDao> carImageDaoProvider,
      Provider<RoomCarStateDao> carStateDaoProvider,
      Provider<RoomCarTechDetailDao> carTechDetailDaoProvider) {
    // Java evaluates the arguments left to right, so the providers are resolved as car, image,
    // state, then tech detail, before the module is called. If one throws, the later ones never
    // run.
    return provideCarRepository(module, carDaoProvider.get(), carImageDaoProvider.get(), carStateDaoProvider.get(), carTechDetailDaoProvider.get());
  }

  public static CarRepository provideCarRepository(RepositoryModule module, RoomCarDao carDao,
      RoomCarImageDao carImageDao, RoomCarStateDao carStateDao,
      RoomCarTechDetailDao carTechDetailDao) {
    // The repository is returned unless the module yields null, which raises a
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideCarRepository(carDao, carImageDao, carStateDao, carTechDetailDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
