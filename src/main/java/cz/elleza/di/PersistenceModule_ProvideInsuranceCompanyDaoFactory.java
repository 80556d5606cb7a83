/*
 * Supplies RoomInsuranceCompanyDao by resolving databaseProvider and calling
 * PersistenceModule.provideInsuranceCompanyDao with the result. The static overloads allow the
 * same construction without a factory object, while get() routes through them with the stored
 * module and provider.
 */
package cz.elleza.di;

import cz.elleza.model.db.CarolinaDatabase;
import cz.elleza.model.db.dao.RoomInsuranceCompanyDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideInsuranceCompanyDaoFactory implements Factory<RoomInsuranceCompanyDao> {
  public final PersistenceModule module;

  public final Provider<CarolinaDatabase> databaseProvider;

  /**
   * Arguments are kept as passed; no null checks happen until get() uses them.
   */
  public PersistenceModule_ProvideInsuranceCompanyDaoFactory(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoomInsuranceCompanyDao get() {
    return provideInsuranceCompanyDao(module, databaseProvider);
  }

  public static PersistenceModule_ProvideInsuranceCompanyDaoFactory create(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return new PersistenceModule_ProvideInsuranceCompanyDaoFactory(module, databaseProvider);
  }

  public static RoomInsuranceCompanyDao provideInsuranceCompanyDao(
      PersistenceModule module, Provider<CarolinaDatabase> databaseProvider) {
    return provideInsuranceCompanyDao(module, databaseProvider.get());
  }

  /**
   * Returns the module's DAO as is, or throws a NullPointerException with this message if it is
   * null.
   */
  public static RoomInsuranceCompanyDao provideInsuranceCompanyDao(PersistenceModule module,
      CarolinaDatabase database) {
    return Preconditions.checkNotNull(module.provideInsuranceCompanyDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
