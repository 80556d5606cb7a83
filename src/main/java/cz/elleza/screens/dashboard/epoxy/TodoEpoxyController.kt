package cz.elleza.screens.dashboard.epoxy

import com.airbnb.epoxy.EpoxyController
import cz.elleza.R
import cz.elleza.model.entity.DashboardItem
import cz.elleza.model.entity.Todo
import cz.elleza.utils.modelBuildingProperty
import cz.elleza.views.epoxy.ProgressModel

class TodoEpoxyController(
        private val onHistoryClick: () -> Unit,
        private val onTodoClick: (Todo) -> Unit) : EpoxyController() {
    var dashboardItems by modelBuildingProperty(emptyList<DashboardItem>())
    var alertsExist by modelBuildingProperty(true)

    /**
     * Must be assigned before the first buildModels call, which reads it on every build.
     */
    lateinit var progress: ProgressModel

    var loading by modelBuildingProperty(true)
    var showTodos by modelBuildingProperty(false)

    override fun buildModels() {
        if (showTodos) {
            if (dashboardItems.isEmpty() || dashboardItems[0].type != "todo") {
                NoTodoHeaderModel_()
                        .setKey("todosEmpty")
                        .setEmptyTextRes(if (alertsExist) R.string.sentence_no_todo_available else R.string.sentence_no_alerts_available)
                        .addTo(this)
            }
            dashboardItems.forEach {
                if (it.type == "todo") {
                    TodoModel_()
                            .setKeyAndId("todo", it.data.id.toLong())
                            .setTodoItem(it)
                            .setClickListener(onTodoClick)
                            .addTo(this)
                }
            }
            TodoHistoryModel(onHistoryClick)
                    .id("todoHistory")
                    .addTo(this)
        }
        progress.addIf(loading, this)
    }

}
