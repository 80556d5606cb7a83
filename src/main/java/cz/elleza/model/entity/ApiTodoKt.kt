@file:JvmName("ApiTodoKt")

package cz.elleza.model.entity

import cz.elleza.model.db.entities.DbTodoArchive

fun ApiTodo.toDbTodo(userId: Int): DbTodoArchive {
    // The nested alert is not carried over; only alertId links the row to it.
    return DbTodoArchive(
        id = id,
        alertId = alertId,
        done = done,
        endAt = endAt,
        updatedAt = updatedAt,
        userId = userId,
        beforeKm = beforeKm
    )
}
