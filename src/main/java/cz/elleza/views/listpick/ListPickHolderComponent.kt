/*
 * Builds one list-pick row in code: an optional fixed-size icon, a title that fills the remaining
 * width, and an arrow that starts hidden. The row views are stored in fields so a holder can fill
 * them later. They exist only after createView has run, and whether the icon shows is fixed by the
 * constructor flag.
 */
package cz.elleza.views.listpick

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cz.elleza.R
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.resolveThemeDrawable
import cz.elleza.utils.setVisible
import cz.elleza.utils.regularTypeface
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class ListPickHolderComponent(
    private val parent: ViewGroup,
    private val iconShown: Boolean
) {

    lateinit var imgIcon: ImageView
    lateinit var txtTitle: TextView
    lateinit var imgArrow: View

    fun createView(): View = with(parent.getAnkoContext()) {
        frameLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
            background = ctx.resolveThemeDrawable(R.attr.listItemBackground)

            linearLayout {

                imgIcon = imageView {
                    setVisible(iconShown)
                }.lparams(wrapContent, wrapContent) {
                    rightMargin = dip(12)
                    // A fixed 45dp square overrides the wrapContent size passed above.
                    width = dip(45)
                    height = dip(45)
                    gravity = Gravity.CENTER

                }

                txtTitle = textView {
                    typeface = regularTypeface()
                    textSize = 16f
                }.lparams(0, wrapContent, weight = 1f) {
                    gravity = Gravity.CENTER
                }

                imgArrow = imageView {
                    // Starts hidden; only callers that change its visibility show it.
                    setVisible(false)
                    setImageResource(R.drawable.ic_arrow)
                }.lparams(wrapContent, wrapContent) {
                    gravity = Gravity.CENTER_VERTICAL
                }

            }.lparams(wrapContent, wrapContent) {
                margin = dip(12)
                // Overrides the wrapContent width so the row spans the parent, with 12dp around
                // it.
                width = matchParent
            }

        }

    }


}
