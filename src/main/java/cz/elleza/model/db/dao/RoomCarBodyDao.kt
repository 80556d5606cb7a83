/*
 * Caches car body styles and serves them sorted by carBodyStyle as a Flowable.
 */
package cz.elleza.model.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cz.elleza.model.db.entities.DbCarBodyStyle
import io.reactivex.Flowable

@Dao
abstract class RoomCarBodyDao : BaseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: DbCarBodyStyle)

    @Query("SELECT * FROM car_body_styles ORDER BY carBodyStyle")
    abstract fun observeBodyStyles(): Flowable<List<DbCarBodyStyle>>

    @Query("DELETE FROM car_body_styles")
    abstract fun deleteAll()

    /**
     * Deletes every body style before inserting, inside one transaction, so the table ends up
     * holding exactly the given items; an empty list empties it.
     */
    @Transaction
    open fun replaceAll(items: List<DbCarBodyStyle>) {
        deleteAll()
        items.forEach { insert(it) }
    }

    override fun clear() {
    }
}
