// Stand-in for Anko (org.jetbrains.anko), which no registry serves: the context that a layout built
// in code is made in. A view made directly in it becomes its view (one context may make several,
// one after another: the last is kept) and, when asked, the content of the owning activity; it is
// never added to the owner itself.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

interface AnkoContext<out T> : ViewManager {
    val ctx: Context
    val owner: T
    val view: View

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) =
        throw UnsupportedOperationException()

    override fun removeView(view: View) = throw UnsupportedOperationException()

    companion object {
        fun create(ctx: Context, setContentView: Boolean = false): AnkoContext<Context> =
            AnkoContextImpl(ctx, ctx, setContentView)

        fun <T> create(ctx: Context, owner: T, setContentView: Boolean = false): AnkoContext<T> =
            AnkoContextImpl(ctx, owner, setContentView)
    }
}

open class AnkoContextImpl<T>(
    override val ctx: Context,
    override val owner: T,
    private val setContentView: Boolean
) : AnkoContext<T> {

    private var myView: View? = null

    override val view: View
        get() = myView ?: throw IllegalStateException("View was not set previously")

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        myView = view
        if (setContentView) {
            val activity = owner as? Activity ?: ctx as? Activity
                ?: throw IllegalStateException("$owner is not an Activity, can't set its content view")
            if (params == null) activity.setContentView(view) else activity.setContentView(view, params)
        }
    }
}

interface AnkoComponent<in T> {
    fun createView(ui: AnkoContext<T>): View
}

inline fun Context.UI(init: AnkoContext<Context>.() -> Unit): AnkoContext<Context> =
    AnkoContext.create(this).apply(init)
