// Stand-in for Anko (org.jetbrains.anko.support.v4), which no registry serves: the layout DSL's
// AndroidX views and the shorthands of a Fragment (sizes, layouts, starting activities).
@file:Suppress("ClassName")

package org.jetbrains.anko.support.v4

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.Space
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.wrapContent

open class _NestedScrollView(ctx: Context) : NestedScrollView(ctx) {

    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

inline fun ViewManager.nestedScrollView(init: _NestedScrollView.() -> Unit = {}): _NestedScrollView =
    ankoView({ _NestedScrollView(it) }, 0, init)

inline fun Context.nestedScrollView(init: _NestedScrollView.() -> Unit = {}): _NestedScrollView =
    ankoView({ _NestedScrollView(it) }, 0, init)

inline fun ViewManager.viewPager(init: ViewPager.() -> Unit = {}): ViewPager = ankoView({ ViewPager(it) }, 0, init)

inline fun ViewManager.swipeRefreshLayout(init: SwipeRefreshLayout.() -> Unit = {}): SwipeRefreshLayout =
    ankoView({ SwipeRefreshLayout(it) }, 0, init)

inline fun ViewManager.space(init: Space.() -> Unit = {}): Space = ankoView({ Space(it) }, 0, init)

/** A layout made in the fragment's activity, owned by the fragment. */
inline fun Fragment.UI(init: AnkoContext<Fragment>.() -> Unit): AnkoContext<Fragment> =
    AnkoContext.create(requireActivity(), this).apply(init)

fun Fragment.dip(value: Int): Int = requireActivity().dip(value)
fun Fragment.dimen(resource: Int): Int = requireActivity().dimen(resource)

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(requireActivity(), T::class.java, params)

/** Opens [url] in a browser; false when no app can. */
fun Fragment.browse(url: String, newTask: Boolean = false): Boolean = try {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
    true
} catch (e: ActivityNotFoundException) {
    // Returns false at once, unlike Anko's browse, which prints the ActivityNotFoundException's
    // stack trace before returning false.
    false
}

/** Opens a new e-mail to [email]; false when no app can. */
fun Fragment.email(email: String, subject: String = "", text: String = ""): Boolean = try {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    if (subject.isNotEmpty()) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    if (text.isNotEmpty()) intent.putExtra(Intent.EXTRA_TEXT, text)
    // Starts the intent and turns an ActivityNotFoundException into false, whereas Anko's email
    // first asks the package manager through resolveActivity and returns false without starting
    // anything when no activity matches.
    startActivity(intent)
    true
} catch (e: ActivityNotFoundException) {
    false
}
