/*
 * Builds each row view through the ViewLayout returned by createLayout and stores that layout in
 * the view's tag under view_layout_tag, so every later bind reads it back and hands it to
 * bindLayout without searching the view tree again.
 */
package cz.elleza.screens.base.epoxy

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModelWithView
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout

/**
 * The benefit of this this class is that Layout class takes care of each views root children and the adapter does not have to take care
 * of the nesting logic which may be cumbersome.
 */
abstract class EpoxyViewLayoutModel<T: ViewLayout> : EpoxyModelWithView<View>() {

    override fun buildView(parent: ViewGroup): View {
        val layout = createLayout(parent)
        val view = layout.createView()
        view.setTag(R.id.view_layout_tag, layout)
        return view
    }

    abstract fun createLayout(parent: ViewGroup): T

    final override fun bind(view: View) {
        super.bind(view)
        // The unchecked cast relies on the view having come from buildView.
        val layout: T = view.getTag(R.id.view_layout_tag) as T
        bindLayout(layout)
    }

    abstract fun bindLayout(layout: T)
}
