package cz.elleza.model.entity

import java.util.Date

/**
 * Every field from endAt onward defaults to null, so callers may omit it.
 */
data class ApiTodo(
    val id: Int,
    val alertId: Int,
    val done: Boolean,
    val endAt: Date? = null,
    val updatedAt: Date? = null,
    val beforeKm: Int? = null,
    val alert: ApiAlert? = null
)
