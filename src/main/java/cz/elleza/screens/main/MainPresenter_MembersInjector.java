/*
 * Fills the five dependency fields of an existing MainPresenter, from asset access through the
 * database dao to analytics. The constructor stores one Provider per field and fetches nothing.
 * injectMembers later calls each provider once, in constructor order, and passes the result to its
 * static setter. The setters assign directly with no checks, so a null from a provider becomes a
 * null field.
 */
package cz.elleza.screens.main;

import cz.elleza.model.analytics.Analytics;
import cz.elleza.model.db.dao.RoomTechSupportDao;
import cz.elleza.model.interactor.AssetsInteractor;
import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.repository.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<AssetsInteractor> assetsInteractorProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<IApiInteractor> apiInteractorProvider;

  private final Provider<RoomTechSupportDao> techSupportDaoProvider;

  private final Provider<Analytics> analyticsProvider;

  public MainPresenter_MembersInjector(Provider<AssetsInteractor> assetsInteractorProvider,
      Provider<DataManager> dataManagerProvider, Provider<IApiInteractor> apiInteractorProvider,
      Provider<RoomTechSupportDao> techSupportDaoProvider,
      Provider<Analytics> analyticsProvider) {
    this.assetsInteractorProvider = assetsInteractorProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.apiInteractorProvider = apiInteractorProvider;
    this.techSupportDaoProvider = techSupportDaoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // The order is fixed; a provider that throws stops the sequence, and the presenter keeps only
    // the fields set before it.
    injectAssetsInteractor(instance, assetsInteractorProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectApiInteractor(instance, apiInteractorProvider.get());
    injectTechSupportDao(instance, techSupportDaoProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAssetsInteractor(MainPresenter instance,
      AssetsInteractor assetsInteractor) {
    instance.assInteractor = assetsInteractor;
  }

  public static void injectDataManager(MainPresenter instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectApiInteractor(MainPresenter instance, IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  /**
   * Static, so a caller can set this one field without building the injector, for example to put
   * in a different dao.
   */
  public static void injectTechSupportDao(MainPresenter instance, RoomTechSupportDao techSupportDao) {
    instance.techSupportDao = techSupportDao;
  }

  public static void injectAnalytics(MainPresenter instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
