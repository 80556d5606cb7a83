/*
 * Stores car valuation history and reads it as recent lists, by VIN or by id, and rebuilds one
 * user's history.
 */
package cz.elleza.model.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cz.elleza.model.db.entities.DbValuationHistory
import io.reactivex.Flowable

@Dao
abstract class RoomValuationHistoryDao : BaseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: DbValuationHistory)

    /**
     * Returns the ten newest rows of all users, since nothing filters on userId.
     */
    @Query("SELECT * FROM car_valuation_history ORDER BY createdOn DESC LIMIT 10")
    abstract fun observeValuationHistory(): Flowable<List<DbValuationHistory>>

    /**
     * Matches vin as a substring, so passing "ABC" also finds "XABCY"; at most five of the user's
     * newest matches return.
     */
    @Query("SELECT * FROM car_valuation_history WHERE userId = :userId AND vin LIKE '%' || :vin || '%' ORDER BY createdOn DESC LIMIT 5")
    abstract fun observeValuationHistoryByVin(userId: Int, vin: String): Flowable<List<DbValuationHistory>>

    @Query("SELECT * FROM car_valuation_history WHERE id = :id")
    abstract fun observeValuationHistoryById(id: Int): Flowable<List<DbValuationHistory>>

    @Query("DELETE FROM car_valuation_history WHERE userId = :userId")
    abstract fun deleteWithUserId(userId: Int)

    @Query("DELETE FROM car_valuation_history")
    abstract override fun clear()

    @Transaction
    open fun replaceAll(items: List<DbValuationHistory>, userId: Int) {
        // Only the user's own rows are deleted, while items are inserted with whatever userId they
        // carry.
        deleteWithUserId(userId)
        items.forEach { insert(it) }
    }
}
