package cz.elleza.model.entity

import android.content.Context
import cz.elleza.R
import cz.elleza.model.db.entities.DbTodoArchive
import cz.elleza.utils.daysBetween
import cz.elleza.utils.now
import java.util.Date

data class Todo(
    val id: Int,
    val done: Boolean,
    val endAt: Date? = null,
    val updatedAt: Date? = null,
    val beforeKm: Int? = null,
    val alert: Alert? = null
) {
    /**
     * Returns null when endAt is null.
     */
    fun expirationString(context: Context): String? {
        return endAt?.let {
            val diff = now().daysBetween(it)
            // A diff of zero or more uses the remaining-days plural; a negative diff is negated,
            // so -2 gives the expired plural for 2 inside expiredAgo.
            if (diff >= 0) {
                context.resources.getQuantityString(R.plurals.daysRemaining, diff, diff)
            } else {
                context.getString(R.string.expiredAgo, context.resources.getQuantityString(R.plurals.daysExpired, -diff, -diff))
            }
        }
    }

    companion object {
        fun fromDBEntity(dbEntity: DbTodoArchive, alert: Alert?): Todo {
            return Todo(
                dbEntity.id, dbEntity.done, dbEntity.endAt, dbEntity.updatedAt, dbEntity.beforeKm, alert
            )
        }
    }
}
