/*
 * Assembles a DataManager through AppModule from seventeen Room DAO instances. The factory keeps
 * the module and one Provider per DAO. get() passes them all to resolveAndProvideDataManager,
 * which asks each provider for its DAO and hands the seventeen DAOs to provideDataManager in one
 * fixed order. That method calls the module and turns a null result into a NullPointerException.
 * The parameter order is the same in the constructor, create, the resolve step and the provide
 * step. Every DAO parameter has a distinct type, so swapping two of them in any call fails to
 * compile rather than passing the wrong DAO.
 */
package cz.elleza.di;

import cz.elleza.model.db.dao.RoomAlertDao;
import cz.elleza.model.db.dao.RoomCarBodyDao;
import cz.elleza.model.db.dao.RoomCarCostDao;
import cz.elleza.model.db.dao.RoomCarDao;
import cz.elleza.model.db.dao.RoomCarFuelDao;
import cz.elleza.model.db.dao.RoomCarImageDao;
import cz.elleza.model.db.dao.RoomCarKindDao;
import cz.elleza.model.db.dao.RoomCarManufacturerDao;
import cz.elleza.model.db.dao.RoomCarModelDao;
import cz.elleza.model.db.dao.RoomCarStateDao;
import cz.elleza.model.db.dao.RoomCarTechDetailDao;
import cz.elleza.model.db.dao.RoomCostCategoryDao;
import cz.elleza.model.db.dao.RoomCostTypeDao;
import cz.elleza.model.db.dao.RoomInsuranceCompanyDao;
import cz.elleza.model.db.dao.RoomTechSupportDao;
import cz.elleza.model.db.dao.RoomTodoArchiveDao;
import cz.elleza.model.db.dao.RoomValuationHistoryDao;
import cz.elleza.model.repository.DataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataManagerFactory implements Factory<DataManager> {
  /**
   * The module whose provideDataManager builds the result; the same instance is used on every
   * get().
   */
  public final AppModule module;

  /**
   * Providers are held rather than resolved here, so each DAO is fetched when get() runs and not
   * once when the factory is built.
   */
  public final Provider<RoomAlertDao> alertDaoProvider;

  public final Provider<RoomCarBodyDao> carBodyDaoProvider;

  public final Provider<RoomCarCostDao> carCostDaoProvider;

  public final Provider<RoomCarDao> carDaoProvider;

  public final Provider<RoomCarFuelDao> carFuelDaoProvider;

  public final Provider<RoomCarImageDao> carImageDaoProvider;

  public final Provider<RoomCarKindDao> carKindDaoProvider;

  public final Provider<RoomCarManufacturerDao> carManufacturerDaoProvider;

  public final Provider<RoomCarModelDao> carModelDaoProvider;

  public final Provider<RoomCarStateDao> carStateDaoProvider;

  public final Provider<RoomCarTechDetailDao> carTechDetailDaoProvider;

  public final Provider<RoomCostCategoryDao> costCategoryDaoProvider;

  public final Provider<RoomCostTypeDao> costTypeDaoProvider;

  public final Provider<RoomInsuranceCompanyDao> insuranceCompanyDaoProvider;

  public final Provider<RoomTechSupportDao> techSupportDaoProvider;

  public final Provider<RoomTodoArchiveDao> todoArchiveDaoProvider;

  public final Provider<RoomValuationHistoryDao> valuationHistoryDaoProvider;

  /**
   * The constructor only stores references and calls no provider, so building the factory resolves
   * no DAO and no database access object.
   */
  public AppModule_ProvideDataManagerFactory(AppModule module,
      Provider<RoomAlertDao> alertDaoProvider, Provider<RoomCarBodyDao> carBodyDaoProvider,
      Provider<RoomCarCostDao> carCostDaoProvider, Provider<RoomCarDao> carDaoProvider,
      Provider<RoomCarFuelDao> carFuelDaoProvider, Provider<RoomCarImageDao> carImageDaoProvider,
      Provider<RoomCarKindDao> carKindDaoProvider,
      Provider<RoomCarManufacturerDao> carManufacturerDaoProvider,
      Provider<RoomCarModelDao> carModelDaoProvider,
      Provider<RoomCarStateDao> carStateDaoProvider,
      Provider<RoomCarTechDetailDao> carTechDetailDaoProvider,
      Provider<RoomCostCategoryDao> costCategoryDaoProvider,
      Provider<RoomCostTypeDao> costTypeDaoProvider,
      Provider<RoomInsuranceCompanyDao> insuranceCompanyDaoProvider,
      Provider<RoomTechSupportDao> techSupportDaoProvider,
      Provider<RoomTodoArchiveDao> todoArchiveDaoProvider,
      Provider<RoomValuationHistoryDao> valuationHistoryDaoProvider) {
    // All fields are final and assigned once, so a given factory always resolves through the same
    // module and the same seventeen providers.
    this.module = module;
    this.alertDaoProvider = alertDaoProvider;
    this.carBodyDaoProvider = carBodyDaoProvider;
    this.carCostDaoProvider = carCostDaoProvider;
    this.carDaoProvider = carDaoProvider;
    this.carFuelDaoProvider = carFuelDaoProvider;
    this.carImageDaoProvider = carImageDaoProvider;
    this.carKindDaoProvider = carKindDaoProvider;
    this.carManufacturerDaoProvider = carManufacturerDaoProvider;
    this.carModelDaoProvider = carModelDaoProvider;
    this.carStateDaoProvider = carStateDaoProvider;
    this.carTechDetailDaoProvider = carTechDetailDaoProvider;
    this.costCategoryDaoProvider = costCategoryDaoProvider;
    this.costTypeDaoProvider = costTypeDaoProvider;
    this.insuranceCompanyDaoProvider = insuranceCompanyDaoProvider;
    this.techSupportDaoProvider = techSupportDaoProvider;
    this.todoArchiveDaoProvider = todoArchiveDaoProvider;
    this.valuationHistoryDaoProvider = valuationHistoryDaoProvider;
  }

  @Override
  public DataManager get() {
    // Each get() re-runs the whole resolution and asks all seventeen providers again; whether the
    // same DAO objects come back is up to those providers.
    return resolveAndProvideDataManager(module , alertDaoProvider, carBodyDaoProvider, carCostDaoProvider, carDaoProvider, carFuelDaoProvider, carImageDaoProvider, carKindDaoProvider, carManufacturerDaoProvider, carModelDaoProvider, carStateDaoProvider, carTechDetailDaoProvider, costCategoryDaoProvider, costTypeDaoProvider, insuranceCompanyDaoProvider, techSupportDaoProvider, todoArchiveDaoProvider, valuationHistoryDaoProvider);
  }

  /**
   * Static entry point that does the same as the constructor, taking the same seventeen providers
   * in the same order.
   */
  public static AppModule_ProvideDataManagerFactory create(AppModule module,
      Provider<RoomAlertDao> alertDaoProvider, Provider<RoomCarBodyDao> carBodyDaoProvider,
      Provider<RoomCarCostDao> carCostDaoProvider, Provider<RoomCarDao> carDaoProvider,
      Provider<RoomCarFuelDao> carFuelDaoProvider, Provider<RoomCarImageDao> carImageDaoProvider,
      Provider<RoomCarKindDao> carKindDaoProvider,
      Provider<RoomCarManufacturerDao> carManufacturerDaoProvider,
      Provider<RoomCarModelDao> carModelDaoProvider,
      Provider<RoomCarStateDao> carStateDaoProvider,
      Provider<RoomCarTechDetailDao> carTechDetailDaoProvider,
      Provider<RoomCostCategoryDao> costCategoryDaoProvider,
      Provider<RoomCostTypeDao> costTypeDaoProvider,
      Provider<RoomInsuranceCompanyDao> insuranceCompanyDaoProvider,
      Provider<RoomTechSupportDao> techSupportDaoProvider,
      Provider<RoomTodoArchiveDao> todoArchiveDaoProvider,
      Provider<RoomValuationHistoryDao> valuationHistoryDaoProvider) {
    return new AppModule_ProvideDataManagerFactory(module, alertDaoProvider, carBodyDaoProvider, carCostDaoProvider, carDaoProvider, carFuelDaoProvider, carImageDaoProvider, carKindDaoProvider, carManufacturerDaoProvider, carModelDaoProvider, carStateDaoProvider, carTechDetailDaoProvider, costCategoryDaoProvider, costTypeDaoProvider, insuranceCompanyDaoProvider, techSupportDaoProvider, todoArchiveDaoProvider, valuationHistoryDaoProvider);
  }

  public static DataManager resolveAndProvideDataManager(AppModule module,
      Provider<RoomAlertDao> alertDaoProvider, Provider<RoomCarBodyDao> carBodyDaoProvider,
      Provider<RoomCarCostDao> carCostDaoProvider, Provider<RoomCarDao> carDaoProvider,
      Provider<RoomCarFuelDao> carFuelDaoProvider, Provider<RoomCarImageDao> carImageDaoProvider,
      Provider<RoomCarKindDao> carKindDaoProvider,
      Provider<RoomCarManufacturerDao> carManufacturerDaoProvider,
      Provider<RoomCarModelDao> carModelDaoProvider,
      Provider<RoomCarStateDao> carStateDaoProvider,
      Provider<RoomCarTechDetailDao> carTechDetailDaoProvider,
      Provider<RoomCostCategoryDao> costCategoryDaoProvider,
      Provider<RoomCostTypeDao> costTypeDaoProvider,
      Provider<RoomInsuranceCompanyDao> insuranceCompanyDaoProvider,
      Provider<RoomTechSupportDao> techSupportDaoProvider,
      Provider<RoomTodoArchiveDao> todoArchiveDaoProvider,
      Provider<RoomValuationHistoryDao> valuationHistoryDaoProvider) {
    // Providers are called left to right, from alertDaoProvider through
    // valuationHistoryDaoProvider. If one of them throws, the later providers are never asked and
    // the module is not called.
    return provideDataManager(module, alertDaoProvider.get(), carBodyDaoProvider.get(), carCostDaoProvider.get(), carDaoProvider.get(), carFuelDaoProvider.get(), carImageDaoProvider.get(), carKindDaoProvider.get(), carManufacturerDaoProvider.get(), carModelDaoProvider.get(), carStateDaoProvider.get(), carTechDetailDaoProvider.get(), costCategoryDaoProvider.get(), costTypeDaoProvider.get(), insuranceCompanyDaoProvider.get(), techSupportDaoProvider.get(), todoArchiveDaoProvider.get(), valuationHistoryDaoProvider.get());
  }

  /**
   * Takes DAOs that are already resolved, so it can be called directly with instances in hand,
   * without building any Provider.
   */
  public static DataManager provideDataManager(AppModule instance, RoomAlertDao alertDao,
      RoomCarBodyDao carBodyDao, RoomCarCostDao carCostDao, RoomCarDao carDao,
      RoomCarFuelDao carFuelDao, RoomCarImageDao carImageDao, RoomCarKindDao carKindDao,
      RoomCarManufacturerDao carManufacturerDao, RoomCarModelDao carModelDao,
      RoomCarStateDao carStateDao, RoomCarTechDetailDao carTechDetailDao,
      RoomCostCategoryDao costCategoryDao, RoomCostTypeDao costTypeDao,
      RoomInsuranceCompanyDao insuranceCompanyDao, RoomTechSupportDao techSupportDao,
      RoomTodoArchiveDao todoArchiveDao, RoomValuationHistoryDao valuationHistoryDao) {
    // The module's DataManager is returned as is when it is non-null; a null yields a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideDataManager(alertDao, carBodyDao, carCostDao, carDao, carFuelDao, carImageDao, carKindDao, carManufacturerDao, carModelDao, carStateDao, carTechDetailDao, costCategoryDao, costTypeDao, insuranceCompanyDao, techSupportDao, todoArchiveDao, valuationHistoryDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
