/*
 * Base RecyclerView adapter for a pick list. Subclasses create the view holders, and this class
 * hands each holder its item through bind.
 */
package cz.elleza.views.listpick

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ListPickAdapter<T>: RecyclerView.Adapter<ListPickAdapter.ListPickViewHolder<T>>() {

	abstract class ListPickViewHolder<T>(val view: View): RecyclerView.ViewHolder(view) {
		abstract fun bind(entity: T)
	}

	var items: List<T> = emptyList()
		set(value) {
			field = value
			// Each assignment triggers a full rebind of every row, because no item diff is
			// computed.
			notifyDataSetChanged()
		}

	override fun getItemCount(): Int = items.size

	override fun onBindViewHolder(holder: ListPickViewHolder<T>, position: Int) {
		holder.bind(items[position])
	}

}
