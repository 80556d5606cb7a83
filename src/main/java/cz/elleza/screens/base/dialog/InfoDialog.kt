package cz.elleza.screens.base.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cz.alrenex.extensions.android.colorOf
import cz.elleza.R

/**
 * Dialog with a text and a single button that dismisses it.
 * A dismiss listener can be passed to the factory methods, which then retain the instance.
 */
class InfoDialog : DialogFragment() {

    private var dismissListener: ((dialog: DialogInterface) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val b = AlertDialog.Builder(context!!)
        val textId = arguments!!.getInt(textResKey, 0)
        val text = arguments!!.getString(textKey, null)
        if (textId != 0) {
            b.setMessage(textId)
        } else {
            b.setMessage(text)
        }

        b.setPositiveButton(R.string.dialog_dismiss, { dialog, _ -> onOkClicked(dialog) })
        return b.create().also { dialog ->
            dialog.setOnShowListener { applyPositiveButtonColor(it as AlertDialog) }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.invoke(dialog)
        super.onDismiss(dialog)
    }

    private fun onOkClicked(dialog: DialogInterface) {
        this.dismiss()
    }

    private fun applyPositiveButtonColor(dialog: AlertDialog) = with(dialog) {
        getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(this@InfoDialog.context!!.colorOf(R.color.dialog_button))
    }

    companion object {
        val tag = InfoDialog::class.java.name
        private val textResKey = "text_res_key"
        private val textKey = "text_key"

        fun createWithResId(@StringRes titleResId: Int): InfoDialog = InfoDialog().also {
            it.arguments = Bundle().also { it.putInt(textResKey, titleResId) }
        }

        fun createWithResIdAndListener(@StringRes titleResId: Int, onDismissListener: (dialog: DialogInterface) -> Unit): InfoDialog {
            val infoDialog = createWithResId(titleResId)
            infoDialog.dismissListener = onDismissListener
            // We are going to save the instance as well so we set the retain instance property to true.
            infoDialog.retainInstance = true
            return infoDialog
        }

        fun createWithTitle(title: String): InfoDialog = InfoDialog().also {
            it.arguments = Bundle().also { it.putString(textKey, title) }
        }

        fun createWithTitleAndListener(title: String, onDismissListener: (dialog: DialogInterface) -> Unit): InfoDialog {
            val infoDialog = createWithTitle(title)
            infoDialog.dismissListener = onDismissListener
            // We are going to save the instance as well so we set the retain instance property to true.
            infoDialog.retainInstance = true
            return infoDialog
        }
    }
}
