/*
 * Shows a two-choice prompt about revaluation, built in code as a title, a message and two
 * full-width buttons stacked vertically. Pressing either button closes the dialog. It then calls
 * the target fragment's onActivityResult directly, passing the request code supplied to
 * newInstance, the button's result code and a null Intent. The companion also exposes the class's
 * fully qualified name as className.
 */
package cz.elleza.screens.homeservice

import android.view.Gravity
import android.view.View

import androidx.fragment.app.Fragment

import cz.elleza.R
import cz.elleza.screens.base.dialog.BlurDialog
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.boldTypeface
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.regularTypeface

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.sdk21.coroutines.onClick

class RevaluationDialog:BlurDialog() {

    companion object {
        /**
         * Fully qualified Java class name, computed once when the companion is initialised.
         */
        val className: String = RevaluationDialog::class.java.name
        /**
         * Without this factory no target fragment is set, so the buttons would close the dialog
         * but report nothing.
         */
        fun newInstance(targetFragment:Fragment,requestCode:Int):RevaluationDialog{
            val infoDialog = RevaluationDialog()
            infoDialog.setTargetFragment(targetFragment,requestCode)
            return infoDialog
        }

    }

    override fun createDialogView(): View {
        // Fails with an exception if the view is built while the dialog has no context.
        val ctx = context!!
        return ctx.verticalLayout {
            backgroundResource = R.drawable.bg_dialog
            verticalPadding = dip(20)
            horizontalPadding = dip(16)

            textView {
                typeface = boldTypeface()
                setText(R.string.revaluation_title)
                gravity = Gravity.CENTER
                textColor = getColorFromRes(R.color.dialog_text)
                textSize = 24f

            }.lparams(width = matchParent) {
                verticalMargin = dip(20)
            }

            textView {
                typeface = regularTypeface()
                gravity = Gravity.CENTER
                setLineSpacing(0f, 1.2f)
                setText(R.string.revaluation_message)
            }.lparams(width = matchParent) {
                bottomMargin = dip(20)
            }

            // The target fragment gets 0 or 1 as result code depending on the chosen button
            button {
                styleTintedButton()
                setText(R.string.revaluation_primary_action)
                onClick {
                    // Dismissal happens before the callback, so the fragment handles the answer
                    // after the dialog has started closing. Here it receives result code 0 and
                    // null data.
                    dismiss()
                    targetFragment?.onActivityResult(targetRequestCode,0,null)
                }

            }.lparams(width = matchParent){
                gravity = Gravity.CENTER_HORIZONTAL
                bottomMargin = dip(12)
            }

            button {
                styleTintedButton()
                // Set after styleTintedButton so this secondary background replaces any background
                // that call applies.
                backgroundResource = R.drawable.bg_button_secondary
                setText(R.string.revaluation_secondary_action)
                onClick {
                    dismiss()
                    targetFragment?.onActivityResult(targetRequestCode,1,null)

                }

            }.lparams(width = matchParent){
                gravity = Gravity.CENTER_HORIZONTAL
                bottomMargin = dip(12)
            }


        }
    }
}
