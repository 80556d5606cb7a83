/*
 * Shows an app-rating prompt inside a blurred dialog, with its layout built in code by Anko
 * builders inside a scroll view. Callers pass a rating in through createArguments before showing
 * it. The rate button reads that rating back and hands it to an AppFeedbackListener through
 * setResult. The dismiss text only closes the dialog. setResult tries the target fragment before
 * the activity, and if neither implements the listener the dialog still closes without delivering
 * anything.
 */
package cz.elleza.screens.profile

import android.os.Bundle
import android.view.Gravity
import android.view.View

import cz.alrenex.extensions.android.color
import cz.elleza.R
import cz.elleza.screens.base.dialog.BlurDialog
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.boldTypeface
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getSelectableBackgroundResId
import cz.elleza.utils.regularTypeface

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

class AppFeedbackDialog : BlurDialog() {

    companion object {
        /**
         * Fully qualified class name, so the value is distinct for each class.
         */
        val TAG: String = AppFeedbackDialog::class.java.name

        /**
         * Stores the rating under the "rating" key, which is the same key the rate button reads
         * with getInt.
         */
        fun createArguments(rating: Int): Bundle = bundleOf("rating" to rating)
    }

    /**
     * Needs an attached context, since context!! throws when the dialog has none.
     */
    override fun createDialogView(): View = with(context!!) {
        nestedScrollView {
            backgroundResource = R.drawable.bg_dialog
            horizontalPadding = dip(20)
            verticalPadding = dip(16)

            verticalLayout {
                gravity = Gravity.CENTER_HORIZONTAL

                textView {
                    typeface = boldTypeface()
                    textResource = R.string.app_feedback_title
                    gravity = Gravity.CENTER
                    textColor = color(R.color.dialog_text)
                    textSize = 24f
                }.lparams(matchParent) {
                    verticalMargin = dip(20)
                }

                textView {
                    typeface = regularTypeface()
                    gravity = Gravity.CENTER
                    setLineSpacing(0f, 1.2f)
                    textResource = R.string.app_feedback_message
                }.lparams(wrapContent, wrapContent) {
                    width = matchParent
                    bottomMargin = dip(20)
                }

                button {
                    styleTintedButton()
                    textResource = R.string.app_feedback_rate
                    // The arguments must already be set when this is tapped, because they are read
                    // with !!. For example, arguments from createArguments(4) lead to
                    // onRatingSelected(4) on the listener, followed by dismiss.
                    onClick { setResult { onRatingSelected(arguments!!.getInt("rating")) } }
                }.lparams(matchParent, wrapContent) {
                    gravity = Gravity.CENTER_HORIZONTAL
                    bottomMargin = dip(12)
                }

                textView {
                    typeface = regularTypeface()
                    padding = dip(10)
                    backgroundResource = getSelectableBackgroundResId()
                    // Closes without notifying any listener, unlike the rate button.
                    onClick { this@AppFeedbackDialog.dismiss() }
                    textSize = 12f
                    textResource = R.string.app_feedback_dismiss
                    textColor = colorWithAlpha(R.color.dialog_text, 70)
                    gravity = Gravity.CENTER
                }.lparams(matchParent) {
                    gravity = Gravity.CENTER_HORIZONTAL
                    bottomMargin = dip(18)
                }

            }.lparams(matchParent)
        }
    }

    // Hands the result to the target fragment, or else to the hosting activity, then closes the dialog
    private fun setResult(action: AppFeedbackListener.() -> Unit) {
        when {
            // The target fragment is checked first, so it receives the rating even when the
            // activity also implements the interface.
            targetFragment != null && targetFragment is AppFeedbackListener -> action(targetFragment as AppFeedbackListener)
            activity != null && activity is AppFeedbackListener -> action(activity as AppFeedbackListener)
        }
        // Runs whichever branch matched, including when no listener was found.
        dismiss()
    }

    /**
     * Implemented by the target fragment or hosting activity to receive the rating stored in the
     * dialog's arguments.
     */
    interface AppFeedbackListener {
        fun onRatingSelected(rating: Int)
    }
}
