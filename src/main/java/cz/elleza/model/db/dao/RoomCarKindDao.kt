/*
 * Caches car kinds and serves them sorted by description as a Flowable.
 */
package cz.elleza.model.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cz.elleza.model.db.entities.DbCarKind
import io.reactivex.Flowable

@Dao
abstract class RoomCarKindDao : BaseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: DbCarKind)

    @Query("SELECT * FROM car_kinds ORDER BY description")
    abstract fun observeCarKinds(): Flowable<List<DbCarKind>>

    @Query("DELETE FROM car_kinds")
    abstract fun deleteAll()

    /**
     * Clears car_kinds and inserts the items in one transaction, so the table ends up holding
     * exactly the given list.
     */
    @Transaction
    open fun replaceAll(items: List<DbCarKind>) {
        deleteAll()
        items.forEach { insert(it) }
    }

    override fun clear() {
    }
}
