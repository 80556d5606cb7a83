/*
 * Shows a single Back button that calls the onClick passed to the constructor. All setup happens
 * in buildView; the button shows no item data, so there is nothing to bind.
 */
package cz.elleza.screens.dashboard.epoxy

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyModelWithView
import cz.elleza.R
import cz.elleza.screens.layout.styleTintedButton
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.button
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

class DashboardBackModel(val onClick: () -> Unit) : EpoxyModelWithView<FrameLayout>() {
    override fun buildView(parent: ViewGroup): FrameLayout = AnkoContext.create(parent.context, parent).frameLayout {
        layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

        // The button takes the shared tinted style, with horizontal padding from
        // button_horizontal_padding.
        button(R.string.back) {
            styleTintedButton()
            horizontalPadding = dimen(R.dimen.button_horizontal_padding)
            setOnClickListener {
                onClick()
            }
        }.lparams(width = matchParent, height = wrapContent) {
            gravity = Gravity.CENTER_HORIZONTAL
            margin = dip(8)
        }
    }
}
