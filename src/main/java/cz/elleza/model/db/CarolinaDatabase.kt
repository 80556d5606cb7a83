/*
 * Declares the Room database type; Room's generated subclass implements every abstract accessor,
 * so callers get each DAO from a database instance Room builds rather than from this class
 * directly. The class-level TypeConverters annotation applies GlobalConverters and EnumConverters
 * to all entities and DAO queries here, so Dates, lists, string pairs and AlertType values are
 * stored as plain columns. DAOs share the one database connection pool held by the RoomDatabase
 * base class.
 */
package cz.elleza.model.db

import androidx.room.RoomDatabase
import androidx.room.TypeConverters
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

/**
 * Database abstraction layer. Provides access to all registered
 * entity DAOs.
 */
@TypeConverters(value = [GlobalConverters::class, EnumConverters::class])
abstract class CarolinaDatabase : RoomDatabase() {

    abstract fun carDao(): RoomCarDao

    abstract fun alertDao(): RoomAlertDao

    abstract fun carBodyDao(): RoomCarBodyDao

    abstract fun carCostDao(): RoomCarCostDao

    abstract fun carFuelDao(): RoomCarFuelDao

    abstract fun carImageDao(): RoomCarImageDao

    abstract fun carKindDao(): RoomCarKindDao

    abstract fun carManufacturerDao(): RoomCarManufacturerDao

    abstract fun carModelDao(): RoomCarModelDao

    abstract fun carStateDao(): RoomCarStateDao

    abstract fun carTechDetailDao(): RoomCarTechDetailDao

    /**
     * The method name and the returned type name differ (cost type category versus cost category),
     * so search by type when tracing callers.
     */
    abstract fun costTypeCategoryDao(): RoomCostCategoryDao

    abstract fun costTypeDao(): RoomCostTypeDao

    abstract fun insuranceDao(): RoomInsuranceCompanyDao

    abstract fun valuationHistoryDao(): RoomValuationHistoryDao

    abstract fun techSupportDao(): RoomTechSupportDao

    abstract fun todoArchiveDao(): RoomTodoArchiveDao
}
