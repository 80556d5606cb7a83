/*
 * Builds an app toolbar as an Anko component whose theme, colors and navigation icon depend on the
 * constructor's type. createView creates the toolbar with a single-line title and a progress bar.
 * It stores both views in lateinit fields so the hosting activity can set the title and show
 * progress later. Reading those fields before createView has run throws.
 */
package cz.elleza.screens.layout

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import cz.elleza.R
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.resolveThemeDimensionPixels
import cz.elleza.utils.setVisible
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.appcompat.v7.themedToolbar
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

/**
 * @param type 1 for the default toolbar look, any other value for the alternative one
 */
class ToolbarComponent<V : Activity>(private val type: Int = 1) : AnkoComponent<V> {

    companion object {
        private val className = ToolbarComponent::class.java.name
    }

    lateinit var progressBar: ProgressBar
    lateinit var titleView: TextView

    override fun createView(ui: AnkoContext<V>) = with(ui) {
        // Type 1 picks the primary theme. Any other value, such as 2, picks
        // ToolbarTheme_Alternative with the alternative background, ic_navigation and a title in
        // the primary color.
        val theme = if (type == 1) R.style.ToolbarTheme_Primary else R.style.ToolbarTheme_Alternative

        themedToolbar(theme = theme) {
            if (type == 1) {
                backgroundResource = R.color.primary
                setNavigationIcon(R.drawable.ic_navigation_on_primary)
            } else {
                backgroundResource = R.color.toolbar_alternative_background
                setNavigationIcon(R.drawable.ic_navigation)
            }

            id = R.id.toolbar
            elevation = 2f

            titleView = textView {
                id = R.id.toolbar_title
                typeface = regularTypeface()
                textSize = 18f
                singleLine = true
                // Long titles stay on one line and are cut with an ellipsis at the end instead of
                // wrapping.
                ellipsize = TextUtils.TruncateAt.END

                if (type == 1) {
                    textColor = getColorFromRes(R.color.on_primary)
                } else {
                    textColor = getColorFromRes(R.color.primary)
                }
            }

            progressBar = progressBar {
                id = R.id.toolbar_progress
                // Passed false, so the bar is not shown until the caller changes it through the
                // progressBar field.
                setVisible(false)
                rightPadding = dip(16)
            }.lparams(Gravity.RIGHT)

            // Set last, replacing the params Anko gave the toolbar: full width, and a height in
            // pixels read from the theme's toolbarHeight attribute.
            layoutParams = Toolbar.LayoutParams(matchParent, ui.ctx.resolveThemeDimensionPixels(R.attr.toolbarHeight))
        }
    }
}
