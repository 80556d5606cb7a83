package cz.elleza.screens.dashboard.epoxy

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import cz.elleza.model.entity.Alert
import cz.elleza.model.entity.DashboardItem
import cz.elleza.model.entity.Todo
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import cz.elleza.screens.dashboard.todos.TodoItemLayout
import cz.elleza.utils.formatDate
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.visible
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor

@EpoxyModelClass
open class TodoModel : EpoxyViewLayoutModel<TodoItemLayout>() {

    @EpoxyAttribute
    @set:JvmName("assignTodoItem")
    lateinit var todoItem: DashboardItem
    @EpoxyAttribute
    lateinit var onClick: (Todo) -> Unit

    override fun bindLayout(layout: TodoItemLayout) {
        // A missing done flag counts as not done, and every alert field stays null when the item
        // has no alert.
        val todo = Todo(
                id = todoItem.data.id,
                done = todoItem.data.done ?: false,
                endAt = todoItem.data.endAt,
                updatedAt = null,
                beforeKm = todoItem.data.beforeKm,
                alert = Alert(
                        id = todoItem.data.alert?.id,
                        carId = todoItem.data.alert?.carId,
                        carName = todoItem.data.alert?.car?.name,
                        alertType = todoItem.data.alert?.alertType,
                        name = todoItem.data.alert?.name,
                        date = todoItem.data.alert?.nextActivationDate,
                        date2 = todoItem.data.alert?.nextActivationDate2,
                        frequency = todoItem.data.alert?.periodicalFrequency))
        val todoState = TodoState.from(todo)
        layout.container.backgroundResource = todoState.getBackgroundResId()
        layout.container.setOnClickListener { onClick(todo) }

        layout.txtTodo.textColor = layout.txtTodo.getColorFromRes(todoState.getColor())
        layout.txtTodo.text = todo.alert?.name
        layout.txtCar.textColor = layout.txtCar.getColorFromRes(todoState.getColor())
        layout.txtCar.text = todo.alert?.carName
        // This is set after setOnClickListener, which makes a view clickable; done rows end up not
        // clickable.
        layout.container.isClickable = todoState != TodoState.DONE

        layout.txtBefore.textColor = layout.txtBefore.getColorFromRes(todoState.getTextColor())
        layout.dateContainer.visible = todoState != TodoState.DONE
        layout.doneDateContainer.visible = todoState == TodoState.DONE
        if (todoState == TodoState.DONE && todo.updatedAt != null) {
            layout.txtDoneDate.text = todo.updatedAt.formatDate()
            layout.txtDoneDate.visible = true
        } else {
            layout.txtDoneDate.visible = false
        }
        if (todo.endAt != null) {
            layout.txtDate.textColor = layout.txtDate.getColorFromRes(todoState.getTextColor())
            layout.txtDate.text = todo.endAt.formatDate()
            layout.txtExpiration.textColor = layout.txtExpiration.getColorFromRes(todoState.getTextColor())
            layout.txtExpiration.text = todo.expirationString(layout.context)
            // Expired dates are fully opaque, and all others are dimmed to 40%.
            layout.txtExpiration.alpha = if (todoState == TodoState.EXPIRED) 1.0f else 0.4f
            layout.txtExpiration.visible = todoState != TodoState.DONE
            layout.imgWarning.visible = todoState == TodoState.EXPIRED
        } else {
            layout.txtDate.text = null
            layout.txtExpiration.text = null
            layout.txtExpiration.visible = false
            layout.imgWarning.visible = false
        }
        layout.imgCheckbox.isSelected = todoState == TodoState.DONE
    }

    override fun createLayout(parent: ViewGroup) = TodoItemLayout(parent)
}
