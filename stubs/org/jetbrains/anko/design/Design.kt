// Stand-in for Anko (org.jetbrains.anko.design), which no registry serves: the layout DSL's
// Material views.
@file:Suppress("ClassName")

package org.jetbrains.anko.design

import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

open class _CoordinatorLayout(ctx: Context) : CoordinatorLayout(ctx) {

    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: CoordinatorLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = CoordinatorLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

inline fun ViewManager.coordinatorLayout(init: _CoordinatorLayout.() -> Unit = {}): _CoordinatorLayout =
    ankoView({ _CoordinatorLayout(it) }, 0, init)

inline fun ViewManager.floatingActionButton(init: FloatingActionButton.() -> Unit = {}): FloatingActionButton =
    ankoView({ FloatingActionButton(it) }, 0, init)

inline fun ViewManager.textInputLayout(init: TextInputLayout.() -> Unit = {}): TextInputLayout =
    ankoView({ TextInputLayout(it) }, 0, init)

inline fun ViewManager.tabLayout(init: TabLayout.() -> Unit = {}): TabLayout = ankoView({ TabLayout(it) }, 0, init)
