/*
 * Shows a yes/no alert whose message, optional button labels and request id are stored in the
 * arguments bundle by the two factory methods and read back in onCreateDialog. Each button click
 * goes through a top-level helper that hands true or false, plus the request id, to the target
 * fragment if it implements IConfirmDialogView. Because the settings live in arguments rather than
 * fields, they are still there when the fragment is recreated. Button text colours are applied
 * only once the dialog is shown.
 */
package cz.elleza.screens.base.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import cz.alrenex.extensions.android.colorOf
import cz.elleza.R
import cz.elleza.utils.getOptionalInt
import org.jetbrains.anko.bundleOf

/**
 * Dialog with a text and two custom button labels or default ones.
 * The result is passed to the target fragment if it implements [IConfirmDialogView].
 */
class ConfirmDialog : DialogFragment() {
    companion object {
        private val infoDialogName = InfoDialog::class.java.name
        private val textResKey = "text_res_key"
        private val textKey = "text_key"
        private val positiveResKey = "yes_res_key"
        private val negativeResKey = "no_res_key"
        private val requestIdKey = "request_id_key"

        /**
         * The target fragment's request code is always 0; the caller's requestId travels
         * separately in the arguments and comes back in onConfirmResult.
         */
        fun createWithResId(@StringRes titleResId: Int, targetFragment: Fragment, @StringRes positiveButtonResId: Int? = null,
                @StringRes negativeButtonResId: Int? = null, requestId: Int = 0): ConfirmDialog
            = ConfirmDialog().also {
                it.setTargetFragment(targetFragment, 0)
                it.arguments = bundleOf(textResKey to titleResId).apply {
                    if (positiveButtonResId != null) putInt(positiveResKey, positiveButtonResId)
                    if (negativeButtonResId != null) putInt(negativeResKey, negativeButtonResId)
                    putInt(requestIdKey, requestId)
                }
            }

        /**
         * No text resource key is stored here, so onCreateDialog reads textResKey as 0 and falls
         * back to the CharSequence message.
         */
        fun createWithText(title: CharSequence, targetFragment: Fragment, @StringRes positiveButtonResId: Int? = null,
                @StringRes negativeButtonResId: Int? = null, requestId: Int = 0): ConfirmDialog
            = ConfirmDialog().also {
                it.setTargetFragment(targetFragment, 0)
                it.arguments = bundleOf(textKey to title, requestIdKey to requestId).apply {
                    if (positiveButtonResId != null) putInt(positiveResKey, positiveButtonResId)
                    if (negativeButtonResId != null) putInt(negativeResKey, negativeButtonResId)
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val b = AlertDialog.Builder(context!!)
        // A value of 0 means "no resource", which is what selects the plain-text branch below.
        val textId = arguments!!.getInt(textResKey, 0)
        val text = arguments!!.getCharSequence(textKey, null)
        val positiveTextId = arguments!!.getOptionalInt(positiveResKey)
        val negativeTextId = arguments!!.getOptionalInt(negativeResKey)
        val requestId = arguments!!.getInt(requestIdKey, 0)

        // For example, createWithText("Delete?", f) leaves textResKey unset, so textId is 0 and
        // "Delete?" becomes the message.
        if (textId != 0) {
            b.setMessage(textId)
        } else {
            b.setMessage(text)
        }

        // A null label id falls back to the default positive and negative strings.
        b.setPositiveButton(positiveTextId ?: R.string.dialog_positive, { _, _ -> onPositiveClick(this, requestId) })
        b.setNegativeButton(negativeTextId ?: R.string.dialog_negative, { _, _ -> onNegativeClick(this, requestId) })

        // The buttons can be looked up only after the dialog is shown, so the colouring waits for
        // the show listener.
        return b.create().also { dialog ->
            dialog.setOnShowListener { applyButtonColors(it as AlertDialog) }
        }
    }

    private fun applyButtonColors(dialog: AlertDialog) = with(dialog) {
        getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(this@ConfirmDialog.context!!.colorOf(R.color.dialog_button))
        getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(this@ConfirmDialog.context!!.colorOf(R.color.dialog_button))
    }

    /**
     * The target fragment implements this to get the outcome; requestCode lets one fragment tell
     * several confirm dialogs apart.
     */
    interface IConfirmDialogView {
        fun onConfirmResult(result: Boolean, requestCode: Int)
    }
}

/**
 * The safe cast means a target that is missing or does not implement the interface gets no
 * callback at all.
 */
private fun onNegativeClick(dialog: ConfirmDialog, requestId: Int) {
    (dialog.targetFragment as? ConfirmDialog.IConfirmDialogView)
            ?.onConfirmResult(false, requestId)
}

private fun onPositiveClick(dialog: ConfirmDialog, requestId: Int) {
    (dialog.targetFragment as? ConfirmDialog.IConfirmDialogView)
            ?.onConfirmResult(true, requestId)
}
