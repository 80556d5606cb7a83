/*
 * Builds a star-rating dialog on a blurred dialog base, laid out in code with Anko inside a
 * scrolling container: a title, a five-star bar, a rate button, a secondary button and a small
 * text link. Each clickable element and a cancel route their outcome through setResult, which
 * calls one AppRatingListener callback on the target fragment if it implements the interface,
 * otherwise on the activity, then dismisses. The rate button starts disabled and is enabled only
 * while the bar reports a rating above zero, so onRated is not reached from an unrated bar.
 */
package cz.elleza.screens.profile

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.Button
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import cz.alrenex.extensions.android.color
import cz.elleza.R
import cz.elleza.screens.base.dialog.BlurDialog
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.getSelectableBackgroundResId
import cz.elleza.utils.boldTypeface
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.colorWithAlpha
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding

class AppRatingDialog : BlurDialog() {

    /**
     * Callbacks a host implements to learn how the dialog ended; each click or cancel invokes at
     * most one of them on a single host.
     */
    interface AppRatingListener {
        fun onRated(rating: Int)

        fun onRateLater()

        fun onDismissed()
    }

    // Passes the result to the target fragment or else the activity, if it listens, then closes the dialog
    private fun setResult(action: AppRatingListener.() -> Unit) {
        // The target fragment takes precedence over the activity; if neither implements the
        // listener, nothing is reported but the dialog still closes.
        if (targetFragment != null && targetFragment is AppRatingListener) {
            action(targetFragment as AppRatingListener)
        } else if (activity != null && activity is AppRatingListener) {
            action(activity as AppRatingListener)
        }

        dismiss()
    }

    /**
     * A cancel, such as a back press, is reported as onDismissed, the same outcome as the
     * secondary button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setResult { onDismissed() }
    }

    override fun createDialogView(): View {
        // Declared before the layout so the star bar's change listener, built earlier, can reach
        // the button assigned later; the listener needs it set before the rating changes.
        var rateButton: Button? = null
        // Requires the dialog to be attached, since context!! throws when it is null.
        val ctx = context!!

        return ctx.nestedScrollView {
            backgroundResource = R.drawable.dialogBackground
            horizontalPadding = dip(20)
            verticalPadding = dip(16)

            verticalLayout {
                gravity = Gravity.CENTER_HORIZONTAL

                textView {
                    typeface = boldTypeface()
                    textResource = R.string.stringId2131886215
                    gravity = Gravity.CENTER
                    textColor = color(R.color.dialogForeground)
                    textSize = 24f
                }.lparams(matchParent) {
                    horizontalMargin = dip(20)
                    bottomMargin = dip(32)
                }

                val simpleRatingBar = customView<SimpleRatingBar> {
                    setDrawBorderEnabled(false)
                    numberOfStars = 5
                    starSize = dip(42).toFloat()
                    // A step of one keeps ratings to whole stars, so rounding on click gives the
                    // star count, for example 4.0 becomes 4.
                    stepSize = 1f
                    fillColor = color(R.color.dialogForeground)
                    // Pressed colours match the normal ones, so touching the bar shows no separate
                    // pressed look.
                    pressedFillColor = fillColor
                    starBackgroundColor = color(R.color.ratingStarBackground)
                    pressedStarBackgroundColor = starBackgroundColor
                    gravity = SimpleRatingBar.Gravity.Left

                    // Clearing the rating back to zero disables the rate button again.
                    setOnRatingBarChangeListener { _, rating, _ ->
                        rateButton!!.isEnabled = rating > 0f
                    }
                }.lparams {
                    bottomMargin = dip(32)
                }

                button {
                    isEnabled = false
                    apply { styleTintedButton() }

                    textResource = R.string.stringId2131886213

                    // The rating is read from the bar at click time, not cached from the change
                    // listener.
                    resultListener { onRated(Math.round(simpleRatingBar.rating)) }
                }.also {
                    // Keeps the reference that the star bar's listener toggles.
                    rateButton = it
                }.lparams(matchParent) {
                    gravity = Gravity.CENTER_HORIZONTAL
                    bottomMargin = dip(12)
                }

                button {
                    apply { styleTintedButton() }
                    backgroundResource = R.drawable.buttonSecondaryBackground
                    textResource = R.string.stringId2131886214

                    // This button reports onDismissed, not onRateLater, which only the text below
                    // sends.
                    resultListener { onDismissed() }
                }.lparams(matchParent) {
                    gravity = Gravity.CENTER_HORIZONTAL
                    bottomMargin = dip(12)
                }

                textView {
                    typeface = regularTypeface()
                    padding = dip(10)
                    backgroundResource = ctx.getSelectableBackgroundResId()

                    resultListener { onRateLater() }

                    textSize = 12f
                    textResource = R.string.rateLaterText
                    textColor = colorWithAlpha(R.color.dialogForeground, 70)
                    gravity = Gravity.CENTER

                }.lparams(matchParent) {
                    gravity = Gravity.CENTER_HORIZONTAL
                    bottomMargin = dip(18)
                }
            }.lparams(matchParent)
        }
    }

    // Reports the result through the given action when the view is clicked
    private fun View.resultListener(action: AppRatingListener.() -> Unit) {
        // Every click goes through setResult, which dismisses, so the dialog closes after any
        // single choice.
        onClick {
            setResult(action)
        }
    }

    companion object {
        /**
         * Fully qualified class name, computed once when the companion object is initialised.
         */
        val className: String = AppRatingDialog::class.java.name
    }
}
