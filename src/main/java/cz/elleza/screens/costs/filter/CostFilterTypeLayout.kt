/*
 * Builds one horizontal row in code with Anko: a name label taking all spare width, then a
 * fixed-size arrow icon. Both child views go into public fields so a binder can set text, style
 * and rotation after the view exists.
 */
package cz.elleza.screens.costs.filter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.resolveThemeDrawable
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class CostFilterTypeLayout(parent: ViewGroup) : ViewLayout(parent) {

    /**
     * Assigned only while createViewInternal runs; reading it before then throws.
     */
    lateinit var txtName: TextView
    lateinit var imgArrow: ImageView

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View = ankoContext.linearLayout {
        layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
        gravity = Gravity.CENTER_VERTICAL
        background = context.resolveThemeDrawable(R.attr.c)
        minimumHeight = dip(52)

        textView {
            setSmallTextStyle()
            // Zero width with weight 1 lets the label fill whatever the 42dp arrow leaves.
            layoutParams = LinearLayout.LayoutParams(0, wrapContent, 1f)
        }.apply { txtName = this }

        imageView(R.drawable.e0) {
            layoutParams = LinearLayout.LayoutParams(dip(42), dip(42))
            scaleType = ImageView.ScaleType.CENTER
        }.apply { imgArrow = this }
    }
}
