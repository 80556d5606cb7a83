/*
 * Provides application-level objects derived from the App instance held by the module. These are
 * the Application and Context bindings, the private preferences file, the analytics chain and two
 * managers. Every provider is @Singleton, so each object is built once per component and then
 * reused. Dagger wires the chain by parameter types, regardless of declaration order.
 * IAnalyticsTracker feeds Analytics, which feeds ScreenTracker, and DataManager, built from
 * seventeen DAOs, feeds LogoutManager together with the API and preferences interactors.
 */
package cz.elleza.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import cz.elleza.App
import cz.elleza.model.analytics.Analytics
import cz.elleza.model.analytics.CompositeTracker
import cz.elleza.model.analytics.FATracker
import cz.elleza.model.analytics.GATracker
import cz.elleza.model.analytics.IAnalyticsTracker
import cz.elleza.model.analytics.ScreenTracker
import cz.elleza.model.db.dao.RoomAlertDao
import cz.elleza.model.db.dao.RoomCarBodyDao
import cz.elleza.model.db.dao.RoomCarCostDao
import cz.elleza.model.db.dao.RoomCarDao
import cz.elleza.model.db.dao.RoomCarFuelDao
import cz.elleza.model.db.dao.RoomCarImageDao
import cz.elleza.model.db.dao.RoomCarKindDao
import cz.elleza.model.db.dao.RoomCarManufacturerDao
import cz.elleza.model.db.dao.RoomCarModelDao
import cz.elleza.model.db.dao.RoomCarStateDao
import cz.elleza.model.db.dao.RoomCarTechDetailDao
import cz.elleza.model.db.dao.RoomCostCategoryDao
import cz.elleza.model.db.dao.RoomCostTypeDao
import cz.elleza.model.db.dao.RoomInsuranceCompanyDao
import cz.elleza.model.db.dao.RoomTechSupportDao
import cz.elleza.model.db.dao.RoomTodoArchiveDao
import cz.elleza.model.db.dao.RoomValuationHistoryDao
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.interactor.SPInteractor
import cz.elleza.model.repository.DataManager
import cz.elleza.utils.LogoutManager

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule(private val app: App) {
    @Provides
    @Singleton
    fun provideScreenTracker(analytics: Analytics, app: Application) =
        ScreenTracker(analytics, app)

    @Provides
    @Singleton
    fun provideAnalytics(app: Application, tracker: IAnalyticsTracker) =
        Analytics(app, tracker)

    /**
     * Application and Context both resolve to the same App object. Consumers asking for either
     * type, such as the database provider that takes a Context, therefore share one instance.
     */
    @Provides
    @Singleton
    fun provideApplication(): Application = app

    @Provides
    @Singleton
    fun provideContext(): Context = app

    /**
     * Stored under the fixed name prefs in private mode. Renaming it would make the app read a
     * fresh, empty file and lose earlier values. SPInteractor receives this instance.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(): SharedPreferences = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    /**
     * Both trackers are wrapped into one IAnalyticsTracker, which is the only tracker Analytics
     * receives. Adding another tracker means adding it to this list.
     */
    @Provides
    @Singleton
    fun provideAnalyticsTracker(): IAnalyticsTracker = CompositeTracker(listOf(FATracker(), GATracker()))

    /**
     * All seventeen DAO parameters have distinct types, so a change of order in the DataManager
     * constructor breaks compilation rather than silently mixing up DAOs. Each DAO comes from a
     * PersistenceModule provider backed by the one shared database.
     */
    @Provides
    @Singleton
    fun provideDataManager(alertDao: RoomAlertDao,
                           carBodyDao: RoomCarBodyDao,
                           carCostDao: RoomCarCostDao,
                           carDao: RoomCarDao,
                           carFuelDao: RoomCarFuelDao,
                           carImageDao: RoomCarImageDao,
                           carKindDao: RoomCarKindDao,
                           carManufacturerDao: RoomCarManufacturerDao,
                           carModelDao: RoomCarModelDao,
                           carStateDao: RoomCarStateDao,
                           carTechDetailDao: RoomCarTechDetailDao,
                           carCostCategoryDao: RoomCostCategoryDao,
                           costTypeDao: RoomCostTypeDao,
                           insuranceCompanyDao: RoomInsuranceCompanyDao,
                           techSupportDao: RoomTechSupportDao,
                           todoArchiveDao: RoomTodoArchiveDao,
                           valuationHistoryDao: RoomValuationHistoryDao): DataManager = DataManager(alertDao,
        carBodyDao,
        carCostDao,
        carDao,
        carFuelDao,
        carImageDao,
        carKindDao,
        carManufacturerDao,
        carModelDao,
        carStateDao,
        carTechDetailDao,
        carCostCategoryDao,
        costTypeDao,
        insuranceCompanyDao,
        techSupportDao,
        todoArchiveDao,
        valuationHistoryDao)

    /**
     * Receives the same singleton DataManager, API interactor and preferences interactor that
     * every other consumer gets.
     */
    @Provides
    @Singleton
    fun provideLogoutManager(apiInteractor: IApiInteractor,
                             spInteractor: SPInteractor,
                             dataManager: DataManager): LogoutManager = LogoutManager(apiInteractor, spInteractor, dataManager)
}
