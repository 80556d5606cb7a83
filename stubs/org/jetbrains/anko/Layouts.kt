// Stand-in for Anko (org.jetbrains.anko), which no registry serves: the container views that the
// layout DSL makes. Inside one, `view.lparams(...)` gives a child layout params of the container's
// own type (width and height wrap the content unless given), runs the init block on them and
// returns the child.
@file:Suppress("ClassName")

package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.ScrollView

/**
 * These stubs have only the size forms of lparams, plus one with weight or gravity. Anko also has
 * forms that build the params from a context and attributes, or copy them from existing layout
 * params.
 */
open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {

    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: LinearLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = LinearLayout.LayoutParams(width, height).apply(init)
        return this
    }

    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        weight: Float,
        init: LinearLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = LinearLayout.LayoutParams(width, height, weight).apply(init)
        return this
    }
}

open class _FrameLayout(ctx: Context) : FrameLayout(ctx) {

    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }

    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        gravity: Int,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = FrameLayout.LayoutParams(width, height, gravity).apply(init)
        return this
    }
}

open class _RelativeLayout(ctx: Context) : RelativeLayout(ctx) {

    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: RelativeLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = RelativeLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _ScrollView(ctx: Context) : ScrollView(ctx) {

    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _RadioGroup(ctx: Context) : RadioGroup(ctx) {

    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: RadioGroup.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = RadioGroup.LayoutParams(width, height).apply(init)
        return this
    }
}

// Rules of a child of a RelativeLayout.
fun RelativeLayout.LayoutParams.below(id: Int) = addRule(RelativeLayout.BELOW, id)
fun RelativeLayout.LayoutParams.alignParentLeft() = addRule(RelativeLayout.ALIGN_PARENT_LEFT)
fun RelativeLayout.LayoutParams.alignParentRight() = addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
fun RelativeLayout.LayoutParams.alignParentTop() = addRule(RelativeLayout.ALIGN_PARENT_TOP)
