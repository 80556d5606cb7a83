package cz.elleza.screens.dashboard.todos

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.elleza.model.entity.Todo
import cz.elleza.screens.dashboard.epoxy.TodoState
import cz.elleza.utils.formatDate
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.setVisible
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor

open class TodosAdapter(ctx: Context) : RecyclerView.Adapter<TodosAdapter.ViewHolder>() {

    protected var context: Context = ctx

    /**
     * Starts empty, so the item count is 0 until setTodos is called.
     */
    private var todos: List<Todo> = emptyList()

    override fun getItemCount(): Int {
        return todos.size
    }

    override fun onBindViewHolder(holder: TodosAdapter.ViewHolder, position: Int) {
        holder.bind(todos[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodosAdapter.ViewHolder {
        return ViewHolder(TodoItemLayout(parent))
    }

    fun setTodos(value: List<Todo>) {
        todos = value
        notifyDataSetChanged()
    }

    class ViewHolder(layout: TodoItemLayout) : RecyclerView.ViewHolder(layout.createView()) {

        private val itemLayout = layout

        fun bind(todo: Todo) {
            // Every style choice below comes from this single state, so a row's look stays
            // consistent with it.
            val todoState = TodoState.fromTodo(todo)
            itemLayout.container.backgroundResource = todoState.backgroundRes
            itemLayout.txtTodo.textColor = itemLayout.txtTodo.getColorFromRes(todoState.textColorRes)
            itemLayout.txtTodo.text = todo.alert?.name
            itemLayout.txtCar.textColor = itemLayout.txtCar.getColorFromRes(todoState.textColorRes)
            itemLayout.txtCar.text = todo.alert?.carName
            itemLayout.txtBefore.textColor = itemLayout.txtBefore.getColorFromRes(todoState.secondaryTextColorRes)
            // The due-date and done-date containers are mutually exclusive: DONE shows only the
            // done date.
            itemLayout.dateContainer.setVisible(todoState != TodoState.DONE)
            itemLayout.doneDateContainer.setVisible(todoState == TodoState.DONE)
            if (todoState == TodoState.DONE) {
                itemLayout.txtDoneDate.text = todo.updatedAt.formatDate()
            }

            if (todo.endAt != null) {
                itemLayout.txtDate.textColor = itemLayout.txtDate.getColorFromRes(todoState.secondaryTextColorRes)
                itemLayout.txtDate.text = todo.endAt.formatDate()
                itemLayout.txtExpiration.textColor = itemLayout.txtExpiration.getColorFromRes(todoState.secondaryTextColorRes)
                itemLayout.txtExpiration.text = todo.expirationString(itemLayout.context)
                // Expiration text is fully opaque only when EXPIRED, otherwise dimmed to 0.4.
                itemLayout.txtExpiration.alpha = if (todoState == TodoState.EXPIRED) 1F else 0.4F
                itemLayout.txtExpiration.setVisible(todoState != TodoState.DONE)
                itemLayout.imgWarning.setVisible(todoState == TodoState.EXPIRED)
            } else {
                // Text and visibility are reset explicitly because recycled holders keep the
                // previous row's values.
                itemLayout.txtDate.text = ""
                itemLayout.txtExpiration.text = ""
                itemLayout.txtExpiration.setVisible(false)
                itemLayout.imgWarning.setVisible(false)
            }
            itemLayout.imgCheckbox.isSelected = todoState == TodoState.DONE
        }
    }
}
