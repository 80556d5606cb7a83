/*
 * Blurred confirmation dialog that shows a message with a confirm button and a cancel button, all
 * taken from its arguments. newInstance stores the texts and a target fragment with a request
 * code. Confirming reports that request code to a ConfirmationListener and then dismisses, while
 * cancelling only dismisses.
 */
package cz.elleza.screens.base.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import cz.elleza.R
import cz.elleza.screens.layout.styleGhostButton
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.getStringRes
import cz.elleza.utils.regularTypeface
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

class ConfirmBlurDialog : BlurDialog() {

    override fun createDialogView(): View {
        // The message is required and !! throws if it is missing, while the two button texts may
        // be absent and then default to string resources.
        val message = arguments!!.getCharSequence(messageKey)!!
        val confirmText = arguments!!.getCharSequence(confirmKey)
        val cancelText = arguments!!.getCharSequence(cancelKey)

        return context!!.verticalLayout {
            setBackgroundResource(R.drawable.bg_dialog)
            padding = dip(20)

            textView {
                typeface = regularTypeface()
                textSize = 15f
                gravity = Gravity.CENTER
                setLineSpacing(0f, 1.2f)
                text = message
            }.lparams(width = matchParent) {
                topMargin = dip(16)
                bottomMargin = dip(48)
            }

            // With no confirm text given, the label comes from R.string.dialog_confirm.
            button(confirmText ?: getStringRes(R.string.dialog_confirm)) {
                onClick { notifyConfirmation() }
                styleTintedButton()
            }.lparams(width = matchParent) {
                gravity = Gravity.CENTER_HORIZONTAL
                bottomMargin = dip(8)
            }

            button(cancelText ?: getStringRes(R.string.dialog_cancel)) {
                // Cancel notifies no listener and just closes the dialog.
                onClick { dismiss() }
                styleGhostButton()
            }.lparams(width = matchParent) {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
    }

    /**
     * The target fragment is checked first and the activity second, so only one listener is
     * called. The dialog is dismissed even when neither one implements ConfirmationListener.
     */
    fun notifyConfirmation() {
        if (targetFragment is ConfirmationListener)
            (targetFragment as ConfirmationListener).onConfirmed(targetRequestCode)
        else if (activity is ConfirmationListener)
            (activity as ConfirmationListener).onConfirmed(targetRequestCode)

        dismiss()
    }

    /**
     * Implemented by the caller to learn which confirmation was accepted, using the request code
     * given to newInstance.
     */
    interface ConfirmationListener {
        fun onConfirmed(requestCode: Int)
    }

    companion object {
        private val messageKey: String = "message"
        private val confirmKey: String = "confirm"
        private val cancelKey: String = "cancel"

        val TAG: String = ConfirmBlurDialog::class.java.name

        /**
         * target may be null, and then only an activity that implements ConfirmationListener can
         * receive the confirmation.
         */
        fun newInstance(target: Fragment?, message: CharSequence, confirmButtonText: CharSequence?,
                        cancelButtonText: CharSequence?, requestCode: Int): ConfirmBlurDialog {
            val instance = ConfirmBlurDialog()

            instance.setTargetFragment(target, requestCode)

            val arguments = bundleOf(ConfirmBlurDialog.messageKey to message)

            // A button key is written only when its text is non-null, so the getCharSequence calls
            // in createDialogView return null for it and the default label is used.
            if (confirmButtonText != null)
                arguments.putCharSequence(ConfirmBlurDialog.confirmKey, confirmButtonText)

            if (cancelButtonText != null)
                arguments.putCharSequence(ConfirmBlurDialog.cancelKey, cancelButtonText)

            instance.arguments = arguments
            return instance
        }
    }
}
