/*
 * Keeps the cars table in step with CarApiEntity data and serves Flowable queries for car lists,
 * counts and several top-five reminder lists. replaceAll drops a user's cars and rebuilds each one
 * through replace. replace also rewrites that car's states, images and technical detail through
 * the DAOs passed in, all inside a transaction.
 */
package cz.elleza.model.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cz.elleza.model.db.entities.DbCar
import cz.elleza.model.db.entities.DbCarListView
import cz.elleza.model.entity.CarApiEntity
import cz.elleza.model.entity.toDbCar
import cz.elleza.model.entity.toDbCarImage
import cz.elleza.model.entity.toDbCarState
import cz.elleza.model.entity.toDbCarTechDetail
import io.reactivex.Flowable
import java.util.Date

@Dao
abstract class RoomCarDao : BaseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: DbCar)

    /**
     * Reads the cars table straight into DbCarListView rows, while observeFromCarList reads
     * car_view instead.
     */
    @Query("SELECT * FROM cars WHERE userId = :userId ORDER BY name")
    abstract fun observeCarList(userId: Int): Flowable<List<DbCarListView>>

    @Query("SELECT * FROM car_view WHERE id = :carId")
    abstract fun observeFromCarList(carId: Int): Flowable<List<DbCarListView>>

    @Query("SELECT * FROM cars WHERE id = :id")
    abstract fun observeCarById(id: Int): Flowable<List<DbCar>>

    @Query("SELECT count(*) FROM cars WHERE userId = :userId")
    abstract fun observeCarCount(userId: Int): Flowable<Long>

    /**
     * Emits an empty list when no car has that id, otherwise a single flag.
     */
    @Query("SELECT isCalculatedConsumption FROM cars WHERE id = :carId")
    abstract fun observeCalculateConsumption(carId: Int): Flowable<List<Boolean>>

    /**
     * coalesce gives cars with a null lastUpdate the position of from, so an early from lists
     * never-updated cars first. Ties break by name, and at most five rows return.
     */
    @Query("SELECT * FROM cars ORDER BY coalesce(lastUpdate, :from) ASC, name LIMIT 5")
    abstract fun observeOldestTachoUpdate(from: Date): Flowable<List<DbCar>>

    /**
     * SQLite sorts NULL first in ascending order, so owned cars without an insuranceExpiration
     * lead the list.
     */
    @Query("SELECT * FROM cars WHERE state = 'Owner' ORDER BY insuranceExpiration ASC, name LIMIT 5")
    abstract fun observeOldestWithoutInsurance(): Flowable<List<DbCar>>

    @Query("SELECT * FROM cars WHERE state = 'Owner' AND (vin is null or vin = '') ORDER BY name LIMIT 5")
    abstract fun observeOldestWithoutVin(): Flowable<List<DbCar>>

    /**
     * With hasHomeService false every owned car qualifies; with true only cars that have a
     * nextServiceDate do. Sorting uses nextServiceDate and falls back to lastService when it is
     * null.
     */
    @Query("SELECT * FROM cars WHERE state = 'Owner' AND (:hasHomeService = 0 OR nextServiceDate IS NOT NULL) ORDER BY coalesce(nextServiceDate, lastService), name LIMIT 5")
    abstract fun observeOldestByHomeService(hasHomeService: Boolean): Flowable<List<DbCar>>

    /**
     * Returns the number of changed rows, which is 0 when no car has that id.
     */
    @Query("UPDATE cars SET isCalculatedConsumption = :calculate WHERE id = :carId")
    abstract fun updateCalculateConsumption(calculate: Boolean, carId: Int): Int

    @Query("UPDATE cars SET tankSize = :tankSize WHERE id = :carId")
    abstract fun updateTankSize(tankSize: Float?, carId: Int): Int

    @Query("DELETE FROM cars WHERE userId = :userId")
    abstract fun deleteAll(userId: Int)

    @Query("DELETE FROM cars WHERE id = :carId")
    abstract fun delete(carId: Int)

    @Query("DELETE FROM cars")
    abstract override fun clear()

    /**
     * This method deletes no states, images or technical details of cars missing from entities;
     * only the cars rows go.
     */
    @Transaction
    open fun replaceAll(entities: List<CarApiEntity>, userId: Int, carStateDao: RoomCarStateDao, carImageDao: RoomCarImageDao, carTechDetailDao: RoomCarTechDetailDao) {
        //userId is needed for cars that were not returned
        deleteAll(userId)
        entities.forEach {
            replace(it, userId, carStateDao, carImageDao, carTechDetailDao)
        }
    }

    @Transaction
    open fun replace(entity: CarApiEntity, userId: Int, carStateDao: RoomCarStateDao, carImageDao: RoomCarImageDao, carTechDetailDao: RoomCarTechDetailDao) {
        // A null states list keeps the stored states. A non-null one, even an empty one, first
        // deletes all of this car's states.
        entity.states?.let { list ->
            carStateDao.deleteStates(entity.id)
            list.forEach { carStateDao.insert(it.toDbCarState()) }
        }

        // Images follow the same null-versus-list rule. The car id is passed so that each image
        // row belongs to this car.
        entity.images?.let { images ->
            carImageDao.deleteByCar(entity.id)
            images.forEach { carImageDao.insert(it.toDbCarImage(entity.id)) }
        }
        insert(entity.toDbCar(userId))

        // The technical detail is written on every call, replacing any conflicting row.
        carTechDetailDao.insert(entity.toDbCarTechDetail())
    }
}
