/*
 * View contract for a screen that receives a whole list of to-dos through showTodos.
 */
package cz.elleza.screens.dashboard.todos

import cz.elleza.model.entity.Todo
import cz.elleza.screens.base.IBaseView

interface ITodoHistoryView : IBaseView {

    fun showTodos(todos: List<Todo>)
}
