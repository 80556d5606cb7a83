/*
 * Builds a custom content view for a BlurDialog from its arguments: a title shown only if one was
 * given, a centred message, and one full-width button. The button shows either the caller's text
 * or a default label. The factory writes the optional title and button text only when they are
 * non-null, so a missing key reads back as null and selects the fallback. Every dismissal reports
 * the stored request code to the target fragment, but only if it implements
 * InfoBlurDialogListener.
 */
package cz.elleza.screens.base.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import cz.elleza.R
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.boldTypeface
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.regularTypeface
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.sdk21.coroutines.onClick

class InfoBlurDialog : BlurDialog() {

    interface InfoBlurDialogListener {
        fun onInfoDialogDismissed(requestCode: Int)
    }

    override fun createDialogView(): View {
        val title = arguments!!.getString(KEY_TITLE)
        val message = arguments!!.getCharSequence(KEY_MESSAGE)
        val buttonText = arguments!!.getString(KEY_BUTTON_TEXT)

        return context!!.verticalLayout {
            backgroundResource = R.drawable.dialog_background
            horizontalPadding = dip(20)
            verticalPadding = dip(16)

            // The title view is added only when a title was supplied, so message-only dialogs have
            // no empty header.
            if (title != null) {
                textView {
                    typeface = boldTypeface()
                    text = title
                    gravity = Gravity.CENTER
                    setTextColor(getColorFromRes(R.color.dialog_title))
                    textSize = 24f
                    // The width is widened to matchParent so that centre gravity centres the text
                    // across the whole dialog, not within a wrapped box.
                    layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).also {
                        it.width = matchParent
                        it.verticalMargin = dip(20)
                    }
                }
            }

            textView {
                typeface = regularTypeface()
                gravity = Gravity.CENTER
                // Zero extra spacing with a 1.2 multiplier spreads lines by 20% of their normal
                // height.
                setLineSpacing(0f, 1.2f)
                text = message
                layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).also {
                    it.width = matchParent
                    it.bottomMargin = dip(20)
                }
            }
            button {
                styleTintedButton()
                if (buttonText != null)
                    text = buttonText
                else
                    textResource = R.string.dialog_dismiss

                // Dismissing here leads to onDismiss, which notifies the target fragment.
                onClick { dismiss() }
            }.lparams(width = matchParent, height = wrapContent) { gravity = Gravity.CENTER_HORIZONTAL; bottomMargin = dip(18) }
        }
    }

    /**
     * This runs however the dialog was closed, so the listener is told even when the button was
     * not used.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The factory always stores this key; if it were missing, getInt would return 0.
        val requestCode = arguments!!.getInt(KEY_REQUEST_CODE)
        if (targetFragment is InfoBlurDialogListener) {
            (targetFragment as InfoBlurDialogListener).onInfoDialogDismissed(requestCode)
        }
    }

    companion object {

        val tag = InfoBlurDialog::class.java.name

        fun createWithMessage(message: CharSequence, targetFragment: Fragment, requestCode: Int = 0, title: String? = null, buttonText: String? = null): InfoBlurDialog {
            val dialog = InfoBlurDialog()
            // The fragment request code is fixed at 0; the caller's requestCode is carried in the
            // arguments instead.
            dialog.setTargetFragment(targetFragment, 0)
            dialog.arguments = bundleOf(
                    KEY_MESSAGE to message,
                    KEY_REQUEST_CODE to requestCode
            ).also { bundle ->
                if (title != null) bundle.putString(KEY_TITLE, title)
                // Optional values are stored only when present, which keeps the null checks in
                // createDialogView meaningful.
                if (buttonText != null) bundle.putString(KEY_BUTTON_TEXT, buttonText)
            }
            return dialog
        }

        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message_key"
        private const val KEY_BUTTON_TEXT = "button_text"
        private const val KEY_REQUEST_CODE = "request_code"
    }
}
