package cz.elleza.screens.dashboard.epoxy

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import cz.elleza.R
import cz.elleza.model.entity.Todo
import cz.elleza.utils.daysBetween
import cz.elleza.utils.now

/**
 * How a to-do row is drawn: done, past its end date (the day count that Todo.expirationString
 * shows has gone negative) or still open.
 */
enum class TodoState(
    @DrawableRes val backgroundRes: Int,
    @ColorRes val textColorRes: Int,
    @ColorRes val secondaryTextColorRes: Int
) {
    ACTIVE(R.drawable.card_background, R.color.text_primary, R.color.text_secondary),
    EXPIRED(R.drawable.card_background, R.color.error_text, R.color.error),
    DONE(R.drawable.item_background, R.color.text_disabled, R.color.text_disabled);

    fun getBackgroundResId() = backgroundRes

    fun getColor() = textColorRes

    fun getTextColor() = secondaryTextColorRes

    companion object {
        fun fromTodo(todo: Todo): TodoState = when {
            todo.done -> DONE
            todo.endAt != null && now().daysBetween(todo.endAt) < 0 -> EXPIRED
            else -> ACTIVE
        }

        fun from(todo: Todo) = fromTodo(todo)
    }
}
