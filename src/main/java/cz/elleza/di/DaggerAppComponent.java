/*
 * Wires the application's dependency graph and uses it to fill the injectable fields of
 * presenters, activities, a messaging service, a network interceptor and the App object. Builder
 * collects the five modules, and the constructor's initialize call turns them into DoubleCheck
 * providers, so nothing is built until a value is first requested. After that, every later request
 * to the same provider returns the cached object. Each inject method delegates to a fill method
 * that pulls values from those providers, so all injected objects share one database, one API
 * interactor, one analytics object and so on. Document screens go through a nested subcomponent
 * that adds a document id and its own DocumentsRepository, and reads four parent providers through
 * static accessors.
 */
package cz.elleza.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import cz.alrenex.rxoauth.RxOAuthManager;
import cz.elleza.App;
import cz.elleza.App_MembersInjector;
import cz.elleza.di.document.DocumentComponent;
import cz.elleza.di.document.DocumentModule;
import cz.elleza.di.document.DocumentModule_ProvideDocumentsRepositoryFactory;
import cz.elleza.model.RemoteConfig;
import cz.elleza.model.analytics.Analytics;
import cz.elleza.model.analytics.IAnalyticsTracker;
import cz.elleza.model.analytics.ScreenTracker;
import cz.elleza.model.api.AlrenexInterceptor;
import cz.elleza.model.api.AlrenexInterceptor_MembersInjector;
import cz.elleza.model.api.ApiDescription;
import cz.elleza.model.api.AuthApiDescription;
import cz.elleza.model.api.GoogleApiDescription;
import cz.elleza.model.db.CarolinaDatabase;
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
import cz.elleza.model.interactor.AssetsInteractor;
import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.interactor.SPInteractor;
import cz.elleza.model.repository.CarRepository;
import cz.elleza.model.repository.DataManager;
import cz.elleza.model.repository.DocumentsRepository;
import cz.elleza.model.repository.EnumRepository;
import cz.elleza.model.repository.LocationRepository;
import cz.elleza.model.repository.PlacesRepository;
import cz.elleza.screens.alerts.AlertSettingsPresenter;
import cz.elleza.screens.alerts.AlertSettingsPresenter_MembersInjector;
import cz.elleza.screens.alerts.CarAlertsPresenter;
import cz.elleza.screens.alerts.CarAlertsPresenter_MembersInjector;
import cz.elleza.screens.alerts.CarlistPresenter;
import cz.elleza.screens.alerts.CarlistPresenter_MembersInjector;
import cz.elleza.screens.alerts.EditAlertPresenter;
import cz.elleza.screens.alerts.EditAlertPresenter_MembersInjector;
import cz.elleza.screens.base.BaseRxPresenter_MembersInjector;
import cz.elleza.screens.base.activity.PushReceiverActivity;
import cz.elleza.screens.base.activity.PushReceiverActivity_MembersInjector;
import cz.elleza.screens.base.carpicker.CarPickerPresenter;
import cz.elleza.screens.base.carpicker.CarPickerPresenter_MembersInjector;
import cz.elleza.screens.cardetail.CardetailPresenter;
import cz.elleza.screens.cardetail.CardetailPresenter_MembersInjector;
import cz.elleza.screens.caredit.EditCarPresenter;
import cz.elleza.screens.caredit.EditCarPresenter_MembersInjector;
import cz.elleza.screens.caredit.KindsPresenter;
import cz.elleza.screens.caredit.KindsPresenter_MembersInjector;
import cz.elleza.screens.caredit.ManufacturerPresenter;
import cz.elleza.screens.caredit.ManufacturerPresenter_MembersInjector;
import cz.elleza.screens.caredit.ModelsPresenter;
import cz.elleza.screens.caredit.ModelsPresenter_MembersInjector;
import cz.elleza.screens.cebiaservices.CebiaServicesPresenter;
import cz.elleza.screens.cebiaservices.CebiaServicesPresenter_MembersInjector;
import cz.elleza.screens.costs.dashboard.CarCostsDashboardPresenter;
import cz.elleza.screens.costs.dashboard.CarCostsDashboardPresenter_MembersInjector;
import cz.elleza.screens.costs.detail.CarCostsDetailPresenter;
import cz.elleza.screens.costs.detail.CarCostsDetailPresenter_MembersInjector;
import cz.elleza.screens.costs.edit.CarCostsEditPresenter;
import cz.elleza.screens.costs.edit.CarCostsEditPresenter_MembersInjector;
import cz.elleza.screens.costs.edit.TypeCategoryPickerPresenter;
import cz.elleza.screens.costs.edit.TypeCategoryPickerPresenter_MembersInjector;
import cz.elleza.screens.costs.filter.CostsTypeFilterPresenter;
import cz.elleza.screens.costs.filter.CostsTypeFilterPresenter_MembersInjector;
import cz.elleza.screens.costs.list.CarCostsListPresenter;
import cz.elleza.screens.costs.list.CarCostsListPresenter_MembersInjector;
import cz.elleza.screens.dashboard.BaseDashboardPresenter_MembersInjector;
import cz.elleza.screens.dashboard.DashboardPresenter;
import cz.elleza.screens.dashboard.DashboardPresenter_MembersInjector;
import cz.elleza.screens.dashboard.articles.ArticleDetailPresenter;
import cz.elleza.screens.dashboard.articles.ArticleDetailPresenter_MembersInjector;
import cz.elleza.screens.dashboard.news.NewsPresenter;
import cz.elleza.screens.dashboard.news.NewsPresenter_MembersInjector;
import cz.elleza.screens.dashboard.todos.TodoHistoryPresenter;
import cz.elleza.screens.dashboard.todos.TodoHistoryPresenter_MembersInjector;
import cz.elleza.screens.dashboard.todos.TodoPresenter;
import cz.elleza.screens.documents.DocumentsPresenter;
import cz.elleza.screens.documents.DocumentsPresenter_MembersInjector;
import cz.elleza.screens.documents.detail.DetailDocumentPresenter;
import cz.elleza.screens.documents.detail.DetailDocumentPresenter_MembersInjector;
import cz.elleza.screens.documents.editdocument.EditDocumentPresenter;
import cz.elleza.screens.documents.editdocument.EditDocumentPresenter_MembersInjector;
import cz.elleza.screens.equipment.EquipmentPresenter;
import cz.elleza.screens.equipment.EquipmentPresenter_MembersInjector;
import cz.elleza.screens.garage.GaragePresenter;
import cz.elleza.screens.garage.GaragePresenter_MembersInjector;
import cz.elleza.screens.homeservice.NewHomeServicePresenter;
import cz.elleza.screens.homeservice.NewHomeServicePresenter_MembersInjector;
import cz.elleza.screens.homeservice.ServicesListPresenter;
import cz.elleza.screens.homeservice.ServicesListPresenter_MembersInjector;
import cz.elleza.screens.homeservice.search.SearchServicePresenter;
import cz.elleza.screens.homeservice.search.SearchServicePresenter_MembersInjector;
import cz.elleza.screens.insurance.CarInsurancePresenter;
import cz.elleza.screens.insurance.CarInsurancePresenter_MembersInjector;
import cz.elleza.screens.insurance.InsuranceContactPresenter;
import cz.elleza.screens.insuranceedit.InsuranceEditPresenter;
import cz.elleza.screens.insuranceedit.InsuranceEditPresenter_MembersInjector;
import cz.elleza.screens.insuranceedit.InsurancesPresenter;
import cz.elleza.screens.insuranceedit.InsurancesPresenter_MembersInjector;
import cz.elleza.screens.insuranceedit.extents.ExtentsPresenter;
import cz.elleza.screens.insuranceedit.extents.ExtentsPresenter_MembersInjector;
import cz.elleza.screens.insurancerequest.InsuranceRequestPresenter;
import cz.elleza.screens.insurancerequest.InsuranceRequestPresenter_MembersInjector;
import cz.elleza.screens.login.LoginPresenter;
import cz.elleza.screens.login.LoginPresenter_MembersInjector;
import cz.elleza.screens.main.MainActivity;
import cz.elleza.screens.main.MainActivity_MembersInjector;
import cz.elleza.screens.main.MainPresenter;
import cz.elleza.screens.main.MainPresenter_MembersInjector;
import cz.elleza.screens.newcar.NewCarVinPresenter;
import cz.elleza.screens.newcar.NewCarVinPresenter_MembersInjector;
import cz.elleza.screens.onboarding.OnboardingPresenter;
import cz.elleza.screens.other.OtherPresenter;
import cz.elleza.screens.profile.MyProfilePresenter;
import cz.elleza.screens.profile.MyProfilePresenter_MembersInjector;
import cz.elleza.screens.profile.ProfilePresenter;
import cz.elleza.screens.profile.ProfilePresenter_MembersInjector;
import cz.elleza.screens.profileedit.ProfileEditGlobalPresenter;
import cz.elleza.screens.profileedit.ProfileEditPresenter;
import cz.elleza.screens.profileedit.ProfileEditPresenter_MembersInjector;
import cz.elleza.screens.profileedit.emailedit.EmailEditPresenter;
import cz.elleza.screens.profileedit.emailedit.EmailEditPresenter_MembersInjector;
import cz.elleza.screens.profileedit.phoneEdit.PhoneEditPresenter;
import cz.elleza.screens.profileedit.phoneEdit.PhoneEditPresenter_MembersInjector;
import cz.elleza.screens.registration.RegistrationEmailPresenter;
import cz.elleza.screens.registration.RegistrationEmailPresenter_MembersInjector;
import cz.elleza.screens.registration.RegistrationPresenter;
import cz.elleza.screens.registration.RegistrationPresenter_MembersInjector;
import cz.elleza.screens.registration.RegistrationPrimFieldsPresenter;
import cz.elleza.screens.registration.RegistrationPrimFieldsPresenter_MembersInjector;
import cz.elleza.screens.registration.RegistrationSecondFieldsPresenter;
import cz.elleza.screens.registration.RegistrationSecondFieldsPresenter_MembersInjector;
import cz.elleza.screens.tachoupdate.TachoUpdatePresenter;
import cz.elleza.screens.tachoupdate.TachoUpdatePresenter_MembersInjector;
import cz.elleza.screens.techdetail.BodyStylesPresenter;
import cz.elleza.screens.techdetail.BodyStylesPresenter_MembersInjector;
import cz.elleza.screens.techdetail.FuelsPresenter;
import cz.elleza.screens.techdetail.FuelsPresenter_MembersInjector;
import cz.elleza.screens.techdetail.TechDetailPresenter;
import cz.elleza.screens.techdetail.TechDetailPresenter_MembersInjector;
import cz.elleza.screens.tips.TipsListPresenter;
import cz.elleza.screens.tips.TipsListPresenter_MembersInjector;
import cz.elleza.screens.tips.guides.GuidesDetailPresenter;
import cz.elleza.screens.tips.guides.GuidesDetailPresenter_MembersInjector;
import cz.elleza.screens.tips.guides.PointsPresenter;
import cz.elleza.screens.tips.guides.PointsPresenter_MembersInjector;
import cz.elleza.screens.tips.places.PlaceDetailPresenter;
import cz.elleza.screens.tips.places.PlaceDetailPresenter_MembersInjector;
import cz.elleza.screens.tips.places.PlacesMapPresenter;
import cz.elleza.screens.tips.places.PlacesMapPresenter_MembersInjector;
import cz.elleza.screens.tips.techsupport.TechSupportPresenter;
import cz.elleza.screens.tips.techsupport.TechSupportPresenter_MembersInjector;
import cz.elleza.screens.tips.travelinfo.CountriesPresenter;
import cz.elleza.screens.tips.travelinfo.CountriesPresenter_MembersInjector;
import cz.elleza.screens.tips.travelinfo.CountryDetailPresenter;
import cz.elleza.screens.tips.travelinfo.CountryDetailPresenter_MembersInjector;
import cz.elleza.screens.updateagreements.UpdateAgreementsPresenter;
import cz.elleza.screens.updateagreements.UpdateAgreementsPresenter_MembersInjector;
import cz.elleza.screens.valuation.MyCarValuationPresenter;
import cz.elleza.screens.valuation.MyCarValuationPresenter_MembersInjector;
import cz.elleza.screens.valuation.OtherCarValuationPresenter;
import cz.elleza.screens.valuation.OtherCarValuationPresenter_MembersInjector;
import cz.elleza.screens.valuation.OtherCarValuationStartPresenter;
import cz.elleza.screens.valuation.OtherCarValuationStartPresenter_MembersInjector;
import cz.elleza.screens.valuation.ValuationDetailsSelectionPresenter;
import cz.elleza.screens.valuation.ValuationDetailsSelectionPresenter_MembersInjector;
import cz.elleza.screens.valuation.advertdetail.AdvertDetailPresenter;
import cz.elleza.screens.valuation.advertdetail.AdvertDetailPresenter_MembersInjector;
import cz.elleza.screens.valuation.error.ValuationErrorPresenter;
import cz.elleza.service.MyFirebaseMessagingService;
import cz.elleza.service.MyFirebaseMessagingService_MembersInjector;
import cz.elleza.utils.DeviceUuidFactory;
import cz.elleza.utils.LogoutManager;
import cz.elleza.views.listpick.ListPickStringArrayPresenter;
import cz.elleza.views.listpick.ListPickStringArrayPresenter_MembersInjector;
import cz.elleza.views.listpick.ListPickStringResArrayPresenter;
import cz.elleza.views.listpick.ListPickStringResArrayPresenter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements AppComponent. Instances are meant to come from Builder.build, which makes sure all
 * five module fields on the builder are non-null before the constructor runs initialize.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The provider fields are assigned once, in initialize, and read afterwards by the fill methods.
   * Four of them are also read by the static accessors that DocumentComponentImpl uses.
   */
  public Provider<Application> application;

  /**
   * Read only when building analytics, so no injected class receives the tracker directly; it is
   * reached through Analytics.
   */
  public Provider<IAnalyticsTracker> analyticsTracker;

  /**
   * Shared Analytics instance. It feeds screenTracker and is injected into many presenters, so all
   * of them report through the same object.
   */
  public Provider<Analytics> analytics;

  /**
   * Consumed only by fillApp. Because it is built on analytics, screen tracking and presenter
   * events go through one Analytics instance.
   */
  public Provider<ScreenTracker> screenTracker;

  /**
   * Raw SharedPreferences provider. Its only consumer here is the SPInteractor factory, so
   * injected classes reach preferences only through sharedPreferencesProvider2.
   */
  public Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Holds the SPInteractor provider despite its name. It is the most widely shared binding: the
   * API interactor and logout manager factories use it, the document subcomponent uses it, and
   * most fill methods inject it.
   */
  public Provider<SPInteractor> sharedPreferencesProvider2;

  /**
   * Remote config provider, built from repositoryModule alone and injected only into App.
   */
  public Provider<RemoteConfig> provideFirebaseRemoteConfigProvider;

  /**
   * Context binding, separate from application. The OAuth manager, device UUID factory, database
   * and several presenters take Context, while others take Application.
   */
  public Provider<Context> contextProvider;

  /**
   * Auth API service. Both the OAuth manager and the API interactor take this provider, so within
   * one component they talk to the same service object.
   */
  public Provider<AuthApiDescription> provideAuthApiServiceProvider;

  /**
   * OAuth manager built over context and the auth API. It is passed to both the main API service
   * and the API interactor.
   */
  public Provider<RxOAuthManager> provideRXOauthManagerProvider;

  /**
   * Main API service. Its factory takes the OAuth manager provider, which ties ordinary API calls
   * to the OAuth manager.
   */
  public Provider<ApiDescription> provideApiServiceProvider;

  public Provider<GoogleApiDescription> provideGoogleApiServiceProvider;

  /**
   * Device UUID factory. It is shared by the API interactor and AlrenexInterceptor, so both see
   * the same factory instance.
   */
  public Provider<DeviceUuidFactory> provideDeviceUuidFactoryProvider;

  /**
   * Central network interactor that combines three API services, preferences, the device UUID
   * factory and the OAuth manager. Most presenters, the logout manager, the enum repository,
   * places repositories and the document repository depend on it.
   */
  public Provider<IApiInteractor> provideApiInteractorProvider;

  /**
   * Single Room database for the component. No class is injected with it directly; only the DAO
   * providers read it.
   */
  public Provider<CarolinaDatabase> provideDatabaseProvider;

  /**
   * One memoized provider per DAO. A DAO is fetched from the shared database on its first request
   * and then reused by every presenter that asks for it.
   */
  public Provider<RoomAlertDao> provideAlertDaoProvider;

  public Provider<RoomCarBodyDao> provideCarBodyDaoProvider;

  public Provider<RoomCarCostDao> provideCarCostDaoProvider;

  public Provider<RoomCarDao> provideCarDaoProvider;

  public Provider<RoomCarFuelDao> provideCarFuelDaoProvider;

  public Provider<RoomCarImageDao> provideCarImageDaoProvider;

  public Provider<RoomCarKindDao> provideCarKindDaoProvider;

  public Provider<RoomCarManufacturerDao> provideCarManufacturerDaoProvider;

  public Provider<RoomCarModelDao> provideCarModelDaoProvider;

  public Provider<RoomCarStateDao> provideCarStateDaoProvider;

  public Provider<RoomCarTechDetailDao> provideCarTechDetailDaoProvider;

  public Provider<RoomCostCategoryDao> provideCostCategoryDaoProvider;

  public Provider<RoomCostTypeDao> provideCostTypeDaoProvider;

  public Provider<RoomInsuranceCompanyDao> provideInsuranceCompanyDaoProvider;

  public Provider<RoomTechSupportDao> provideTechSupportDaoProvider;

  public Provider<RoomTodoArchiveDao> provideTodoArchiveDaoProvider;

  public Provider<RoomValuationHistoryDao> provideValuationHistoryDaoProvider;

  /**
   * DataManager receives all seventeen DAO providers. It is injected into LoginPresenter,
   * MainPresenter and RegistrationPresenter, and it backs the logout manager.
   */
  public Provider<DataManager> provideDataManagerProvider;

  /**
   * Logout manager shared by most presenters through their BaseRxPresenter base.
   */
  public Provider<LogoutManager> provideLogoutManagerProvider;

  /**
   * Assets interactor built from the application. The countries, country detail, guides, points
   * and main presenters read local assets through it.
   */
  public Provider<AssetsInteractor> provideAssetsInteractorProvider;

  /**
   * Car repository over four DAOs (car, car image, car state and tech detail). Many presenters
   * inject it alongside those same DAO instances.
   */
  public Provider<CarRepository> provideCarRepositoryProvider;

  /**
   * Enum repository that combines the API interactor with the manufacturer, model and kind DAOs.
   * Only fillEditCarPresenter injects it.
   */
  public Provider<EnumRepository> provideEnumRepositoryProvider;

  /**
   * Kept after initialize because getPlacesRepository calls the module method directly on each
   * request instead of going through a memoized provider.
   */
  public RepositoryModule repositoryModule;

  /**
   * Location repository shared by the places map, search service and services list presenters.
   */
  public Provider<LocationRepository> provideLocationRepositoryProvider;

  /**
   * Takes the builder only to read its module fields; initialize does all the wiring.
   */
  public DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for building the component. The returned Builder needs appModule set before build,
   * or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each assignment passes fields set above it to a factory. If a line moved above
   * a field it depends on, that field would still be null when captured, so every provider
   * downstream would be wired to null.
   */
  public final void initialize(final Builder builder) {

    // DoubleCheck.provider makes each binding lazy and memoized. The wrapped factory runs on the
    // first get(), and later calls return the cached object. DoubleCheck locks during creation, so
    // concurrent first calls still yield one instance.
    this.application = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));

    // The tracker only needs appModule, so it can come right after application.
    this.analyticsTracker =
        DoubleCheck.provider(AppModule_ProvideTrackerFactory.create(builder.appModule));

    // Placed after application and analyticsTracker because its factory captures both. Swapping
    // the order would hand it a null field.
    this.analytics =
        DoubleCheck.provider(
            AppModule_ProvideAnalyticsFactory.create(
                builder.appModule, application, analyticsTracker));

    // Depends on analytics and application, so it must follow both.
    this.screenTracker =
        DoubleCheck.provider(
            AppModule_ProvideScreenTrackerFactory.create(
                builder.appModule, analytics, application));

    this.sharedPreferencesProvider =
        DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(builder.appModule));

    // Needs the SharedPreferences provider assigned just above. The interactors module itself
    // comes from the builder, which defaults it when unset.
    this.sharedPreferencesProvider2 =
        DoubleCheck.provider(
            InteractorsModule_ProvideSPInteractorFactory.create(
                builder.interactorsModule, sharedPreferencesProvider));

    // Comes from repositoryModule with no other inputs, so its position among the assignments is
    // free.
    this.provideFirebaseRemoteConfigProvider =
        DoubleCheck.provider(RepositoryModule_ProvideRemoteConfigFactory.create(builder.repositoryModule));

    this.contextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));

    // Has no inputs besides serviceModule, but must come before the OAuth manager that captures
    // it.
    this.provideAuthApiServiceProvider =
        DoubleCheck.provider(ServiceModule_ProvideAuthApiServiceFactory.create(builder.serviceModule));

    // Takes contextProvider and the auth API service, so both must already be assigned. This forms
    // the middle of the chain auth API → OAuth manager → API service.
    this.provideRXOauthManagerProvider =
        DoubleCheck.provider(
            ServiceModule_ProvideRXOauthManagerFactory.create(
                builder.serviceModule, contextProvider, provideAuthApiServiceProvider));

    // Depends on the OAuth manager. Moving this above the OAuth manager assignment would pass
    // null.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            ServiceModule_ProvideApiServiceFactory.create(
                builder.serviceModule, provideRXOauthManagerProvider));

    // Built from serviceModule alone; the API interactor below captures it.
    this.provideGoogleApiServiceProvider =
        DoubleCheck.provider(ServiceModule_ProvideGoogleApiServiceFactory.create(builder.serviceModule));

    // Needs contextProvider, which is assigned above.
    this.provideDeviceUuidFactoryProvider =
        DoubleCheck.provider(
            ServiceModule_ProvideDeviceUuidFactoryFactory.create(
                builder.serviceModule, contextProvider));

    // The factory takes seven providers, so this assignment must come after all of them. Example
    // chain: resolving the interactor reaches the API service, then the OAuth manager, then the
    // auth API and context, each created once and cached.
    this.provideApiInteractorProvider =
        DoubleCheck.provider(
            InteractorsModule_ProvideApiInteractorFactory.create(
                builder.interactorsModule,
                provideApiServiceProvider,
                provideAuthApiServiceProvider,
                provideGoogleApiServiceProvider,
                application,
                sharedPreferencesProvider2,
                provideDeviceUuidFactoryProvider,
                provideRXOauthManagerProvider));

    // Must come before every DAO provider, since each DAO factory captures this provider. All DAOs
    // come from this one database instance.
    this.provideDatabaseProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideDatabaseFactory.create(
                builder.persistenceModule, contextProvider));

    this.provideAlertDaoProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideAlertDaoFactory.create(
                builder.persistenceModule, provideDatabaseProvider));

    this.provideCarBodyDaoProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideCarBodyDaoFactory.create(
                builder.persistenceModule, provideDatabaseProvider));

    this.provideCarCostDaoProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideCarCostDaoFactory.create(
                builder.persistenceModule, provideDatabaseProvider));

    this.provideCarDaoProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideCarDaoFactory.create(
                builder.persistenceModule, provideDatabaseProvider));

    this.provideCarFuelDaoProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideCarFuelDaoFactory.create(
                builder.persistenceModule, provideDatabaseProvider));

    this.provideCarImageDaoProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideCarImageDaoFactory.create(
                builder.persistenceModule, provideDatabaseProvider));

    this.provideCarKindDaoProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideCarKindDaoFactory.create(
                builder.persistenceModule, provideDatabaseProvider));

    this.provideCarManufacturerDaoProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideCarManufacturerDaoFactory.create(
                builder.persistenceModule, provideDatabaseProvider));

    this.provideCarModelDaoProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideCarModelDaoFactory.create(
                builder.persistenceModule, provideDatabaseProvider));

    this.provideCarStateDaoProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideCarStateDaoFactory.create(
                builder.persistenceModule, provideDatabaseProvider));

    this.provideCarTechDetailDaoProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideCarTechDetailDaoFactory.create(
                builder.persistenceModule, provideDatabaseProvider));

    this.provideCostCategoryDaoProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideCostCategoryDaoFactory.create(
                builder.persistenceModule, provideDatabaseProvider));

    this.provideCostTypeDaoProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideCostTypeDaoFactory.create(
                builder.persistenceModule, provideDatabaseProvider));

    this.provideInsuranceCompanyDaoProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideInsuranceCompanyDaoFactory.create(
                builder.persistenceModule, provideDatabaseProvider));

    this.provideTechSupportDaoProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideTechSupportDaoFactory.create(
                builder.persistenceModule, provideDatabaseProvider));

    this.provideTodoArchiveDaoProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideTodoArchiveDaoFactory.create(
                builder.persistenceModule, provideDatabaseProvider));

    // Last DAO provider. DataManager below captures all seventeen, so each DAO line must stay
    // above it.
    this.provideValuationHistoryDaoProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideValuationHistoryDaoFactory.create(
                builder.persistenceModule, provideDatabaseProvider));

    // The arguments follow the factory's create parameter order. Adding a DAO to DataManager means
    // adding its provider here in the matching position, after the DAO itself is assigned.
    this.provideDataManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataManagerFactory.create(
                builder.appModule,
                provideAlertDaoProvider,
                provideCarBodyDaoProvider,
                provideCarCostDaoProvider,
                provideCarDaoProvider,
                provideCarFuelDaoProvider,
                provideCarImageDaoProvider,
                provideCarKindDaoProvider,
                provideCarManufacturerDaoProvider,
                provideCarModelDaoProvider,
                provideCarStateDaoProvider,
                provideCarTechDetailDaoProvider,
                provideCostCategoryDaoProvider,
                provideCostTypeDaoProvider,
                provideInsuranceCompanyDaoProvider,
                provideTechSupportDaoProvider,
                provideTodoArchiveDaoProvider,
                provideValuationHistoryDaoProvider));

    // Captures the API interactor, SPInteractor and DataManager, so it must follow all three.
    this.provideLogoutManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideLogoutManagerFactory.create(
                builder.appModule,
                provideApiInteractorProvider,
                sharedPreferencesProvider2,
                provideDataManagerProvider));

    // Needs only the application provider.
    this.provideAssetsInteractorProvider =
        DoubleCheck.provider(
            InteractorsModule_ProvideAssetsInteractorFactory.create(
                builder.interactorsModule, application));

    // Reads four DAO providers, all assigned above. Presenters that inject both the repository and
    // one of those DAOs get the same DAO instance in each place.
    this.provideCarRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideCarRepositoryFactory.create(
                builder.repositoryModule,
                provideCarDaoProvider,
                provideCarImageDaoProvider,
                provideCarStateDaoProvider,
                provideCarTechDetailDaoProvider));

    // Mixes network and local sources: the API interactor plus the manufacturer, model and kind
    // DAOs.
    this.provideEnumRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideEnumRepositoryFactory.create(
                builder.repositoryModule,
                provideApiInteractorProvider,
                provideCarManufacturerDaoProvider,
                provideCarModelDaoProvider,
                provideCarKindDaoProvider));

    // Stored because getPlacesRepository needs the module after the builder is no longer
    // referenced.
    this.repositoryModule = builder.repositoryModule;

    // Built from the application alone.
    this.provideLocationRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideLocationRepositoryFactory.create(
                builder.repositoryModule, application));
  }

  @Override
  public DocumentComponent.Builder documentComponentBuilder() {
    // Each call returns a new builder with no id set. Because the builder is an inner class, the
    // subcomponent it builds reads this component's providers and shares its cached instances.
    return new DaggerAppComponent.DocumentComponentBuilder();
  }

  // Not scoped: a new repository is created for every injection.
  public final PlacesRepository getPlacesRepository() {
    // Passes the shared, cached API interactor. Places map, search service and services list
    // presenters each get their own PlacesRepository, but all of them wrap the same
    // IApiInteractor.
    return RepositoryModule_ProvideServicesRepositoryFactory.proxyProvideServicesRepository(
        repositoryModule, provideApiInteractorProvider.get());
  }

  /**
   * Fills an interceptor rather than a presenter. It gets the same SPInteractor and device UUID
   * factory instances that the API interactor receives.
   */
  public final AlrenexInterceptor fillAlrenexInterceptor(AlrenexInterceptor instance) {
    AlrenexInterceptor_MembersInjector.injectSpInteractor(
        instance, sharedPreferencesProvider2.get());
    AlrenexInterceptor_MembersInjector.injectDeviceUuidFactory(
        instance, provideDeviceUuidFactoryProvider.get());
    return instance;
  }

  /**
   * Like the other inject overrides, this delegates to the fill method and discards the returned
   * instance.
   */
  @Override
  public void injectAlrenexInterceptor(AlrenexInterceptor arg0) {
    fillAlrenexInterceptor(arg0);
  }

  /**
   * Base-class fields come first (logout manager, then SPInteractor), followed by the one field
   * this presenter declares: the manufacturer DAO.
   */
  public final AdvertDetailPresenter fillAdvertDetailPresenter(AdvertDetailPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    AdvertDetailPresenter_MembersInjector.injectCarManufacturerDao(
        instance, provideCarManufacturerDaoProvider.get());
    return instance;
  }

  @Override
  public void injectAdvertDetail(AdvertDetailPresenter arg0) {
    fillAdvertDetailPresenter(arg0);
  }

  /**
   * Besides the base pair, gets the API interactor and the Application.
   */
  public final AlertSettingsPresenter fillAlertSettingsPresenter(AlertSettingsPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    AlertSettingsPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    AlertSettingsPresenter_MembersInjector.injectApplication(instance, application.get());
    return instance;
  }

  @Override
  public void injectAlertSettings(AlertSettingsPresenter arg0) {
    fillAlertSettingsPresenter(arg0);
  }

  /**
   * App has no BaseRxPresenter base, so only its own three fields are set. The first
   * screenTracker.get() also causes analytics, the tracker and the application to be created.
   */
  public final App fillApp(App instance) {
    App_MembersInjector.injectScreenTracker(instance, screenTracker.get());
    App_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    App_MembersInjector.injectRemoteConfig(instance, provideFirebaseRemoteConfigProvider.get());
    return instance;
  }

  @Override
  public void injectApp(App arg0) {
    fillApp(arg0);
  }

  /**
   * Gets the Application before the API interactor. Each value is independent, so the order of
   * these calls does not affect what is injected.
   */
  public final ArticleDetailPresenter fillArticleDetailPresenter(ArticleDetailPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    ArticleDetailPresenter_MembersInjector.injectApplication(instance, application.get());
    ArticleDetailPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    return instance;
  }

  @Override
  public void injectArticleDetail(ArticleDetailPresenter arg0) {
    fillArticleDetailPresenter(arg0);
  }

  /**
   * The car body DAO here is the same cached instance that fillTechDetailPresenter injects.
   */
  public final BodyStylesPresenter fillBodyStylesPresenter(BodyStylesPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    BodyStylesPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    BodyStylesPresenter_MembersInjector.injectCarBodyDao(instance, provideCarBodyDaoProvider.get());
    return instance;
  }

  @Override
  public void injectBodyStyles(BodyStylesPresenter arg0) {
    fillBodyStylesPresenter(arg0);
  }

  /**
   * Gets both the car repository and the manufacturer and model DAOs, plus the tech support DAO,
   * context and analytics.
   */
  public final CardetailPresenter fillCardetailPresenter(CardetailPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    CardetailPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    CardetailPresenter_MembersInjector.injectCarRepository(
        instance, provideCarRepositoryProvider.get());
    CardetailPresenter_MembersInjector.injectCarManufacturerDao(
        instance, provideCarManufacturerDaoProvider.get());
    CardetailPresenter_MembersInjector.injectCarModelDao(instance, provideCarModelDaoProvider.get());
    CardetailPresenter_MembersInjector.injectTechSupportDao(
        instance, provideTechSupportDaoProvider.get());
    CardetailPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    CardetailPresenter_MembersInjector.injectAnalytics(instance, analytics.get());
    return instance;
  }

  @Override
  public void injectCardetail(CardetailPresenter arg0) {
    fillCardetailPresenter(arg0);
  }

  /**
   * Adds the Application, the alert DAO and the API interactor to the base pair.
   */
  public final CarAlertsPresenter fillCarAlertsPresenter(CarAlertsPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    CarAlertsPresenter_MembersInjector.injectApplication(instance, application.get());
    CarAlertsPresenter_MembersInjector.injectAlertDao(instance, provideAlertDaoProvider.get());
    CarAlertsPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    return instance;
  }

  @Override
  public void injectCarAlerts(CarAlertsPresenter arg0) {
    fillCarAlertsPresenter(arg0);
  }

  /**
   * Reads cost data from three DAOs: car cost, cost type and cost category. It also takes the API
   * interactor and context.
   */
  public final CarCostsDashboardPresenter fillCarCostsDashboardPresenter(
      CarCostsDashboardPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    CarCostsDashboardPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    CarCostsDashboardPresenter_MembersInjector.injectCarCostDao(
        instance, provideCarCostDaoProvider.get());
    CarCostsDashboardPresenter_MembersInjector.injectCostTypeDao(
        instance, provideCostTypeDaoProvider.get());
    CarCostsDashboardPresenter_MembersInjector.injectCostCategoryDao(
        instance, provideCostCategoryDaoProvider.get());
    CarCostsDashboardPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  @Override
  public void injectCarCostsDashboard(CarCostsDashboardPresenter arg0) {
    fillCarCostsDashboardPresenter(arg0);
  }

  /**
   * Uses the car repository with the cost type and category DAOs. It does not get the car cost DAO
   * that the dashboard uses.
   */
  public final CarCostsDetailPresenter fillCarCostsDetailPresenter(CarCostsDetailPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    CarCostsDetailPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    CarCostsDetailPresenter_MembersInjector.injectCarRepository(
        instance, provideCarRepositoryProvider.get());
    CarCostsDetailPresenter_MembersInjector.injectCostTypeDao(
        instance, provideCostTypeDaoProvider.get());
    CarCostsDetailPresenter_MembersInjector.injectCostCategoryDao(
        instance, provideCostCategoryDaoProvider.get());
    return instance;
  }

  @Override
  public void injectCarCostsDetail(CarCostsDetailPresenter arg0) {
    fillCarCostsDetailPresenter(arg0);
  }

  /**
   * Same sources as the detail presenter, plus context.
   */
  public final CarCostsEditPresenter fillCarCostsEditPresenter(CarCostsEditPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    CarCostsEditPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    CarCostsEditPresenter_MembersInjector.injectCarRepository(
        instance, provideCarRepositoryProvider.get());
    CarCostsEditPresenter_MembersInjector.injectCostTypeDao(
        instance, provideCostTypeDaoProvider.get());
    CarCostsEditPresenter_MembersInjector.injectCostCategoryDao(
        instance, provideCostCategoryDaoProvider.get());
    CarCostsEditPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  @Override
  public void injectCarCostsEdit(CarCostsEditPresenter arg0) {
    fillCarCostsEditPresenter(arg0);
  }

  /**
   * Needs only the API interactor and the two cost lookup DAOs.
   */
  public final CarCostsListPresenter fillCarCostsListPresenter(CarCostsListPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    CarCostsListPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    CarCostsListPresenter_MembersInjector.injectCostTypeDao(
        instance, provideCostTypeDaoProvider.get());
    CarCostsListPresenter_MembersInjector.injectCostCategoryDao(
        instance, provideCostCategoryDaoProvider.get());
    return instance;
  }

  @Override
  public void injectCarCostsList(CarCostsListPresenter arg0) {
    fillCarCostsListPresenter(arg0);
  }

  /**
   * Uses the insurance company DAO, the API interactor and analytics.
   */
  public final CarInsurancePresenter fillCarInsurancePresenter(CarInsurancePresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    CarInsurancePresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    CarInsurancePresenter_MembersInjector.injectInsuranceCompanyDao(
        instance, provideInsuranceCompanyDaoProvider.get());
    CarInsurancePresenter_MembersInjector.injectAnalytics(instance, analytics.get());
    return instance;
  }

  @Override
  public void injectCarInsurance(CarInsurancePresenter arg0) {
    fillCarInsurancePresenter(arg0);
  }

  /**
   * Needs only the car repository beyond the base pair.
   */
  public final CarPickerPresenter fillCarPickerPresenter(CarPickerPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    CarPickerPresenter_MembersInjector.injectCarRepository(
        instance, provideCarRepositoryProvider.get());
    return instance;
  }

  @Override
  public void injectCarPicker(CarPickerPresenter arg0) {
    fillCarPickerPresenter(arg0);
  }

  /**
   * Adds the Application and the car repository.
   */
  public final CarlistPresenter fillCarlistPresenter(CarlistPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    CarlistPresenter_MembersInjector.injectApplication(instance, application.get());
    CarlistPresenter_MembersInjector.injectCarRepository(
        instance, provideCarRepositoryProvider.get());
    return instance;
  }

  @Override
  public void injectCarlist(CarlistPresenter arg0) {
    fillCarlistPresenter(arg0);
  }

  /**
   * Adds the API interactor, the alert DAO, the Application and analytics.
   */
  public final CebiaServicesPresenter fillCebiaServicesPresenter(CebiaServicesPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    CebiaServicesPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    CebiaServicesPresenter_MembersInjector.injectAlertDao(instance, provideAlertDaoProvider.get());
    CebiaServicesPresenter_MembersInjector.injectApplication(instance, application.get());
    CebiaServicesPresenter_MembersInjector.injectAnalytics(instance, analytics.get());
    return instance;
  }

  @Override
  public void injectCebiaServices(CebiaServicesPresenter arg0) {
    fillCebiaServicesPresenter(arg0);
  }

  /**
   * Reads only the cost type and category DAOs, which are the same instances used by the cost
   * screens and the type/category picker.
   */
  public final CostsTypeFilterPresenter fillCostsTypeFilterPresenter(
      CostsTypeFilterPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    CostsTypeFilterPresenter_MembersInjector.injectCostTypeDao(
        instance, provideCostTypeDaoProvider.get());
    CostsTypeFilterPresenter_MembersInjector.injectCostCategoryDao(
        instance, provideCostCategoryDaoProvider.get());
    return instance;
  }

  @Override
  public void injectCostsTypeFilter(CostsTypeFilterPresenter arg0) {
    fillCostsTypeFilterPresenter(arg0);
  }

  /**
   * Gets the Application and the assets interactor; there is no network or DAO dependency.
   */
  public final CountriesPresenter fillCountriesPresenter(CountriesPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    CountriesPresenter_MembersInjector.injectApplication(instance, application.get());
    CountriesPresenter_MembersInjector.injectAssetsInteractor(
        instance, provideAssetsInteractorProvider.get());
    return instance;
  }

  @Override
  public void injectCountries(CountriesPresenter arg0) {
    fillCountriesPresenter(arg0);
  }

  /**
   * Needs only the assets interactor beyond the base pair.
   */
  public final CountryDetailPresenter fillCountryDetailPresenter(CountryDetailPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    CountryDetailPresenter_MembersInjector.injectAssetsInteractor(
        instance, provideAssetsInteractorProvider.get());
    return instance;
  }

  @Override
  public void injectCountryDetail(CountryDetailPresenter arg0) {
    fillCountryDetailPresenter(arg0);
  }

  /**
   * Fills three layers in base-to-subclass order: BaseRxPresenter, then BaseDashboardPresenter
   * (API interactor, car repository, alert DAO), then DashboardPresenter's own context, analytics
   * and car DAO. fillTodoPresenter sets the same two base layers.
   */
  public final DashboardPresenter fillDashboardPresenter(DashboardPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    BaseDashboardPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    BaseDashboardPresenter_MembersInjector.injectCarRepository(
        instance, provideCarRepositoryProvider.get());
    BaseDashboardPresenter_MembersInjector.injectAlertDao(instance, provideAlertDaoProvider.get());
    DashboardPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    DashboardPresenter_MembersInjector.injectAnalytics(instance, analytics.get());
    DashboardPresenter_MembersInjector.injectCarDao(instance, provideCarDaoProvider.get());
    return instance;
  }

  @Override
  public void injectDashboard(DashboardPresenter arg0) {
    fillDashboardPresenter(arg0);
  }

  /**
   * Adds the API interactor, Application, alert DAO and car repository.
   */
  public final EditAlertPresenter fillEditAlertPresenter(EditAlertPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    EditAlertPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    EditAlertPresenter_MembersInjector.injectApplication(instance, application.get());
    EditAlertPresenter_MembersInjector.injectAlertDao(instance, provideAlertDaoProvider.get());
    EditAlertPresenter_MembersInjector.injectCarRepository(
        instance, provideCarRepositoryProvider.get());
    return instance;
  }

  @Override
  public void injectEditAlert(EditAlertPresenter arg0) {
    fillEditAlertPresenter(arg0);
  }

  /**
   * The only fill method that injects EnumRepository. It also gets the API interactor,
   * Application, alert DAO and car repository.
   */
  public final EditCarPresenter fillEditCarPresenter(EditCarPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    EditCarPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    EditCarPresenter_MembersInjector.injectApplication(instance, application.get());
    EditCarPresenter_MembersInjector.injectAlertDao(instance, provideAlertDaoProvider.get());
    EditCarPresenter_MembersInjector.injectCarRepository(
        instance, provideCarRepositoryProvider.get());
    EditCarPresenter_MembersInjector.injectEnumRepository(
        instance, provideEnumRepositoryProvider.get());
    return instance;
  }

  @Override
  public void injectEditCar(EditCarPresenter arg0) {
    fillEditCarPresenter(arg0);
  }

  /**
   * Gets only the Application beyond the base pair.
   */
  public final EmailEditPresenter fillEmailEditPresenter(EmailEditPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    EmailEditPresenter_MembersInjector.injectApplication(instance, application.get());
    return instance;
  }

  @Override
  public void injectEmailEdit(EmailEditPresenter arg0) {
    fillEmailEditPresenter(arg0);
  }

  /**
   * Gets only the Application beyond the base pair.
   */
  public final EquipmentPresenter fillEquipmentPresenter(EquipmentPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    EquipmentPresenter_MembersInjector.injectApplication(instance, application.get());
    return instance;
  }

  @Override
  public void injectEquipment(EquipmentPresenter arg0) {
    fillEquipmentPresenter(arg0);
  }

  /**
   * Gets only the Application beyond the base pair.
   */
  public final ExtentsPresenter fillExtentsPresenter(ExtentsPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    ExtentsPresenter_MembersInjector.injectApplication(instance, application.get());
    return instance;
  }

  @Override
  public void injectExtents(ExtentsPresenter arg0) {
    fillExtentsPresenter(arg0);
  }

  /**
   * Adds the API interactor and the car fuel DAO, which is shared with fillTechDetailPresenter.
   */
  public final FuelsPresenter fillFuelsPresenter(FuelsPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    FuelsPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    FuelsPresenter_MembersInjector.injectCarFuelDao(instance, provideCarFuelDaoProvider.get());
    return instance;
  }

  @Override
  public void injectFuels(FuelsPresenter arg0) {
    fillFuelsPresenter(arg0);
  }

  /**
   * The widest presenter here, with ten fields of its own: network, four car-related DAOs, the car
   * repository, the alert, insurance company and two cost DAOs, and analytics.
   */
  public final GaragePresenter fillGaragePresenter(GaragePresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    GaragePresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    GaragePresenter_MembersInjector.injectCarManufacturerDao(
        instance, provideCarManufacturerDaoProvider.get());
    GaragePresenter_MembersInjector.injectCarModelDao(instance, provideCarModelDaoProvider.get());
    GaragePresenter_MembersInjector.injectCarKindDao(instance, provideCarKindDaoProvider.get());
    GaragePresenter_MembersInjector.injectCarRepository(
        instance, provideCarRepositoryProvider.get());
    GaragePresenter_MembersInjector.injectAlertDao(instance, provideAlertDaoProvider.get());
    GaragePresenter_MembersInjector.injectInsuranceCompanyDao(
        instance, provideInsuranceCompanyDaoProvider.get());
    GaragePresenter_MembersInjector.injectCostTypeDao(instance, provideCostTypeDaoProvider.get());
    GaragePresenter_MembersInjector.injectCostCategoryDao(
        instance, provideCostCategoryDaoProvider.get());
    GaragePresenter_MembersInjector.injectAnalytics(instance, analytics.get());
    return instance;
  }

  @Override
  public void injectGarage(GaragePresenter arg0) {
    fillGaragePresenter(arg0);
  }

  /**
   * Adds the Application, the assets interactor, analytics and the API interactor.
   */
  public final GuidesDetailPresenter fillGuidesDetailPresenter(GuidesDetailPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    GuidesDetailPresenter_MembersInjector.injectApplication(instance, application.get());
    GuidesDetailPresenter_MembersInjector.injectAssetsInteractor(
        instance, provideAssetsInteractorProvider.get());
    GuidesDetailPresenter_MembersInjector.injectAnalytics(instance, analytics.get());
    GuidesDetailPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    return instance;
  }

  @Override
  public void injectGuidesDetail(GuidesDetailPresenter arg0) {
    fillGuidesDetailPresenter(arg0);
  }

  /**
   * Receives only the BaseRxPresenter pair.
   */
  public final InsuranceContactPresenter fillInsuranceContactPresenter(
      InsuranceContactPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    return instance;
  }

  @Override
  public void injectInsuranceContact(InsuranceContactPresenter arg0) {
    fillInsuranceContactPresenter(arg0);
  }

  /**
   * Adds the API interactor, Application, insurance company DAO, alert DAO and car DAO.
   */
  public final InsuranceEditPresenter fillInsuranceEditPresenter(InsuranceEditPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    InsuranceEditPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    InsuranceEditPresenter_MembersInjector.injectApplication(instance, application.get());
    InsuranceEditPresenter_MembersInjector.injectInsuranceCompanyDao(
        instance, provideInsuranceCompanyDaoProvider.get());
    InsuranceEditPresenter_MembersInjector.injectAlertDao(instance, provideAlertDaoProvider.get());
    InsuranceEditPresenter_MembersInjector.injectCarDao(instance, provideCarDaoProvider.get());
    return instance;
  }

  @Override
  public void injectInsuranceEdit(InsuranceEditPresenter arg0) {
    fillInsuranceEditPresenter(arg0);
  }

  /**
   * Adds the Application, car repository, manufacturer and model DAOs, and the API interactor.
   */
  public final InsuranceRequestPresenter fillInsuranceRequestPresenter(
      InsuranceRequestPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    InsuranceRequestPresenter_MembersInjector.injectApplication(instance, application.get());
    InsuranceRequestPresenter_MembersInjector.injectCarRepository(
        instance, provideCarRepositoryProvider.get());
    InsuranceRequestPresenter_MembersInjector.injectCarManufacturerDao(
        instance, provideCarManufacturerDaoProvider.get());
    InsuranceRequestPresenter_MembersInjector.injectCarModelDao(
        instance, provideCarModelDaoProvider.get());
    InsuranceRequestPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    return instance;
  }

  @Override
  public void injectInsuranceRequest(InsuranceRequestPresenter arg0) {
    fillInsuranceRequestPresenter(arg0);
  }

  /**
   * Adds the Application and the insurance company DAO.
   */
  public final InsurancesPresenter fillInsurancesPresenter(InsurancesPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    InsurancesPresenter_MembersInjector.injectApplication(instance, application.get());
    InsurancesPresenter_MembersInjector.injectInsuranceCompanyDao(
        instance, provideInsuranceCompanyDaoProvider.get());
    return instance;
  }

  @Override
  public void injectInsurances(InsurancesPresenter arg0) {
    fillInsurancesPresenter(arg0);
  }

  /**
   * Adds the API interactor and the car kind DAO.
   */
  public final KindsPresenter fillKindsPresenter(KindsPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    KindsPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    KindsPresenter_MembersInjector.injectCarKindDao(instance, provideCarKindDaoProvider.get());
    return instance;
  }

  @Override
  public void injectKinds(KindsPresenter arg0) {
    fillKindsPresenter(arg0);
  }

  /**
   * Gets only the Application beyond the base pair.
   */
  public final ListPickStringArrayPresenter fillListPickStringArrayPresenter(
      ListPickStringArrayPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    ListPickStringArrayPresenter_MembersInjector.injectApplication(instance, application.get());
    return instance;
  }

  @Override
  public void injectListPickStringArray(ListPickStringArrayPresenter arg0) {
    fillListPickStringArrayPresenter(arg0);
  }

  /**
   * Like the string-array variant, but also gets analytics.
   */
  public final ListPickStringResArrayPresenter fillListPickStringResArrayPresenter(
      ListPickStringResArrayPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    ListPickStringResArrayPresenter_MembersInjector.injectApplication(instance, application.get());
    ListPickStringResArrayPresenter_MembersInjector.injectAnalytics(instance, analytics.get());
    return instance;
  }

  @Override
  public void injectListPickStringResArray(ListPickStringResArrayPresenter arg0) {
    fillListPickStringResArrayPresenter(arg0);
  }

  /**
   * One of three presenters given DataManager directly, next to the API interactor and
   * Application.
   */
  public final LoginPresenter fillLoginPresenter(LoginPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    LoginPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    LoginPresenter_MembersInjector.injectApplication(instance, application.get());
    LoginPresenter_MembersInjector.injectDataManager(instance, provideDataManagerProvider.get());
    return instance;
  }

  @Override
  public void injectLogin(LoginPresenter arg0) {
    fillLoginPresenter(arg0);
  }

  /**
   * Adds the API interactor and the manufacturer DAO.
   */
  public final ManufacturerPresenter fillManufacturerPresenter(ManufacturerPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    ManufacturerPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    ManufacturerPresenter_MembersInjector.injectCarManufacturerDao(
        instance, provideCarManufacturerDaoProvider.get());
    return instance;
  }

  @Override
  public void injectManufacturer(ManufacturerPresenter arg0) {
    fillManufacturerPresenter(arg0);
  }

  /**
   * Adds the API interactor and the car model DAO.
   */
  public final ModelsPresenter fillModelsPresenter(ModelsPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    ModelsPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    ModelsPresenter_MembersInjector.injectCarModelDao(instance, provideCarModelDaoProvider.get());
    return instance;
  }

  @Override
  public void injectModels(ModelsPresenter arg0) {
    fillModelsPresenter(arg0);
  }

  /**
   * Not a presenter. It injects only the SPInteractor and no logout manager.
   */
  public final MainActivity fillMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    return instance;
  }

  @Override
  public void injectMainActivity(MainActivity arg0) {
    fillMainActivity(arg0);
  }

  /**
   * Adds the API interactor, assets interactor, tech support DAO, analytics and DataManager.
   */
  public final MainPresenter fillMainPresenter(MainPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    MainPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    MainPresenter_MembersInjector.injectAssetsInteractor(
        instance, provideAssetsInteractorProvider.get());
    MainPresenter_MembersInjector.injectTechSupportDao(
        instance, provideTechSupportDaoProvider.get());
    MainPresenter_MembersInjector.injectAnalytics(instance, analytics.get());
    MainPresenter_MembersInjector.injectDataManager(instance, provideDataManagerProvider.get());
    return instance;
  }

  @Override
  public void injectMain(MainPresenter arg0) {
    fillMainPresenter(arg0);
  }

  /**
   * Adds the car repository, the manufacturer and model DAOs, and the API interactor.
   */
  public final MyCarValuationPresenter fillMyCarValuationPresenter(MyCarValuationPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    MyCarValuationPresenter_MembersInjector.injectCarRepository(
        instance, provideCarRepositoryProvider.get());
    MyCarValuationPresenter_MembersInjector.injectCarManufacturerDao(
        instance, provideCarManufacturerDaoProvider.get());
    MyCarValuationPresenter_MembersInjector.injectCarModelDao(
        instance, provideCarModelDaoProvider.get());
    MyCarValuationPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    return instance;
  }

  @Override
  public void injectMyCarValuation(MyCarValuationPresenter arg0) {
    fillMyCarValuationPresenter(arg0);
  }

  /**
   * Gets the SPInteractor and the API interactor, the same instances the presenters use.
   */
  public final MyFirebaseMessagingService fillMyFirebaseMessagingService(
      MyFirebaseMessagingService instance) {
    MyFirebaseMessagingService_MembersInjector.injectSpInteractor(
        instance, sharedPreferencesProvider2.get());
    MyFirebaseMessagingService_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    return instance;
  }

  @Override
  public void injectFirebaseMessaging(MyFirebaseMessagingService arg0) {
    fillMyFirebaseMessagingService(arg0);
  }

  /**
   * Adds context, the alert DAO and the API interactor.
   */
  public final MyProfilePresenter fillMyProfilePresenter(MyProfilePresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    MyProfilePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    MyProfilePresenter_MembersInjector.injectAlertDao(instance, provideAlertDaoProvider.get());
    MyProfilePresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    return instance;
  }

  @Override
  public void injectMyProfile(MyProfilePresenter arg0) {
    fillMyProfilePresenter(arg0);
  }

  /**
   * Adds the API interactor, car repository, Application and analytics.
   */
  public final NewCarVinPresenter fillNewCarVinPresenter(NewCarVinPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    NewCarVinPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    NewCarVinPresenter_MembersInjector.injectCarRepository(
        instance, provideCarRepositoryProvider.get());
    NewCarVinPresenter_MembersInjector.injectApplication(instance, application.get());
    NewCarVinPresenter_MembersInjector.injectAnalytics(instance, analytics.get());
    return instance;
  }

  @Override
  public void injectNewCarVin(NewCarVinPresenter arg0) {
    fillNewCarVinPresenter(arg0);
  }

  /**
   * Adds the API interactor, Application and car DAO.
   */
  public final NewHomeServicePresenter fillNewHomeServicePresenter(NewHomeServicePresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    NewHomeServicePresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    NewHomeServicePresenter_MembersInjector.injectApplication(instance, application.get());
    NewHomeServicePresenter_MembersInjector.injectCarDao(instance, provideCarDaoProvider.get());
    return instance;
  }

  @Override
  public void injectNewHomeService(NewHomeServicePresenter arg0) {
    fillNewHomeServicePresenter(arg0);
  }

  /**
   * Needs only the API interactor beyond the base pair.
   */
  public final NewsPresenter fillNewsPresenter(NewsPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    NewsPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    return instance;
  }

  @Override
  public void injectNews(NewsPresenter arg0) {
    fillNewsPresenter(arg0);
  }

  /**
   * Receives only the BaseRxPresenter pair.
   */
  public final OnboardingPresenter fillOnboardingPresenter(OnboardingPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    return instance;
  }

  @Override
  public void injectOnboarding(OnboardingPresenter arg0) {
    fillOnboardingPresenter(arg0);
  }

  /**
   * Receives only the BaseRxPresenter pair.
   */
  public final OtherPresenter fillOtherPresenter(OtherPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    return instance;
  }

  @Override
  public void injectOther(OtherPresenter arg0) {
    fillOtherPresenter(arg0);
  }

  /**
   * Adds the manufacturer DAO, API interactor, context and valuation history DAO.
   */
  public final OtherCarValuationPresenter fillOtherCarValuationPresenter(
      OtherCarValuationPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    OtherCarValuationPresenter_MembersInjector.injectCarManufacturerDao(
        instance, provideCarManufacturerDaoProvider.get());
    OtherCarValuationPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    OtherCarValuationPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    OtherCarValuationPresenter_MembersInjector.injectValuationHistoryDao(
        instance, provideValuationHistoryDaoProvider.get());
    return instance;
  }

  @Override
  public void injectOtherCarValuation(OtherCarValuationPresenter arg0) {
    fillOtherCarValuationPresenter(arg0);
  }

  /**
   * Shares the valuation history DAO instance with the other-car valuation presenter, and also
   * gets context, analytics, the API interactor and the car repository.
   */
  public final OtherCarValuationStartPresenter fillOtherCarValuationStartPresenter(
      OtherCarValuationStartPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    OtherCarValuationStartPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    OtherCarValuationStartPresenter_MembersInjector.injectAnalytics(instance, analytics.get());
    OtherCarValuationStartPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    OtherCarValuationStartPresenter_MembersInjector.injectCarRepository(
        instance, provideCarRepositoryProvider.get());
    OtherCarValuationStartPresenter_MembersInjector.injectValuationHistoryDao(
        instance, provideValuationHistoryDaoProvider.get());
    return instance;
  }

  @Override
  public void injectOtherCarValuationStart(OtherCarValuationStartPresenter arg0) {
    fillOtherCarValuationStartPresenter(arg0);
  }

  /**
   * Adds the API interactor and the Application.
   */
  public final PhoneEditPresenter fillPhoneEditPresenter(PhoneEditPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    PhoneEditPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    PhoneEditPresenter_MembersInjector.injectApplication(instance, application.get());
    return instance;
  }

  @Override
  public void injectPhoneEdit(PhoneEditPresenter arg0) {
    fillPhoneEditPresenter(arg0);
  }

  /**
   * Adds the API interactor and the car DAO.
   */
  public final PlaceDetailPresenter fillPlaceDetailPresenter(PlaceDetailPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    PlaceDetailPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    PlaceDetailPresenter_MembersInjector.injectCarDao(instance, provideCarDaoProvider.get());
    return instance;
  }

  @Override
  public void injectPlaceDetail(PlaceDetailPresenter arg0) {
    fillPlaceDetailPresenter(arg0);
  }

  /**
   * Calls getPlacesRepository instead of a cached provider, so each fill gives this presenter its
   * own PlacesRepository. The location repository and analytics are shared.
   */
  public final PlacesMapPresenter fillPlacesMapPresenter(PlacesMapPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    PlacesMapPresenter_MembersInjector.injectApplication(instance, application.get());
    PlacesMapPresenter_MembersInjector.injectPlacesRepository(instance, getPlacesRepository());
    PlacesMapPresenter_MembersInjector.injectLocationRepository(
        instance, provideLocationRepositoryProvider.get());
    PlacesMapPresenter_MembersInjector.injectAnalytics(instance, analytics.get());
    return instance;
  }

  @Override
  public void injectPlacesMap(PlacesMapPresenter arg0) {
    fillPlacesMapPresenter(arg0);
  }

  /**
   * Needs only the assets interactor beyond the base pair.
   */
  public final PointsPresenter fillPointsPresenter(PointsPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    PointsPresenter_MembersInjector.injectAssetsInteractor(
        instance, provideAssetsInteractorProvider.get());
    return instance;
  }

  @Override
  public void injectPointsList(PointsPresenter arg0) {
    fillPointsPresenter(arg0);
  }

  /**
   * Adds the car repository and the API interactor.
   */
  public final ProfilePresenter fillProfilePresenter(ProfilePresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    ProfilePresenter_MembersInjector.injectCarRepository(
        instance, provideCarRepositoryProvider.get());
    ProfilePresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    return instance;
  }

  @Override
  public void injectProfile(ProfilePresenter arg0) {
    fillProfilePresenter(arg0);
  }

  /**
   * Adds the API interactor and the Application.
   */
  public final ProfileEditPresenter fillProfileEditPresenter(ProfileEditPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    ProfileEditPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    ProfileEditPresenter_MembersInjector.injectApplication(instance, application.get());
    return instance;
  }

  @Override
  public void injectProfileEdit(ProfileEditPresenter arg0) {
    fillProfileEditPresenter(arg0);
  }

  /**
   * Receives only the BaseRxPresenter pair.
   */
  public final ProfileEditGlobalPresenter fillProfileEditGlobalPresenter(
      ProfileEditGlobalPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    return instance;
  }

  @Override
  public void injectProfileEditGlobal(ProfileEditGlobalPresenter arg0) {
    fillProfileEditGlobalPresenter(arg0);
  }

  /**
   * Not a presenter, so no logout manager. It gets the car repository and the SPInteractor.
   */
  public final PushReceiverActivity fillPushReceiverActivity(PushReceiverActivity instance) {
    PushReceiverActivity_MembersInjector.injectCarRepository(
        instance, provideCarRepositoryProvider.get());
    PushReceiverActivity_MembersInjector.injectSpInteractor(
        instance, sharedPreferencesProvider2.get());
    return instance;
  }

  @Override
  public void injectPushReceiver(PushReceiverActivity arg0) {
    fillPushReceiverActivity(arg0);
  }

  /**
   * Adds analytics, DataManager and the API interactor.
   */
  public final RegistrationPresenter fillRegistrationPresenter(RegistrationPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    RegistrationPresenter_MembersInjector.injectAnalytics(instance, analytics.get());
    RegistrationPresenter_MembersInjector.injectDataManager(
        instance, provideDataManagerProvider.get());
    RegistrationPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    return instance;
  }

  @Override
  public void injectRegistration(RegistrationPresenter arg0) {
    fillRegistrationPresenter(arg0);
  }

  /**
   * Adds the API interactor, Application and analytics.
   */
  public final RegistrationEmailPresenter fillRegistrationEmailPresenter(
      RegistrationEmailPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    RegistrationEmailPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    RegistrationEmailPresenter_MembersInjector.injectApplication(instance, application.get());
    RegistrationEmailPresenter_MembersInjector.injectAnalytics(instance, analytics.get());
    return instance;
  }

  @Override
  public void injectRegistrationEmail(RegistrationEmailPresenter arg0) {
    fillRegistrationEmailPresenter(arg0);
  }

  /**
   * Same three extras as the email registration step.
   */
  public final RegistrationPrimFieldsPresenter fillRegistrationPrimFieldsPresenter(
      RegistrationPrimFieldsPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    RegistrationPrimFieldsPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    RegistrationPrimFieldsPresenter_MembersInjector.injectApplication(instance, application.get());
    RegistrationPrimFieldsPresenter_MembersInjector.injectAnalytics(instance, analytics.get());
    return instance;
  }

  @Override
  public void injectRegistrationPrimFields(RegistrationPrimFieldsPresenter arg0) {
    fillRegistrationPrimFieldsPresenter(arg0);
  }

  /**
   * Same three extras as the other registration steps.
   */
  public final RegistrationSecondFieldsPresenter fillRegistrationSecondFieldsPresenter(
      RegistrationSecondFieldsPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    RegistrationSecondFieldsPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    RegistrationSecondFieldsPresenter_MembersInjector.injectApplication(
        instance, application.get());
    RegistrationSecondFieldsPresenter_MembersInjector.injectAnalytics(instance, analytics.get());
    return instance;
  }

  @Override
  public void injectRegistrationSecondFields(RegistrationSecondFieldsPresenter arg0) {
    fillRegistrationSecondFieldsPresenter(arg0);
  }

  /**
   * Gets a PlacesRepository of its own from getPlacesRepository, plus the shared location
   * repository and context.
   */
  public final SearchServicePresenter fillSearchServicePresenter(SearchServicePresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    SearchServicePresenter_MembersInjector.injectPlacesRepository(instance, getPlacesRepository());
    SearchServicePresenter_MembersInjector.injectLocationRepository(
        instance, provideLocationRepositoryProvider.get());
    SearchServicePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  @Override
  public void injectSearchService(SearchServicePresenter arg0) {
    fillSearchServicePresenter(arg0);
  }

  /**
   * Like the search presenter, gets a PlacesRepository of its own, next to the Application, the
   * API interactor and the shared location repository.
   */
  public final ServicesListPresenter fillServicesListPresenter(ServicesListPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    ServicesListPresenter_MembersInjector.injectApplication(instance, application.get());
    ServicesListPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    ServicesListPresenter_MembersInjector.injectPlacesRepository(instance, getPlacesRepository());
    ServicesListPresenter_MembersInjector.injectLocationRepository(
        instance, provideLocationRepositoryProvider.get());
    return instance;
  }

  @Override
  public void injectServicesList(ServicesListPresenter arg0) {
    fillServicesListPresenter(arg0);
  }

  /**
   * Adds the API interactor, Application, car fuel and car body DAOs, and the car repository.
   */
  public final TechDetailPresenter fillTechDetailPresenter(TechDetailPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    TechDetailPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    TechDetailPresenter_MembersInjector.injectApplication(instance, application.get());
    TechDetailPresenter_MembersInjector.injectCarFuelDao(instance, provideCarFuelDaoProvider.get());
    TechDetailPresenter_MembersInjector.injectCarBodyDao(instance, provideCarBodyDaoProvider.get());
    TechDetailPresenter_MembersInjector.injectCarRepository(
        instance, provideCarRepositoryProvider.get());
    return instance;
  }

  @Override
  public void injectTechDetail(TechDetailPresenter arg0) {
    fillTechDetailPresenter(arg0);
  }

  /**
   * Adds the tech support DAO and the car DAO.
   */
  public final TechSupportPresenter fillTechSupportPresenter(TechSupportPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    TechSupportPresenter_MembersInjector.injectTechSupportDao(
        instance, provideTechSupportDaoProvider.get());
    TechSupportPresenter_MembersInjector.injectCarDao(instance, provideCarDaoProvider.get());
    return instance;
  }

  @Override
  public void injectTechSupport(TechSupportPresenter arg0) {
    fillTechSupportPresenter(arg0);
  }

  /**
   * Gets only the Application beyond the base pair.
   */
  public final TipsListPresenter fillTipsListPresenter(TipsListPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    TipsListPresenter_MembersInjector.injectApplication(instance, application.get());
    return instance;
  }

  @Override
  public void injectTipsList(TipsListPresenter arg0) {
    fillTipsListPresenter(arg0);
  }

  public final TodoHistoryPresenter fillTodoHistoryPresenter(TodoHistoryPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    TodoHistoryPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    TodoHistoryPresenter_MembersInjector.injectTodoArchiveDao(
        instance, provideTodoArchiveDaoProvider.get());
    TodoHistoryPresenter_MembersInjector.injectAlertDao(instance, provideAlertDaoProvider.get());
    TodoHistoryPresenter_MembersInjector.injectCarDao(instance, provideCarDaoProvider.get());
    return instance;
  }

  @Override
  public void injectTodoHistory(TodoHistoryPresenter arg0) {
    fillTodoHistoryPresenter(arg0);
  }

  /**
   * Sets the BaseRxPresenter and BaseDashboardPresenter layers and nothing more, so it gets the
   * same API interactor, car repository and alert DAO as the dashboard.
   */
  public final TodoPresenter fillTodoPresenter(TodoPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    BaseDashboardPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    BaseDashboardPresenter_MembersInjector.injectCarRepository(
        instance, provideCarRepositoryProvider.get());
    BaseDashboardPresenter_MembersInjector.injectAlertDao(instance, provideAlertDaoProvider.get());
    return instance;
  }

  @Override
  public void injectTodo(TodoPresenter arg0) {
    fillTodoPresenter(arg0);
  }

  /**
   * Adds the car repository, the manufacturer and model DAOs, the API interactor and context.
   */
  public final TachoUpdatePresenter fillTachoUpdatePresenter(TachoUpdatePresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    TachoUpdatePresenter_MembersInjector.injectCarRepository(
        instance, provideCarRepositoryProvider.get());
    TachoUpdatePresenter_MembersInjector.injectCarManufacturerDao(
        instance, provideCarManufacturerDaoProvider.get());
    TachoUpdatePresenter_MembersInjector.injectCarModelDao(
        instance, provideCarModelDaoProvider.get());
    TachoUpdatePresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    TachoUpdatePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  @Override
  public void injectTachoUpdate(TachoUpdatePresenter arg0) {
    fillTachoUpdatePresenter(arg0);
  }

  /**
   * Reads only the cost type and category DAOs beyond the base pair.
   */
  public final TypeCategoryPickerPresenter fillTypeCategoryPickerPresenter(
      TypeCategoryPickerPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    TypeCategoryPickerPresenter_MembersInjector.injectCostTypeDao(
        instance, provideCostTypeDaoProvider.get());
    TypeCategoryPickerPresenter_MembersInjector.injectCostCategoryDao(
        instance, provideCostCategoryDaoProvider.get());
    return instance;
  }

  @Override
  public void injectTypeCategoryPicker(TypeCategoryPickerPresenter arg0) {
    fillTypeCategoryPickerPresenter(arg0);
  }

  /**
   * Needs only the API interactor beyond the base pair.
   */
  public final UpdateAgreementsPresenter fillUpdateAgreementsPresenter(
      UpdateAgreementsPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    UpdateAgreementsPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    return instance;
  }

  @Override
  public void injectUpdateAgreements(UpdateAgreementsPresenter arg0) {
    fillUpdateAgreementsPresenter(arg0);
  }

  /**
   * Adds the car repository, the manufacturer and model DAOs, and the API interactor.
   */
  public final ValuationDetailsSelectionPresenter fillValuationDetailsSelectionPresenter(
      ValuationDetailsSelectionPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    ValuationDetailsSelectionPresenter_MembersInjector.injectCarRepository(
        instance, provideCarRepositoryProvider.get());
    ValuationDetailsSelectionPresenter_MembersInjector.injectCarManufacturerDao(
        instance, provideCarManufacturerDaoProvider.get());
    ValuationDetailsSelectionPresenter_MembersInjector.injectCarModelDao(
        instance, provideCarModelDaoProvider.get());
    ValuationDetailsSelectionPresenter_MembersInjector.injectApiInteractor(
        instance, provideApiInteractorProvider.get());
    return instance;
  }

  @Override
  public void injectValuationDetailsSelection(ValuationDetailsSelectionPresenter arg0) {
    fillValuationDetailsSelectionPresenter(arg0);
  }

  /**
   * Receives only the BaseRxPresenter pair.
   */
  public final ValuationErrorPresenter fillValuationErrorPresenter(ValuationErrorPresenter instance) {
    BaseRxPresenter_MembersInjector.injectLogoutManager(
        instance, provideLogoutManagerProvider.get());
    BaseRxPresenter_MembersInjector.injectSpInteractor(instance, sharedPreferencesProvider2.get());
    return instance;
  }

  @Override
  public void injectValuationError(ValuationErrorPresenter arg0) {
    fillValuationErrorPresenter(arg0);
  }

  /**
   * An inner class, so each instance is bound to the DaggerAppComponent that created its builder
   * and resolves parent bindings from that component's cached providers.
   */
  public final class DocumentComponentImpl implements DocumentComponent {
    /**
     * Provider that returns the id stored on the builder.
     */
    public Provider<Integer> idProvider;

    /**
     * Cached per subcomponent instance. The document list, edit and detail presenters filled by
     * one DocumentComponentImpl share a repository, while a new subcomponent gets a new one.
     */
    public Provider<DocumentsRepository> documentsRepositoryProvider;

    /**
     * Only DocumentComponentBuilder.build calls this, after it has checked that the id is set.
     */
    public DocumentComponentImpl(DocumentComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The static accessors return raw Provider, so passing them to the typed factory needs the
     * unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final DocumentComponentBuilder builder) {

      // Wraps the boxed id in a provider so the repository factory can take it like any other
      // dependency.
      this.idProvider = InstanceFactory.create(builder.getId());

      // Captures the id provider and two parent providers (SPInteractor and API interactor). The
      // repository is built on first get() and keeps those parent instances.
      this.documentsRepositoryProvider =
              DoubleCheck.provider(
                      DocumentModule_ProvideDocumentsRepositoryFactory.create(
                              builder.getDocumentModule(),
                              idProvider,
                              DaggerAppComponent.getSpInteractorProvider(DaggerAppComponent.this),
                              DaggerAppComponent.getApiInteractorProvider(DaggerAppComponent.this)));
    }

    /**
     * The raw accessors return Object from get(), hence the casts. The base pair comes from the
     * parent, and the repository comes from this subcomponent.
     */
    public final DocumentsPresenter fillDocumentsPresenter(DocumentsPresenter instance) {
      BaseRxPresenter_MembersInjector.injectLogoutManager(
              instance,
              (LogoutManager) DaggerAppComponent.getLogoutManagerProvider(DaggerAppComponent.this).get());
      BaseRxPresenter_MembersInjector.injectSpInteractor(
              instance,
              (SPInteractor) DaggerAppComponent.getSpInteractorProvider(DaggerAppComponent.this).get());
      DocumentsPresenter_MembersInjector.injectDocumentsRepository(
              instance, documentsRepositoryProvider.get());
      return instance;
    }

    @Override
    public void injectDocumentsPresenter(DocumentsPresenter arg0) {
      fillDocumentsPresenter(arg0);
    }

    /**
     * Also pulls the parent's Application through the static accessor, cast for the same reason.
     */
    public final EditDocumentPresenter fillEditDocumentPresenter(EditDocumentPresenter instance) {
      BaseRxPresenter_MembersInjector.injectLogoutManager(
              instance,
              (LogoutManager) DaggerAppComponent.getLogoutManagerProvider(DaggerAppComponent.this).get());
      BaseRxPresenter_MembersInjector.injectSpInteractor(
              instance,
              (SPInteractor) DaggerAppComponent.getSpInteractorProvider(DaggerAppComponent.this).get());
      EditDocumentPresenter_MembersInjector.injectApplication(
              instance,
              (Application) DaggerAppComponent.getApplicationProvider(DaggerAppComponent.this).get());
      EditDocumentPresenter_MembersInjector.injectDocumentsRepository(
              instance, documentsRepositoryProvider.get());
      return instance;
    }

    @Override
    public void injectEditDocumentPresenter(EditDocumentPresenter arg0) {
      fillEditDocumentPresenter(arg0);
    }

    /**
     * Gets the same repository instance as the other two document presenters filled by this
     * subcomponent.
     */
    public final DetailDocumentPresenter fillDetailDocumentPresenter(DetailDocumentPresenter instance) {
      BaseRxPresenter_MembersInjector.injectLogoutManager(
              instance,
              (LogoutManager) DaggerAppComponent.getLogoutManagerProvider(DaggerAppComponent.this).get());
      BaseRxPresenter_MembersInjector.injectSpInteractor(
              instance,
              (SPInteractor) DaggerAppComponent.getSpInteractorProvider(DaggerAppComponent.this).get());
      DetailDocumentPresenter_MembersInjector.injectDocumentsRepository(
              instance, documentsRepositoryProvider.get());
      return instance;
    }

    @Override
    public void injectDetailDocumentPresenter(DetailDocumentPresenter arg0) {
      fillDetailDocumentPresenter(arg0);
    }
  }

  /**
   * Created fresh by documentComponentBuilder. It must receive an id through setDocumentId before
   * build.
   */
  public final class DocumentComponentBuilder
          implements DocumentComponent.Builder {
    /**
     * A null id means no id was set yet, which build rejects.
     */
    public Integer id;

    /**
     * Falls back to a new DocumentModule in build when unset.
     */
    public DocumentModule documentModule;

    public DocumentComponentBuilder() {}

    /**
     * Returns this so the call can be chained with build.
     */
    @Override
    public DocumentComponentBuilder setDocumentId(int id) {
      this.id = Preconditions.checkNotNull(id);

      return this;
    }

    /**
     * Sets the module default first, then checks the id. A missing id throws IllegalStateException
     * with the message "java.lang.Integer must be set".
     */
    @Override
    public DocumentComponent build() {
      if (documentModule == null) {
        this.documentModule = new DocumentModule();
      }
      if (id == null) {
        throw new IllegalStateException(Integer.class.getCanonicalName() + " must be set");
      }
      // The new subcomponent reads the id and module back through the getters below.
      return new DocumentComponentImpl(this);
    }

    /**
     * Read by DocumentComponentImpl.initialize.
     */
    public Integer getId() {
      return id;
    }

    /**
     * Read by DocumentComponentImpl.initialize. After build it is never null.
     */
    public DocumentModule getDocumentModule() {
      return documentModule;
    }
  }

  /**
   * Only appModule has a setter. The other four modules are filled with defaults in build.
   */
  public static final class Builder {
    public AppModule appModule;

    public InteractorsModule interactorsModule;

    public RepositoryModule repositoryModule;

    public ServiceModule serviceModule;

    public PersistenceModule persistenceModule;

    public Builder() {}

    /**
     * Rejects null at once through checkNotNull instead of failing later in initialize.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Example: builder().appModule(m).build() fills the interactors, repository, service and
     * persistence modules with new instances. Omitting appModule throws IllegalStateException with
     * "cz.elleza.di.AppModule must be set".
     */
    public AppComponent build() {
      // Checked first because AppModule has no default here; it supplies the application, context,
      // analytics, preferences, DataManager and logout manager.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (interactorsModule == null) {
        this.interactorsModule = new InteractorsModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (persistenceModule == null) {
        this.persistenceModule = new PersistenceModule();
      }
      // The constructor runs initialize, which reads every module field, so they all have to be
      // set before this line.
      return new DaggerAppComponent(this);
    }
  }

  /**
   * Returns the SPInteractor provider as a raw type, so callers must cast the result of get().
   */
  public static Provider getSpInteractorProvider(DaggerAppComponent appComponent) {
      return appComponent.sharedPreferencesProvider2;
  }

  /**
   * Raw-typed access to the shared logout manager provider used by the document presenters.
   */
  public static Provider getLogoutManagerProvider(DaggerAppComponent appComponent) {
    return appComponent.provideLogoutManagerProvider;
  }

  /**
   * Raw-typed access to the API interactor provider, which the document repository factory
   * captures.
   */
  public static Provider getApiInteractorProvider(DaggerAppComponent appComponent) {
    return appComponent.provideApiInteractorProvider;
  }

  /**
   * Raw-typed access to the Application provider. Only the edit document presenter uses it.
   */
  public static Provider getApplicationProvider(DaggerAppComponent appComponent) {
    return appComponent.application;
  }
}
