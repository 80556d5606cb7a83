/*
 * The to-dos already done, newest data from the server kept in the local archive by
 * TodoHistoryPresenter and listed with TodosAdapter.
 */
package cz.elleza.screens.dashboard.todos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cz.elleza.R
import cz.elleza.model.entity.Todo
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.utils.getColorFromRes
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.support.v4.UI

@RequiresPresenter(TodoHistoryPresenter::class)
class TodoHistoryFragment : BaseNucleusFragment<TodoHistoryPresenter>(), ITodoHistoryView {

    /**
     * Set only in onCreateView, so showTodos must not run before the view exists, or the lateinit
     * read throws.
     */
    lateinit var adapter: TodosAdapter

    override fun getTitle(): String = getString(R.string.todos_history)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base view returned by super is ignored; the screen is the list built below.
        super.onCreateView(inflater, container, savedInstanceState)
        adapter = TodosAdapter(requireContext())
        return UI {
            recyclerView {
                id = android.R.id.list
                backgroundColor = getColorFromRes(R.color.background)
                layoutManager = LinearLayoutManager(context)
                // The qualified name is needed because inside the recyclerView block a bare
                // adapter means the RecyclerView's own property, so the line would assign it to
                // itself.
                adapter = this@TodoHistoryFragment.adapter
            }
        }.view
    }

    /**
     * Hands the full list to the adapter, which replaces what it showed before.
     */
    override fun showTodos(todos: List<Todo>) = adapter.setTodos(todos)
}
