/*
 * Stores technical detail rows, which RoomCarDao.replace writes, and reads them per car.
 */
package cz.elleza.model.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cz.elleza.model.db.entities.DbCarTechDetail
import io.reactivex.Flowable

@Dao
interface RoomCarTechDetailDao : BaseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: DbCarTechDetail)

    /**
     * Emits an empty list when the car has no detail row.
     */
    @Query("SELECT * FROM car_technical_detail WHERE car_technical_detail.carId = :carId")
    fun observeDetailByCarId(carId: Int): Flowable<List<DbCarTechDetail>>

    @Query("DELETE FROM car_technical_detail")
    override fun clear()
}
