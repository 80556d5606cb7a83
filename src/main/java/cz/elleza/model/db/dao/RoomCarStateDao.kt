/*
 * Stores state rows per car, newest date first, and is driven by RoomCarDao.replace, which deletes
 * and reinserts a car's states.
 */
package cz.elleza.model.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cz.elleza.model.db.entities.DbCarState
import io.reactivex.Flowable

@Dao
interface RoomCarStateDao : BaseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: DbCarState)

    /**
     * Passing false lists the car's inactive states instead of its active ones.
     */
    @Query("SELECT * FROM car_states WHERE carId = :carId AND isActive = :active ORDER BY date DESC")
    fun observeActualState(carId: Int, active: Boolean): Flowable<List<DbCarState>>

    /**
     * Always filters on active rows and skips those of type 'PendingOwner'.
     */
    @Query("SELECT * FROM car_states WHERE carId = :carId AND isActive = 1 AND type <> 'PendingOwner' ORDER BY date DESC")
    fun observeOwnerState(carId: Int): Flowable<List<DbCarState>>

    /**
     * Removes every state of one car, whatever its isActive value.
     */
    @Query("DELETE FROM car_states WHERE carId = :carId")
    fun deleteStates(carId: Int)

    @Query("DELETE FROM car_states")
    override fun clear()
}
