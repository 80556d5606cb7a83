/*
 * Binds a title and an expanded flag onto ExpandableHeaderLayout and toggles that flag when the
 * row is tapped. Both title and onClick are lateinit and must be assigned before binding.
 */
package cz.elleza.views.epoxy

import android.view.ViewGroup
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel

open class ExpandableHeaderModel: EpoxyViewLayoutModel<ExpandableHeaderLayout>() {

	var expanded: Boolean = false

	lateinit var title: String
	lateinit var onClick: () -> Unit

	override fun createLayout(parent: ViewGroup): ExpandableHeaderLayout = ExpandableHeaderLayout(parent)

	override fun bindLayout(layout: ExpandableHeaderLayout) {
		layout.txtTitle.text = title
		// A rotation of 180 shows the expanded arrow and 0 shows the collapsed one.
		layout.imgArrow.rotation = if (expanded) 180f else 0f
		layout.itemView.setOnClickListener {
			// Animate the arrow towards the state being switched to
			layout.imgArrow.animate().rotation(if (expanded) 0f else 180f)
			// The flag flips after the animation starts, so onClick runs once expanded already
			// holds the new state.
			expanded = !expanded
			onClick()
		}
	}

}
