/*
 * Caches car models and serves them either all together or per manufacturer, sorted by name.
 */
package cz.elleza.model.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cz.elleza.model.db.entities.DbCarModel
import io.reactivex.Flowable

@Dao
abstract class RoomCarModelDao : BaseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: DbCarModel)

    /**
     * The id here is matched against manufacturerId, so this returns all models of one
     * manufacturer.
     */
    @Query("SELECT * FROM car_models WHERE manufacturerId = :id order by name")
    abstract fun observeCarModel(id: String): Flowable<List<DbCarModel>>

    @Query("SELECT * FROM car_models ORDER BY name")
    abstract fun observeCarModels(): Flowable<List<DbCarModel>>

    @Query("DELETE FROM car_models")
    abstract fun deleteAll()

    /**
     * Deletes every model before inserting the items in one transaction; an empty list leaves the
     * table empty.
     */
    @Transaction
    open fun replaceAll(items: List<DbCarModel>) {
        deleteAll()
        items.forEach { insert(it) }
    }

    override fun clear() {
    }
}
