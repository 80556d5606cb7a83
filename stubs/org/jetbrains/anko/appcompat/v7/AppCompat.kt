// Stand-in for Anko (org.jetbrains.anko.appcompat.v7), which no registry serves: the layout DSL's
// AppCompat views, made under the theme given.
@file:Suppress("ClassName")

package org.jetbrains.anko.appcompat.v7

import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.wrapContent

open class _Toolbar(ctx: Context) : Toolbar(ctx) {

    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: Toolbar.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = Toolbar.LayoutParams(width, height).apply(init)
        return this
    }

    /** Wraps the content, placed by [gravity]. */
    fun <T : View> T.lparams(gravity: Int): T {
        layoutParams = Toolbar.LayoutParams(gravity)
        return this
    }
}

inline fun ViewManager.toolbar(theme: Int = 0, init: _Toolbar.() -> Unit = {}): _Toolbar =
    ankoView({ _Toolbar(it) }, theme, init)

inline fun ViewManager.themedToolbar(theme: Int = 0, init: _Toolbar.() -> Unit = {}): _Toolbar =
    ankoView({ _Toolbar(it) }, theme, init)

inline fun ViewManager.themedSwitchCompat(theme: Int = 0, init: SwitchCompat.() -> Unit = {}): SwitchCompat =
    ankoView({ SwitchCompat(it) }, theme, init)

var Toolbar.navigationIconResource: Int
    @Deprecated(AnkoInternals.NO_GETTER, level = DeprecationLevel.ERROR) get() = AnkoInternals.noGetter()
    set(value) = setNavigationIcon(value)
