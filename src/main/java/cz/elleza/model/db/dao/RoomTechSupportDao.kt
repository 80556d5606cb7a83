/*
 * Caches technical support rows and looks them up by manufacturer and car kind.
 */
package cz.elleza.model.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cz.elleza.model.db.entities.DbTechSupport
import io.reactivex.Flowable

@Dao
abstract class RoomTechSupportDao : BaseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: DbTechSupport)

    /**
     * Rows with carKindId 0 match every kind. For example, kindId 3 returns that manufacturer's
     * rows with carKindId 0 or 3.
     */
    @Query("SELECT * FROM car_technical_support WHERE car_technical_support.manufacturerId = :manufacturerId AND (car_technical_support.carKindId = 0 OR car_technical_support.carKindId = :kindId)")
    abstract fun observeTechSupport(manufacturerId: Int, kindId: Int): Flowable<List<DbTechSupport>>

    @Query("DELETE FROM car_technical_support")
    abstract fun deleteAll()

    /**
     * Deletes all rows, then inserts the items, in one transaction, so the table ends up holding
     * exactly the given list.
     */
    @Transaction
    open fun replaceAll(items: List<DbTechSupport>) {
        deleteAll()
        items.forEach { insert(it) }
    }

    override fun clear() {
    }
}
