/*
 * Builds a confirmation dialog that shows a title, a message, an accept button and a tappable line
 * that opens the EULA link. Callers create it through newInstance, which stores all three values
 * in the fragment arguments that createDialogView later reads. Accepting and cancelling are
 * reported to the target fragment if it implements EulaConfirmationListener, and otherwise to the
 * host activity if that does. Each outcome is logged to Bugfender under TAG.
 */
package cz.elleza.screens.profile

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.bugfender.sdk.Bugfender
import cz.elleza.R
import cz.elleza.screens.base.dialog.BlurDialog
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.boldTypeface
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.openLink
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.verticalPadding

class ConfirmEulaDialog : BlurDialog() {
    companion object {
        /**
         * Used as the Bugfender log tag for the accept and decline events.
         */
        val TAG: String = ConfirmEulaDialog::class.java.name
        private const val titleKey = "title"
        private const val messageKey = "message_key"
        private const val eulaLinkKey = "eula_link"

        /**
         * The dialog must be built here, because createDialogView reads its values only from
         * arguments, which are kept across fragment recreation. The target fragment is registered
         * with request code 0, and a null target leaves the activity as the only possible
         * listener.
         */
        fun newInstance(targetFragment: Fragment?, title: Int, messageRes: Int, eulaLink: String): ConfirmEulaDialog {
            val dialog = ConfirmEulaDialog()
            dialog.setTargetFragment(targetFragment, 0)
            dialog.arguments = bundleOf(titleKey to title, messageKey to messageRes, eulaLinkKey to eulaLink)
            return dialog
        }
    }

    override fun createDialogView(): View {
        val title = arguments!!.getInt(titleKey)
        val message = arguments!!.getInt(messageKey)
        // A missing link makes the double-bang throw. getInt, by contrast, quietly returns 0 for a
        // missing key.
        val eulaLink = arguments!!.getString(eulaLinkKey)!!
        return context!!.verticalLayout {
            backgroundResource = R.drawable.P
            padding = dip(20)
            verticalPadding = dip(16)
            textView {
                typeface = boldTypeface()
                textResource = title
                gravity = Gravity.CENTER
                setTextColor(getColorFromRes(R.color.n))
                textSize = 24F
            }.lparams {
                width = matchParent
                verticalMargin = dip(20)
            }
            textView {
                typeface = regularTypeface()
                gravity = Gravity.CENTER
                // Keeps the extra spacing at zero and multiplies line height by 1.2, so the
                // wrapped message reads more loosely.
                setLineSpacing(0F, 1.2F)
                textResource = message
            }.lparams {
                width = matchParent
                bottomMargin = dip(32)
            }
            button {
                onClick { acceptEula() }
                styleTintedButton()
                setText(R.string.G8)
            }.lparams(width = LinearLayout.LayoutParams.MATCH_PARENT) {
                gravity = Gravity.CENTER_HORIZONTAL
                bottomMargin = dip(24)
            }
            textView {
                typeface = regularTypeface()
                textSize = 13f
                setTextColor(colorWithAlpha(R.color.n, 70))
                gravity = Gravity.CENTER
                // Opening the link leaves the dialog open, so the user can come back and accept or
                // cancel.
                onClick {
                    openLink(eulaLink)
                }

                setText(R.string.F8)
            }.lparams(width = matchParent) {
                bottomMargin = dip(24)
            }
        }
    }

    private fun acceptEula() {
        Bugfender.d(TAG, "Eula accepted")
        // The target fragment takes precedence, and the activity is consulted only when the target
        // is null or not a listener. If neither one listens, nobody is notified, but the dialog is
        // still dismissed.
        if (targetFragment != null && targetFragment is EulaConfirmationListener) {
            (targetFragment as EulaConfirmationListener).onEulaAccepted()
        } else if (activity != null && activity is EulaConfirmationListener) {
            (activity as EulaConfirmationListener).onEulaAccepted()
        }

        // dismiss does not trigger onCancel, so accepting never also reports a decline.
        closeDialog()
    }

    private fun closeDialog() = dismiss()

    /**
     * Runs when the dialog is cancelled, for example by the back key, as opposed to being
     * dismissed after acceptance.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Bugfender.d(TAG, "Eula declined")
        if (targetFragment != null && targetFragment is EulaConfirmationListener) {
            (targetFragment as EulaConfirmationListener).onEulaDeclined()
        } else if (activity != null && activity is EulaConfirmationListener) {
            (activity as EulaConfirmationListener).onEulaDeclined()
        }
    }

    /**
     * Implemented by whichever target fragment or activity should learn the outcome. Exactly one
     * of its methods is called per accept or cancel.
     */
    interface EulaConfirmationListener {
        fun onEulaAccepted()
        fun onEulaDeclined()
    }
}
