/*
 * Writes cost statistics rows and reads them per car and cost type as a Flowable.
 */
package cz.elleza.model.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cz.elleza.model.db.entities.DbCarCostStats
import io.reactivex.Flowable

@Dao
interface RoomCarCostDao : BaseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: DbCarCostStats)

    /**
     * The comparison costType = NULL is never true in SQL, so a null costTypeId yields an empty
     * list.
     */
    @Query("SELECT * FROM cost_stats WHERE carId = :carId AND costType = :costTypeId")
    fun observeCostStats(carId: Int, costTypeId: String?): Flowable<List<DbCarCostStats>>

    /**
     * Removes the statistics of every car, not just one.
     */
    @Query("DELETE FROM cost_stats")
    override fun clear()
}
