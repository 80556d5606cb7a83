/*
 * Stores car image rows, lists them per car and deletes them per car or all at once.
 */
package cz.elleza.model.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cz.elleza.model.db.entities.DbCarImage
import io.reactivex.Flowable

@Dao
interface RoomCarImageDao : BaseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: DbCarImage)

    @Query("SELECT * FROM car_images WHERE carId = :carId")
    fun observeByCarId(carId: Int): Flowable<List<DbCarImage>>

    /**
     * RoomCarDao.replace calls this before inserting a car's fresh image list.
     */
    @Query("DELETE FROM car_images WHERE carId = :carId")
    fun deleteByCar(carId: Int)

    @Query("DELETE FROM car_images")
    override fun clear()
}
