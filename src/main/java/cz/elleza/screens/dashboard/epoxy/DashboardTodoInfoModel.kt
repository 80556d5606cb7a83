/*
 * Binds the to-do summary card, setting title and car names and wiring the button to onClick.
 */
package cz.elleza.screens.dashboard.epoxy

import android.view.ViewGroup
import cz.elleza.model.entity.TodoInfo
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import cz.elleza.screens.dashboard.TodoInfoLayout

open class DashboardTodoInfoModel : EpoxyViewLayoutModel<TodoInfoLayout>() {
    @set:JvmName("assignTodoInfo")
    lateinit var todoInfo: TodoInfo
    lateinit var onClick: () -> Unit

    override fun createLayout(parent: ViewGroup): TodoInfoLayout {
        return TodoInfoLayout(parent)
    }

    override fun bindLayout(layout: TodoInfoLayout) {
        layout.title.setText(todoInfo.title)
        layout.carNames.setText(todoInfo.carNames)

        // The listener is set on every bind so a recycled button calls this model's callback.
        layout.button.setOnClickListener {
            onClick()
        }
    }
}
