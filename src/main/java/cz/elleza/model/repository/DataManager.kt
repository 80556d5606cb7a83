package cz.elleza.model.repository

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

import org.jetbrains.anko.doAsync

/**
 * Every DAO comes in through the constructor, so the caller decides which database gets cleared;
 * the properties stay public, so other code can query the same DAOs.
 */
class DataManager(
    val alertDao: RoomAlertDao,
    val carBodyDao: RoomCarBodyDao,
    val carCostDao: RoomCarCostDao,
    val carDao: RoomCarDao,
    val carFuelDao: RoomCarFuelDao,
    val carImageDao: RoomCarImageDao,
    val carKindDao: RoomCarKindDao,
    val carManufacturerDao: RoomCarManufacturerDao,
    val carModelDao: RoomCarModelDao,
    val carStateDao: RoomCarStateDao,
    val carTechDetailDao: RoomCarTechDetailDao,
    val carCostCategoryDao: RoomCostCategoryDao,
    val costTypeDao: RoomCostTypeDao,
    val insuranceCompanyDao: RoomInsuranceCompanyDao,
    val techSupportDao: RoomTechSupportDao,
    val todoArchiveDao: RoomTodoArchiveDao,
    val valuationHistoryDao: RoomValuationHistoryDao
) {

    /**
     * Remove user data
     */
    fun clearUserData() {

        // The deletes run on an Anko background thread, so this method returns at once and the
        // tables may still hold rows right afterwards.
        doAsync {

            // The clears run one after another in this order on that thread; an exception from one
            // stops the rest, leaving later tables untouched.
            alertDao.clear()
            carBodyDao.clear()
            carCostDao.clear()
            carDao.clear()
            carFuelDao.clear()
            carImageDao.clear()
            carKindDao.clear()
            carManufacturerDao.clear()
            carModelDao.clear()
            carStateDao.clear()
            carTechDetailDao.clear()
            carCostCategoryDao.clear()
            costTypeDao.clear()
            insuranceCompanyDao.clear()
            techSupportDao.clear()
            todoArchiveDao.clear()
            valuationHistoryDao.clear()
        }
    }
}
