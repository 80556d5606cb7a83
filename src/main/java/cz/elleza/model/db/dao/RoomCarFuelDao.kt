/*
 * Caches the fuel list and serves it ordered by ordinal, then description, as a Flowable.
 */
package cz.elleza.model.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cz.elleza.model.db.entities.DbCarFuel
import io.reactivex.Flowable

@Dao
abstract class RoomCarFuelDao : BaseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: DbCarFuel)

    @Query("SELECT * FROM car_fuels ORDER BY ordinal, description")
    abstract fun observeFuels(): Flowable<List<DbCarFuel>>

    @Query("DELETE FROM car_fuels")
    abstract fun deleteAll()

    /**
     * Empties car_fuels and inserts the given items in one transaction, so readers never see a
     * half-filled list.
     */
    @Transaction
    open fun replaceAll(items: List<DbCarFuel>) {
        deleteAll()
        items.forEach { insert(it) }
    }

    override fun clear() {
    }
}
