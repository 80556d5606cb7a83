/*
 * Builds a themed toolbar holding one full-size, single-line autocomplete search field. The
 * toolbar and the field get the ids toolbar and searchEditText, so an activity can find them by id
 * after inflating. The field's hint and text are styled for a dark bar, and the keyboard offers a
 * search action instead of a newline. The toolbar's height is read from a theme attribute, not
 * fixed in code.
 */
package cz.elleza.screens.layout

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.Toolbar

import cz.elleza.R
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.resolveThemeDimensionPixels

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.autoCompleteTextView
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.hintResource
import org.jetbrains.anko.hintTextColor
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.appcompat.v7.toolbar

class SearchToolbarComponent<V : Activity> : AnkoComponent<V> {

    companion object {
        /**
         * Fully qualified name of this class, computed once when the companion object is
         * initialized.
         */
        val className = SearchToolbarComponent::class.java.name
    }

    override fun createView(ui: AnkoContext<V>): View =
            with(ui) {
                toolbar(theme = R.style.ToolbarTheme) {
                    backgroundColorResource = R.color.toolbar_background
                    id = R.id.toolbar

                    autoCompleteTextView(theme = R.style.SearchFieldTheme) {
                        id = R.id.searchEditText
                        backgroundColor = getColorFromRes(android.R.color.transparent)
                        textColor = getColorFromRes(R.color.white)
                        hintResource = R.string.search_hint
                        hintTextColor = colorWithAlpha(R.color.white, 40)
                        textSize = 16F
                        typeface = regularTypeface()
                        singleLine = true
                        // Together with singleLine, this makes the keyboard show a search key.
                        // Pressing it arrives as an editor action with this id, not as an inserted
                        // line break.
                        imeOptions = EditorInfo.IME_ACTION_SEARCH
                    }.lparams(width = wrapContent, height = wrapContent) {
                        width = matchParent
                        height = matchParent
                    }

                    // Width matches the parent. Height is the pixel value of the theme's
                    // toolbarHeight attribute, so it follows whichever theme the context carries.
                    layoutParams = Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ctx.resolveThemeDimensionPixels(R.attr.toolbarHeight))
                }
            }

}
