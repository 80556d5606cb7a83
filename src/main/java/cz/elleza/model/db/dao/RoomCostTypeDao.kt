/*
 * Caches cost types, listing them all by name or filtering them by carTypeId.
 */
package cz.elleza.model.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cz.elleza.model.db.entities.DbCostType
import io.reactivex.Flowable

@Dao
abstract class RoomCostTypeDao : BaseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: DbCostType)

    @Query("SELECT * FROM cost_types ORDER BY name")
    abstract fun observeCostTypes(): Flowable<List<DbCostType>>

    /**
     * Filters on carTypeId, not on the cost type's own id, so one id can return many rows.
     */
    @Query("SELECT * FROM cost_types WHERE carTypeId = :id")
    abstract fun observeCostType(id: String): Flowable<List<DbCostType>>

    @Query("DELETE FROM cost_types")
    abstract fun deleteAll()

    /**
     * Empties cost_types and inserts the items in one transaction; an empty list leaves no cost
     * types.
     */
    @Transaction
    open fun replaceAll(items: List<DbCostType>) {
        deleteAll()
        items.forEach { insert(it) }
    }

    override fun clear() {
    }
}
