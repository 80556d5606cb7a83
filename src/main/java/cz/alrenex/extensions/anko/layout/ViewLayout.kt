package cz.alrenex.extensions.anko.layout

import android.content.Context
import android.view.View
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext

/** A screen layout written with Anko: subclasses build it in createView(ui), createView() makes it for [context]. */
abstract class ViewLayout(private val context: Context) : AnkoComponent<Context> {

    fun createView(): View = createView(AnkoContext.create(context))
}
