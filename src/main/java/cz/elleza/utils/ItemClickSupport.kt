/*
 * Routes taps and long presses on a RecyclerView's item views to listeners that receive the item's
 * adapter position. addTo returns the instance stored as a tag on the RecyclerView, or creates one
 * whose init stores itself there and registers an attach listener. Each child, as it attaches,
 * gets the shared view listeners if the matching item listener is already set, so set item
 * listeners before items attach.
 */
package cz.elleza.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cz.elleza.R

/**
 * Helper class for handling clicks and long clicks on items in RecyclerView.
 */
class ItemClickSupport private constructor(private val recyclerView: RecyclerView) {

    private val clickListener = View.OnClickListener { v -> dispatchItemClick(v) }

    private val longClickListener = View.OnLongClickListener { v -> dispatchItemLongClick(v) }

    private val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            if (itemClickListener != null) {
                view.setOnClickListener(clickListener)
            }
            if (itemLongClickListener != null) {
                view.setOnLongClickListener(longClickListener)
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {

        }
    }

    private var itemClickListener: OnItemClickListener? = null
    private var itemLongClickListener: OnItemLongClickListener? = null

    init {
        recyclerView.setTag(R.id.J, this)
        recyclerView.addOnChildAttachStateChangeListener(attachListener)
    }

    private fun dispatchItemClick(v: View) {
        itemClickListener?.let { listener ->
            val holder = recyclerView.getChildViewHolder(v)
            listener.onItemClick(recyclerView, holder.adapterPosition, v)
        }
    }

    private fun dispatchItemLongClick(v: View): Boolean {
        itemLongClickListener?.let { listener ->
            val holder = recyclerView.getChildViewHolder(v)
            // The item listener's result is returned so the view knows whether the press was
            // consumed; with no listener set, false leaves it unhandled.
            return listener.onItemLongClick(recyclerView, holder.adapterPosition, v)
        }
        return false
    }

    fun setOnItemClickListener(listener: OnItemClickListener): ItemClickSupport {
        itemClickListener = listener
        return this
    }


    fun setOnItemLongClickListener(listener: OnItemLongClickListener): ItemClickSupport {
        itemLongClickListener = listener
        return this
    }

    interface OnItemClickListener {

        fun onItemClick(recyclerView: RecyclerView, position: Int, v: View)
    }


    interface OnItemLongClickListener {

        fun onItemLongClick(recyclerView: RecyclerView, position: Int, v: View): Boolean
    }


    companion object {

        fun addTo(view: RecyclerView): ItemClickSupport {
            // Reusing the tagged instance keeps one helper per RecyclerView, so repeated calls
            // don't register another attach listener.
            return (view.getTag(R.id.J) as? ItemClickSupport) ?: ItemClickSupport(view)
        }
    }
}
