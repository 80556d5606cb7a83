package cz.elleza.model.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cz.elleza.model.db.entities.DbTodoArchive
import cz.elleza.model.entity.ApiTodo
import cz.elleza.model.entity.toDbAlert
import cz.elleza.model.entity.toDbTodo
import io.reactivex.Flowable

@Dao
abstract class RoomTodoArchiveDao : BaseDao {

    /**
     * REPLACE overwrites a row with a conflicting key instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: DbTodoArchive)

    @Query("SELECT * FROM todos_archive WHERE userId == :userId")
    abstract fun observeTodosByUserId(userId: Int): Flowable<List<DbTodoArchive>>

    @Query("DELETE FROM todos_archive WHERE userId == :userId")
    abstract fun deleteWithUserId(userId: Int)

    @Query("DELETE FROM todos_archive")
    abstract fun deleteAll()

    /**
     * Wrapping this in a transaction makes this DAO's delete and inserts commit together.
     */
    @Transaction
    open fun replaceAll(alertsDao: RoomAlertDao, items: List<ApiTodo>, userId: Int) {
        // Only this user's archive rows go; no alert rows are deleted here.
        deleteWithUserId(userId)
        items.forEach {
            insert(it.toDbTodo(userId))
            it.alert?.apply {
                alertsDao.insert(toDbAlert(userId))
            }
        }
    }

    override fun clear() {
    }
}
