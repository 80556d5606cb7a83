/*
 * Builds one picker row as a full-width, wrap-height text view at 14 sp, with the regular typeface
 * and the themed item background. The view is kept in txtValue so a model can set its text and
 * click handler after it is created.
 */
package cz.elleza.screens.costs.edit

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cz.alrenex.extensions.android.colorWithOpacity
import cz.elleza.utils.resolveThemeDrawable
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.regularTypeface
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class ValueWithIdLayout(parent: ViewGroup):ViewLayout(parent) {

    /**
     * Set only in createViewInternal, so reading it earlier throws.
     */
    lateinit var txtValue:TextView

    /**
     * The text view is returned as the row root and also stored in txtValue.
     */
    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View = with(ankoContext) {
        textView {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            // color with alpha 80
            textColor = colorWithOpacity(R.color.value_text, 80)
            textSize = 14f
            typeface = regularTypeface()
            background = context.resolveThemeDrawable(R.attr.itemBackground)

            horizontalPadding = context.dimen(R.dimen.value_padding)
            verticalPadding = context.dip(18)
        }.also { txtValue = it }
    }


}
