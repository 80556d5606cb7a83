/*
 * Builds the single Room database file and exposes each of its DAOs as a singleton binding. The
 * database provider takes the Context, which AppModule resolves to the App. Every DAO provider
 * depends on that database, so all seventeen DAOs come from one database object. Room opens the
 * file lazily, on first use.
 */
package cz.elleza.di

import android.content.Context

import androidx.room.Room

import cz.elleza.model.db.CarolinaDatabase
import cz.elleza.model.db.Migrations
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

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PersistenceModule {

    @Provides
    @Singleton
    fun provideDatabase(context: Context): CarolinaDatabase {
        // The four migrations 1→2, 2→3, 3→4 and 4→5 form a chain, so an install at schema version
        // 1 upgrades in four steps. No destructive fallback is configured, so opening a database
        // whose version has no migration path throws instead of dropping data.
        return Room
            .databaseBuilder(context, CarolinaDatabase::class.java, "carolina.db")
            .addMigrations(Migrations.MIGRATION_1_2, Migrations.MIGRATION_2_3, Migrations.MIGRATION_3_4, Migrations.MIGRATION_4_5).build()
    }

    @Provides
    @Singleton
    fun provideCarDao(db: CarolinaDatabase): RoomCarDao = db.carDao()

    @Provides
    @Singleton
    fun provideCarImageDao(db: CarolinaDatabase): RoomCarImageDao = db.carImageDao()

    @Provides
    @Singleton
    fun provideCarStateDao(db: CarolinaDatabase): RoomCarStateDao = db.carStateDao()

    @Provides
    @Singleton
    fun provideCarCostDao(db: CarolinaDatabase): RoomCarCostDao = db.carCostDao()

    @Provides
    @Singleton
    fun provideCarTechDetailDao(db: CarolinaDatabase): RoomCarTechDetailDao = db.carTechDetailDao()

    @Provides
    @Singleton
    fun provideCarFuelDao(db: CarolinaDatabase): RoomCarFuelDao = db.carFuelDao()

    @Provides
    @Singleton
    fun provideCarBodyDao(db: CarolinaDatabase): RoomCarBodyDao = db.carBodyDao()

    @Provides
    @Singleton
    fun provideCarModelDao(db: CarolinaDatabase): RoomCarModelDao = db.carModelDao()

    @Provides
    @Singleton
    fun provideCarKindDao(db: CarolinaDatabase): RoomCarKindDao = db.carKindDao()

    @Provides
    @Singleton
    fun provideCarManufacturerDao(db: CarolinaDatabase): RoomCarManufacturerDao = db.carManufacturerDao()

    @Provides
    @Singleton
    fun provideCostTypeDao(db: CarolinaDatabase): RoomCostTypeDao = db.costTypeDao()

    /**
     * The accessor is named costTypeCategoryDao but returns the RoomCostCategoryDao that
     * DataManager receives as its cost-category DAO.
     */
    @Provides
    @Singleton
    fun provideCostCategoryDao(db: CarolinaDatabase): RoomCostCategoryDao = db.costTypeCategoryDao()

    @Provides
    @Singleton
    fun provideTodoArchiveDao(db: CarolinaDatabase): RoomTodoArchiveDao = db.todoArchiveDao()

    /**
     * The insuranceDao accessor supplies the insurance-company DAO type.
     */
    @Provides
    @Singleton
    fun provideInsuranceCompanyDao(db: CarolinaDatabase): RoomInsuranceCompanyDao = db.insuranceDao()

    @Provides
    @Singleton
    fun provideAlertDao(db: CarolinaDatabase): RoomAlertDao = db.alertDao()

    @Provides
    @Singleton
    fun provideTechSupportDao(db: CarolinaDatabase): RoomTechSupportDao = db.techSupportDao()

    @Provides
    @Singleton
    fun provideValuationHistoryDao(db: CarolinaDatabase): RoomValuationHistoryDao = db.valuationHistoryDao()

}
