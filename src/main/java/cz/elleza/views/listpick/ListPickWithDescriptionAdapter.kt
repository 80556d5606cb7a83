/*
 * Adds an optional description row above the default list-pick rows. When a description is set and
 * the list has items, position 0 becomes the description row and every item moves down by one. The
 * view type, the item count and the binding all use that same offset, which keeps them consistent.
 */
package cz.elleza.views.listpick

import android.content.Context
import android.view.ViewGroup
import kotlin.reflect.KProperty1

class ListPickWithDescriptionAdapter<T>(ctx: Context,
                                        titleProperty: KProperty1<T, String?>? = null,
                                        iconProperty: KProperty1<T, String?>? = null,
                                        iconSource: ListPickDefaultAdapter.IconSourceType = ListPickDefaultAdapter.IconSourceType.SERVER,
                                        val description: String? = null,
                                        showArrow: Boolean = false)
    : ListPickDefaultAdapter<T>(ctx, titleProperty, iconProperty, iconSource, showArrow){

    companion object {
        /**
         * Ordinary item rows use view type 0.
         */
        private const val TYPE_DESCRIPTION = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListPickAdapter.ListPickViewHolder<T> {
        return if (viewType == TYPE_DESCRIPTION) {
            ListPickDescriptionViewHolder(ListPickDescriptionComponent(parent))
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: ListPickAdapter.ListPickViewHolder<T>, position: Int) {
        description?.let {
            if (position == 0) {
                (holder as ListPickDescriptionViewHolder<T>).bindDescription(it)
                return
            }
        }
        // Skips the description row. For example, with a description, position 2 binds items[1];
        // without one, it binds items[2].
        holder.bind(items[position - (description?.let { 1 } ?: 0)])
    }

    override fun getItemCount(): Int {
        val itemsCount = super.getItemCount()
        // With 3 items and a description the count is 4. With no items the description row is left
        // out and the count is 0.
        return if (description != null && itemsCount != 0) itemsCount + 1 else itemsCount
    }

    override fun getItemViewType(position: Int): Int {
        return if (description == null || position != 0) 0 else TYPE_DESCRIPTION
    }

    class ListPickDescriptionViewHolder<T>(val layout: ListPickDescriptionComponent)
        : ListPickAdapter.ListPickViewHolder<T>(layout.build()) {

        /**
         * Left empty because the description row has no item to show.
         */
        override fun bind(item: T) {
            // description row is filled by bindDescription
        }

        fun bindDescription(description: String) {
            layout.txtDesc.text = description
        }
    }
}
