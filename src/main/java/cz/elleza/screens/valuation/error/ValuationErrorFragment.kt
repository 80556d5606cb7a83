/*
 * Shows a valuation error message whose embedded EMAIL_ADDRESS is a tappable link. A tap goes to
 * ValuationErrorPresenter.onEmailLinkClicked, which builds the details and leads to sendEmail
 * here. sendEmail opens an email to EMAIL_ADDRESS with a subject and body. The layout object is
 * built in onCreateView and read in onViewCreated, so that order must hold.
 */
package cz.elleza.screens.valuation.error

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import cz.elleza.R
import cz.elleza.screens.base.fragment.BaseNucleusFragment

import nucleus5.factory.RequiresPresenter

import org.jetbrains.anko.support.v4.email

@RequiresPresenter(ValuationErrorPresenter::class)
class ValuationErrorFragment : BaseNucleusFragment<ValuationErrorPresenter>(), IValuationErrorView {

    override fun getTitle(): String =
        getString(R.string.error)

    lateinit var layout: ValuationErrorLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Needs a non-null container; the layout is stored here because onViewCreated later reads
        // its text view.
        layout = ValuationErrorLayout(container!!)
        return layout.createView()
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = getString(R.string.valuation_error)
        val clickableSpan = object : ClickableSpan() {

            override fun onClick(widget: View) {
                presenter.onEmailLinkClicked()
            }
        }
        // The valuation_error string must contain EMAIL_ADDRESS, since indexOf gives -1 when it
        // does not.
        val emailIndex = text.indexOf(EMAIL_ADDRESS)
        val spannable = SpannableString(text)
        // 17 is the length of EMAIL_ADDRESS
        spannable.setSpan(clickableSpan, emailIndex, emailIndex + 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        layout.txtValuationError.text = spannable
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        layout.txtValuationError.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun sendEmail(valuationEmailDetails: ValuationEmailDetails) {
        val subject = getString(R.string.valuation_error_email_subject)
        // Each value sits on its own line, and a value shows as empty when the presenter found
        // none.
        val body = "Email: ${valuationEmailDetails.userEmail}, \n" +
                "VIN: ${valuationEmailDetails.vin}, \n" +
                "Stav tachometru: ${valuationEmailDetails.tacho}"
        email(EMAIL_ADDRESS, subject, body)
    }

    companion object {
        val TAG = ValuationErrorFragment::class.java.name

        const val EMAIL_ADDRESS = "info@cars.example"
    }
}
