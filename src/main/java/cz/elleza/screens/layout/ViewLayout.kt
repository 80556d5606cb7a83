/*
 * Base for layouts built inside a given parent. createView runs the subclass's createViewInternal
 * with an Anko context tied to parent, then keeps the result in itemView and returns it.
 */
package cz.elleza.screens.layout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import cz.elleza.utils.CarolinaAnkoContext
import org.jetbrains.anko.AnkoContext

abstract class ViewLayout(val parent: ViewGroup) {

    companion object {
        private val TAG = ViewLayout::class.java.name
    }

    val context: Context = parent.context

    /**
     * Reading this before createView throws, because it is lateinit.
     */
    lateinit var itemView: View

    fun createView(): View {
        itemView = createViewInternal(CarolinaAnkoContext(parent.context, parent))

        return itemView
    }

    abstract fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View
}
