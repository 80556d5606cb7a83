/*
 * Records whether a user's alert entry is done, with optional dates and beforeKm.
 */
package cz.elleza.model.db.entities

import java.util.Date

data class DbTodoArchive(
    val id: Int,
    val alertId: Int,
    val userId: Int,
    val done: Boolean,
    val endAt: Date?,
    val updatedAt: Date?,
    val beforeKm: Int?
)
