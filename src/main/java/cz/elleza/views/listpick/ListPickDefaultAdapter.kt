/*
 * The plain list-pick rows: a title taken from each item by titleProperty (the item's text when
 * none is given), an optional icon whose path iconProperty gives, loaded from the server or from
 * the app's assets, and an optional arrow.
 */
package cz.elleza.views.listpick

import android.content.Context
import android.view.ViewGroup
import cz.elleza.utils.loadUrlWithCallback
import cz.elleza.utils.setVisible

open class ListPickDefaultAdapter<T>(ctx: Context,
                                     val titleProperty: ((T) -> String?)? = null,
                                     val iconProperty: ((T) -> String?)? = null,
                                     val iconSource: IconSourceType = IconSourceType.SERVER,
                                     val showArrow: Boolean = false)
    : ListPickAdapter<T>() {

    enum class IconSourceType { SERVER, ASSETS }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListPickAdapter.ListPickViewHolder<T> {
        val component = ListPickHolderComponent(parent, iconProperty != null)
        return DefaultViewHolder(component)
    }

    inner class DefaultViewHolder(val component: ListPickHolderComponent)
        : ListPickAdapter.ListPickViewHolder<T>(component.createView()) {

        override fun bind(entity: T) {
            component.txtTitle.text = titleProperty?.invoke(entity) ?: "$entity"
            component.imgArrow.setVisible(showArrow)
            val icon = iconProperty?.invoke(entity)
            component.imgIcon.setImageDrawable(null)
            if (!icon.isNullOrEmpty()) {
                when (iconSource) {
                    IconSourceType.SERVER -> component.imgIcon.loadUrlWithCallback(icon)
                    IconSourceType.ASSETS -> component.imgIcon.loadUrlWithCallback("file:///android_asset/$icon")
                }
            }
        }
    }
}
