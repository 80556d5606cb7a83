// Stand-in for Anko (org.jetbrains.anko.cardview.v7), which no registry serves: the layout DSL's
// CardView.
package org.jetbrains.anko.cardview.v7

import android.view.ViewManager
import androidx.cardview.widget.CardView
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.cardView(init: CardView.() -> Unit = {}): CardView = ankoView({ CardView(it) }, 0, init)
