// Stand-in for Anko (org.jetbrains.anko.custom), which no registry serves: making any view in the
// layout DSL. The view is created in the parent's context (under the theme, if one is given), its
// init block runs, then it is added to the parent: a child of a ViewGroup, the view of an
// AnkoContext (the activity's content for an Activity).
package org.jetbrains.anko.custom

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewManager
import org.jetbrains.anko.AnkoContextImpl
import org.jetbrains.anko.internals.AnkoException
import org.jetbrains.anko.internals.AnkoInternals

inline fun <T : View> ViewManager.ankoView(factory: (ctx: Context) -> T, theme: Int, init: T.() -> Unit): T {
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = factory(ctx)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

inline fun <T : View> Context.ankoView(factory: (ctx: Context) -> T, theme: Int, init: T.() -> Unit): T =
    AnkoContextImpl(this, this, false).ankoView(factory, theme, init)

inline fun <T : View> Activity.ankoView(factory: (ctx: Context) -> T, theme: Int, init: T.() -> Unit): T =
    AnkoContextImpl(this, this, true).ankoView(factory, theme, init)

/** A view of class [T], made through its (Context) or (Context, AttributeSet) constructor. */
inline fun <reified T : View> ViewManager.customView(theme: Int = 0, init: T.() -> Unit = {}): T =
    ankoView({ ctx -> newView(T::class.java, ctx) }, theme, init)

fun <T : View> newView(viewClass: Class<T>, ctx: Context): T {
    viewClass.constructors.firstOrNull { it.parameterTypes.contentEquals(arrayOf(Context::class.java)) }
        ?.let { return viewClass.cast(it.newInstance(ctx)) }
    viewClass.constructors.firstOrNull {
        it.parameterTypes.contentEquals(arrayOf(Context::class.java, AttributeSet::class.java))
    }?.let { return viewClass.cast(it.newInstance(ctx, null)) }
    throw AnkoException("$viewClass has no constructor (Context) or (Context, AttributeSet)")
}
