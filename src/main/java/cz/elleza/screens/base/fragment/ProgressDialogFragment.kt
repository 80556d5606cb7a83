/*
 * Shows a ProgressDialog whose message and optional title come from arguments written by
 * newInstance, and forwards cancellation to an optional cancelListener.
 */
package cz.elleza.screens.base.fragment

import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class ProgressDialogFragment : DialogFragment() {

    var cancelListener: DialogInterface.OnCancelListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without arguments the stock DialogFragment dialog is returned instead of a progress
        // dialog.
        val arguments = arguments
                ?: return super.onCreateDialog(savedInstanceState)


        val dialog = ProgressDialog(activity)
        dialog.setCancelable(isCancelable)
        dialog.setMessage(arguments.getString(messageKey))
        // An empty or missing title leaves the dialog untitled.
        if (!TextUtils.isEmpty(arguments.getString(titleKey))) {
            dialog.setTitle(arguments.getString(titleKey))
        }
        dialog.setProgressStyle(0)
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    /**
     * cancelListener is not stored in arguments, so on a re-created instance it is null and
     * cancellation reaches no listener.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (cancelListener != null) {
            cancelListener!!.onCancel(dialog)
        }
    }

    companion object {
        val messageKey = "message"
        val titleKey = "title"

        val tag: String = ProgressDialogFragment::class.java.name

        fun newInstanceWithMessage(message: String): ProgressDialogFragment {
            return newInstance(null, message)
        }

        /**
         * cancel is passed to isCancelable before the arguments are attached; newInstanceWithMessage leaves
         * it false and the title null.
         */
        fun newInstance(title: String?, message: String?, cancel: Boolean = false): ProgressDialogFragment {
            val bundle = Bundle()
            bundle.putString(messageKey, message)
            bundle.putString(titleKey, title)
            val dialog = ProgressDialogFragment()
            dialog.isCancelable = cancel
            dialog.arguments = bundle
            return dialog
        }
    }
}
