/*
 * Caches car manufacturers, lists them sorted by name and looks one up by its string id.
 */
package cz.elleza.model.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cz.elleza.model.db.entities.DbCarManufacturer
import io.reactivex.Flowable

@Dao
abstract class RoomCarManufacturerDao : BaseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: DbCarManufacturer)

    @Query("SELECT * FROM car_manufacturers ORDER BY name")
    abstract fun observeCarManufacturers(): Flowable<List<DbCarManufacturer>>

    /**
     * Emits an empty list when no manufacturer has that id.
     */
    @Query("SELECT * FROM car_manufacturers WHERE id = :id")
    abstract fun observeCarManufacturer(id: String): Flowable<List<DbCarManufacturer>>

    @Query("DELETE FROM car_manufacturers")
    abstract fun deleteAll()

    /**
     * Deletes all manufacturers and then inserts the items within one transaction, so readers see
     * either the old set or the new one.
     */
    @Transaction
    open fun replaceAll(items: List<DbCarManufacturer>) {
        deleteAll()
        items.forEach { insert(it) }
    }

    override fun clear() {

    }
}
