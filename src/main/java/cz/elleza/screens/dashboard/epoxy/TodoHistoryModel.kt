/*
 * Supplies a view-only Epoxy model that shows one centered history button. Its view tree is built
 * in code inside a full-width FrameLayout, and tapping the button runs the onClick callback given
 * by the caller.
 */
package cz.elleza.screens.dashboard.epoxy

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyModelWithView
import cz.elleza.R
import cz.elleza.screens.layout.styleSmallButton
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

open class TodoHistoryModel(val onClick: () -> Unit) : EpoxyModelWithView<FrameLayout>() {

    override fun buildView(parent: ViewGroup): FrameLayout {
        return AnkoContext.create(parent.context, parent).frameLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            button {
                setOnClickListener { onClick() }
                styleSmallButton()
                setText(R.string.todos_history)
            }.lparams(wrapContent, dip(32)) {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = dip(12)
                bottomMargin = dip(24)
            }
        }
    }
}
