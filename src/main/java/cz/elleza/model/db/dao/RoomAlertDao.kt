/*
 * Stores alert rows and exposes them as RxJava Flowable streams, which Room re-emits whenever the
 * alerts table changes. Reads filter by car, id, type, activity flag or user. Writes insert with
 * replace-on-conflict, toggle isActive or delete rows. replaceInBatch swaps one user's whole alert
 * set, and RoomTodoArchiveDao also writes alerts through insert.
 */
package cz.elleza.model.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cz.elleza.model.db.entities.DbAlert
import cz.elleza.model.db.entities.DbAlertWithCar
import cz.elleza.utils.AlertsHelper
import io.reactivex.Flowable

@Dao
abstract class RoomAlertDao : BaseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: DbAlert)

    @Query("SELECT * FROM alerts WHERE carId = :carId AND isActive = 1")
    abstract fun observeByCarId(carId: Int): Flowable<List<DbAlert>>

    @Query("SELECT * FROM alerts WHERE id = :id")
    abstract fun observeById(id: Int): Flowable<List<DbAlert>>

    /**
     * A null carId makes the first condition true for every row, so all alerts of that type come
     * back; otherwise only that car's alerts are returned.
     */
    @Query("SELECT * FROM alerts WHERE (:carId is null OR carId = :carId) AND type = :type ORDER BY carId DESC")
    abstract fun observeByType(type: AlertsHelper.AlertType, carId: Int?): Flowable<List<DbAlert>>

    /**
     * The LEFT JOINs remove no alerts, because the WHERE clause tests only alert columns. A car
     * with several car_states rows repeats its alerts, and DISTINCT collapses them back to one row
     * per alert.
     */
    @Query("SELECT DISTINCT a.* FROM alerts a LEFT JOIN cars c ON a.carId = c.id AND a.userId = c.userId LEFT JOIN car_states cs ON cs.carId = c.id WHERE a.type = :type AND a.isActive = :enabled")
    abstract fun observeEnabledAlertOfTypeForCar(type: String, enabled: Boolean): Flowable<List<DbAlertWithCar>>

    @Query("SELECT * FROM alerts WHERE carId = 0")
    abstract fun observeNotAttachedAlerts(): Flowable<List<DbAlert>>


    /**
     * Counts only rows whose type is one of the four listed codes.
     */
    @Query("SELECT count(*) FROM alerts WHERE type in (10,11,12,13) AND userId = :userId")
    abstract fun observeAlertCount(userId: Int): Flowable<Long>


    @Query("SELECT count(*) FROM alerts WHERE isActive = :enabled AND userId = :userId")
    abstract fun observeEnabledAlerts(userId: Int, enabled: Boolean): Flowable<Long>

    @Query("DELETE FROM alerts WHERE userId = :userId")
    abstract fun deleteAlerts(userId: Int)

    @Query("DELETE FROM alerts WHERE id = :id")
    abstract fun deleteAlert(id: Int)

    /**
     * Deletes every alert of the user before inserting, so an empty list leaves that user with
     * none. The transaction keeps readers from seeing the table between the two steps.
     */
    @Transaction
    open fun replaceInBatch(entities: List<DbAlert>, userId: Int) {
        deleteAlerts(userId)
        entities.forEach { insert(it) }
    }

    @Query("UPDATE alerts SET isActive = :enabled WHERE id = :id")
    abstract fun updateEnabled(id: Int, enabled: Boolean)

    @Query("DELETE FROM alerts")
    abstract override fun clear()

}
