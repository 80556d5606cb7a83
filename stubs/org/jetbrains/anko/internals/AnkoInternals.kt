// Stand-in for Anko (org.jetbrains.anko.internals), which no registry serves: the helpers that the
// DSL functions of this stand-in and the app's code call.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import androidx.core.os.bundleOf
import org.jetbrains.anko.AnkoContext

object AnkoInternals {

    const val NO_GETTER: String = "Property does not have a getter"

    /** Getter of a property that can only be written. */
    fun noGetter(): Nothing = throw AnkoException(NO_GETTER)

    /** The context that views made inside [manager] are created with. */
    fun getContext(manager: ViewManager): Context = when (manager) {
        is ViewGroup -> manager.context
        is AnkoContext<*> -> manager.ctx
        else -> throw AnkoException("$manager is not a ViewGroup or an AnkoContext")
    }

    /** [ctx] under [theme], or [ctx] itself when no theme is given. */
    fun wrapContextIfNeeded(ctx: Context, theme: Int): Context =
        if (theme == 0) ctx else ContextThemeWrapper(ctx, theme)

    /** Adds [view] to [manager]: a child of a ViewGroup, the content of an AnkoContext. */
    fun <T : View> addView(manager: ViewManager, view: T) {
        when (manager) {
            is ViewGroup -> manager.addView(view)
            is AnkoContext<*> -> manager.addView(view, null)
            else -> throw AnkoException("$manager is not a ViewGroup or an AnkoContext")
        }
    }

    fun createIntent(ctx: Context, clazz: Class<out Any>, params: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(ctx, clazz)
        if (params.isNotEmpty()) intent.putExtras(bundleOf(*params))
        return intent
    }

    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        ctx.startActivity(createIntent(ctx, activity, params))
    }
}

class AnkoException(message: String) : RuntimeException(message)
