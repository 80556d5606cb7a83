/*
 * Caches insurance companies and serves them sorted by name as a Flowable.
 */
package cz.elleza.model.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cz.elleza.model.db.entities.DbInsuranceCompany
import io.reactivex.Flowable

@Dao
abstract class RoomInsuranceCompanyDao : BaseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: DbInsuranceCompany)

    @Query("SELECT * FROM insurance_companies ORDER BY name")
    abstract fun observeInsuranceCompanies(): Flowable<List<DbInsuranceCompany>>

    @Query("DELETE FROM insurance_companies")
    abstract fun deleteAll()

    /**
     * Clears the table and inserts the items in one transaction, so readers see either the old
     * list or the new one.
     */
    @Transaction
    open fun replaceAll(items: List<DbInsuranceCompany>) {
        deleteAll()
        items.forEach { insert(it) }
    }

    override fun clear() {
    }
}
