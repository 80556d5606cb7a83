/*
 * Caches cost type categories and serves them sorted by name, either all of them or one by id.
 */
package cz.elleza.model.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cz.elleza.model.db.entities.DbCostCategory
import io.reactivex.Flowable

@Dao
abstract class RoomCostCategoryDao: BaseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: DbCostCategory)

    @Query("SELECT * FROM cost_type_categories ORDER BY name")
    abstract fun observeCostTypeCategories(): Flowable<List<DbCostCategory>>

    /**
     * Matches a single id, so at most one category is expected and the ORDER BY matters only if
     * more share it.
     */
    @Query("SELECT * FROM cost_type_categories WHERE id = :id ORDER BY name")
    abstract fun observeCostTypeCategory(id: String): Flowable<List<DbCostCategory>>

    @Query("DELETE FROM cost_type_categories")
    abstract fun deleteAll()

    /**
     * Deletes all categories, then inserts the given ones, in one transaction, so the table ends
     * up holding exactly this list.
     */
    @Transaction
    open fun replaceAll(items: List<DbCostCategory>) {
        deleteAll()
        items.forEach { insert(it) }
    }

    override fun clear() {
    }
}
