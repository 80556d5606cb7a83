/*
 * Resource and view helpers: colours (whole or with an opacity in percent), strings, drawables
 * (tinted, or set at a TextView's start), the status bar height, visibility and fragment targets.
 * Several names serve the same helper because callers use them all: colorOf, color and
 * getColorFromRes read a colour; colorWithOpacity and getColor(res, opacity) dim one; visible and
 * visibleOrGone show or hide a view; drawableStart and setDrawableStart set a start drawable.
 */
package cz.alrenex.extensions.android

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

@ColorInt
fun Context.colorOf(@ColorRes res: Int): Int = ContextCompat.getColor(this, res)

@ColorInt
fun View.colorOf(@ColorRes res: Int): Int = context.colorOf(res)

@ColorInt
fun Fragment.colorOf(@ColorRes res: Int): Int = requireContext().colorOf(res)

@ColorInt
fun View.color(@ColorRes res: Int): Int = colorOf(res)

@ColorInt
fun View.getColorFromRes(@ColorRes res: Int): Int = colorOf(res)

/** The colour [res] with its alpha set to [opacityPercent] (0 transparent, 100 opaque). */
@ColorInt
fun Context.colorWithOpacity(@ColorRes res: Int, opacityPercent: Int): Int {
    val color = colorOf(res)
    return Color.argb(opacityPercent * 255 / 100, Color.red(color), Color.green(color), Color.blue(color))
}

@ColorInt
fun View.colorWithOpacity(@ColorRes res: Int, opacityPercent: Int): Int = context.colorWithOpacity(res, opacityPercent)

@ColorInt
fun Fragment.colorWithOpacity(@ColorRes res: Int, opacityPercent: Int): Int =
        requireContext().colorWithOpacity(res, opacityPercent)

@ColorInt
fun View.getColor(@ColorRes res: Int, opacityPercent: Int): Int = colorWithOpacity(res, opacityPercent)

fun Context.string(@StringRes res: Int): String = getString(res)

fun View.string(@StringRes res: Int): String = context.string(res)

fun Context.drawable(@DrawableRes res: Int): Drawable? = ContextCompat.getDrawable(this, res)

fun View.drawable(@DrawableRes res: Int): Drawable? = context.drawable(res)

/** A copy of the drawable [res] tinted with the colour [tintRes]; the shared resource stays untinted. */
fun View.resolveTintedDrawable(@DrawableRes res: Int, @ColorRes tintRes: Int): Drawable? =
        drawable(res)?.let { DrawableCompat.wrap(it.mutate()) }?.also { DrawableCompat.setTint(it, colorOf(tintRes)) }

/** Puts [drawable] at the start of the text, keeping the other compound drawables. */
fun TextView.setDrawableStart(drawable: Drawable?) {
    val current = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, current[1], current[2], current[3])
}

fun TextView.setDrawableStart(@DrawableRes res: Int) = setDrawableStart(drawable(res))

fun TextView.drawableStart(@DrawableRes res: Int) = setDrawableStart(res)

/** Height of the status bar in pixels, 0 where the system declares none. */
fun Context.statusBarHeight(): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

/** Shows the view when [visible] is true, else removes it from the layout (GONE). */
fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visible(visible: Boolean) = visibleOrGone(visible)

/** Sets [target] as this fragment's target with [requestCode] and returns this fragment. */
@Suppress("DEPRECATION")
fun <T : Fragment> T.withTargetFragment(target: Fragment, requestCode: Int): T = apply {
    setTargetFragment(target, requestCode)
}
