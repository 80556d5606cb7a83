/*
 * Shows the agreements-update screen built by UpdateAgreementsLayout and hands its widgets to
 * UpdateAgreementsPresenter as Rx streams. onCreateView creates the layout. onViewCreated fills in
 * the bolded description and wires the two link texts to the presenter's URLs. navigateToProfile
 * ends the screen by starting ProfileActivity in a fresh task.
 */
package cz.elleza.screens.updateagreements

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import cz.elleza.R
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.profile.ProfileActivity
import io.reactivex.Observable
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.support.v4.browse

@RequiresPresenter(UpdateAgreementsPresenter::class)
class UpdateAgreementsFragment : BaseNucleusFragment<UpdateAgreementsPresenter>(), IUpdateAgreementsView {

    override fun navigateToProfile() {
        val intent = Intent(context, ProfileActivity::class.java)
        // CLEAR_TASK together with NEW_TASK discards the current task, so ProfileActivity becomes
        // its root and Back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        context!!.startActivity(intent)
        activity!!.finish()
    }

    override fun onBackPressed(): Boolean = true

    override fun continueClicks(): Observable<Unit> = layout.btnContinue.clicks()

    /**
     * rxbinding's InitialValueObservable emits the box's current checked state on subscription, so
     * the presenter learns both states before any tap.
     */
    override fun agreementCheckChanges(): InitialValueObservable<Boolean> = layout.checkAgreement.checkBox.checkedChanges()

    override fun personalCheckChanges(): InitialValueObservable<Boolean> = layout.checkAgreementPersonal.checkBox.checkedChanges()

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)

        actionBar?.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mainText = getString(R.string.update_agreements_description)
        val boldText1 = getString(R.string.update_agreements_description_bold_first)
        val boldText2 = getString(R.string.update_agreements_description_bold_second)
        // Each bold phrase must appear in the description, because indexOf gives -1 otherwise and
        // setSpan rejects a negative start. Only the first occurrence is bolded: for mainText
        // "Read the new terms" and boldText1 "new terms", the span runs from 9 to 18.
        val boldStart1 = mainText.indexOf(boldText1)
        val boldEnd1 = boldStart1 + boldText1.length
        val boldStart2 = mainText.indexOf(boldText2)
        val boldEnd2 = boldStart2 + boldText2.length
        val wrappedText = SpannableStringBuilder(mainText)
        // With INCLUSIVE_EXCLUSIVE, text inserted at a span's start becomes bold, while text
        // appended at its end does not.
        wrappedText.setSpan(StyleSpan(Typeface.BOLD), boldStart1, boldEnd1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        wrappedText.setSpan(StyleSpan(Typeface.BOLD), boldStart2, boldEnd2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        layout.txtDescription.text = wrappedText

        layout.checkAgreement.setClickableText(getString(R.string.update_agreements_terms), getString(R.string.update_agreements_terms_link)) {
            // Opens the presenter's URL in a browser; nothing happens while that URL is null.
            presenter.link?.let { browse(it) }
        }

        layout.checkAgreementPersonal.setClickableText(getString(R.string.update_agreements_personal_data), getString(R.string.update_agreements_personal_data_link)) {
            presenter.marketingAgreementLink?.let { browse(it) }
        }
    }

    /**
     * Assigned in onCreateView; the widget accessors above throw if they are called before that.
     */
    lateinit var layout: UpdateAgreementsLayout

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        layout = UpdateAgreementsLayout(requireContext())

        return layout.createView()
    }
}
