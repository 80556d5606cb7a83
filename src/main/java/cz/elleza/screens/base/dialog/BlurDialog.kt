/*
 * Base DialogFragment that puts a subclass-built view into an AlertDialog and blurs the host
 * activity's content view with Blurry once the dialog is shown. The blur can be tinted with
 * overlayColor. onCreateDialog sets the show listener, blurBackground stores the blurred view in
 * blurTarget, and onDismiss removes the blur from that view before the normal dismissal runs.
 */
package cz.elleza.screens.base.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import cz.elleza.R
import cz.elleza.utils.getCompatColor
import jp.wasabeef.blurry.Blurry

abstract class BlurDialog : DialogFragment() {
    var blurTarget: ViewGroup? = null
    var blurRadius = 15
    var blurSampling = 2
    /**
     * Color resource id for the tint, where 0 blurs without any tint.
     */
    var overlayColor = R.color.blur_overlay

    private fun blurBackground(di: DialogInterface) {
        // activity!! throws if the fragment is no longer attached when the dialog is shown.
        blurTarget = activity!!.findViewById(android.R.id.content)

        if (overlayColor != 0) {
            Blurry.with(context).radius(blurRadius).sampling(blurSampling)
                    .color(context!!.getCompatColor(overlayColor))
                    .onto(blurTarget)
        } else {
            Blurry.with(context).radius(blurRadius).sampling(blurSampling)
                    .onto(blurTarget)
        }
    }

    abstract fun createDialogView(): View

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = createDialogView()

        val dialog = AlertDialog.Builder(context, R.style.BlurDialogTheme)
                .setView(view).create()

        dialog.setOnShowListener { di ->
            blurBackground(di)
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // blurTarget stays null if the dialog was never shown, and then there is no blur to
        // remove.
        blurTarget?.run { Blurry.delete(this) }
        super.onDismiss(dialog)
    }
}
