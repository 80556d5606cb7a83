/*
 * Gives an activity a content view made of one FrameLayout that fills its parent. The layout
 * carries the fragment_container id, which fragment transactions can use as their target
 * container.
 */
package cz.elleza.screens.layout

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cz.elleza.R
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.frameLayout

/**
 * Component holding a single full-size fragment container.
 */
class FragmentContainerComponent<V : Activity> : AnkoComponent<V> {

    companion object {
        /**
         * Holds the fully qualified class name for use as a tag.
         */
        val TAG = FragmentContainerComponent::class.java.name
    }

    override fun createView(ui: AnkoContext<V>): View {
        return with(ui) {
            frameLayout {
                id = R.id.fragment_container
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

}
