/*
 * Shows the email-verification step: a code field, a resend label, a confirm button and a toolbar
 * "next" action. The layout object is built in onCreate and its view is returned from
 * onCreateView. Its text and click streams are exposed as Observables for
 * RegistrationEmailPresenter, and menu and dialog results call into that presenter directly. State
 * and next-step requests go to the host activity cast to IRegistrationView, so the fragment must
 * live in such an activity. In flow mode 11 the screen is restyled for changing the email.
 */
package cz.elleza.screens.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxbinding3.view.clicks
import cz.elleza.R
import cz.elleza.screens.base.dialog.ConfirmDialog
import cz.elleza.screens.base.dialog.InfoDialog
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.layout.styleInputFieldHighlighted
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.setTextIfChanged
import cz.elleza.utils.textChanges
import io.reactivex.Observable
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource

@RequiresPresenter(RegistrationEmailPresenter::class)
class RegistrationEmailFragment : BaseNucleusFragment<RegistrationEmailPresenter>(),
        IRegistrationEmailView, ConfirmDialog.IConfirmDialogView {

    companion object {
        internal val TAG: String = RegistrationEmailFragment::class.java.name
    }

    /**
     * Set in onCreate; every view method here reads it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layout: RegistrationEmailLayout

    override fun observeEmail(): Observable<String> {
        return layout.editCode.editText!!.textChanges()
    }

    override fun onConfirmResult(result: Boolean, requestCode: Int) {
        // Confirming shows progress and asks the presenter to resend. Declining goes back through
        // the activity, which RegistrationActivity routes to presenter.gotoPreviousStep.
        // requestCode is not checked.
        if (result) {
            showProgress()
            presenter.sendEmail(true)
        } else {
            activity?.onBackPressed()
        }
    }

    override fun observeNextClicks(): Observable<Unit> {
        return layout.btnConfirm.clicks()
    }

    override fun clearEmailError() {
        layout.editCode.setError(null)
    }

    override fun fillForm(entity: RegEmailEntity, flowMode: Int) {
        layout.editCode.editText!!.setTextIfChanged(entity.code)
        // 11 is the change-email flow
        if (flowMode == 11) {
            // inflateMenu adds items, so the menu is cleared first to avoid duplicate actions when
            // fillForm runs again.
            toolbar?.menu?.clear()
            toolbar?.inflateMenu(R.menu.menu_registration)
            setTitle(R.string.title_change_email)
            layout.txtDescription.textColor = layout.txtDescription.getColorFromRes(R.color.text_highlighted)
            layout.txtDescription.textResource = R.string.text_email_verification_description_change_email
            layout.txtResendEmailLabel.textColor = layout.txtDescription.getColorFromRes(R.color.text_highlighted)
            layout.container.backgroundColor = layout.container.getColorFromRes(R.color.background_highlighted)
            layout.editCode.styleInputFieldHighlighted()
        }
    }

    override fun getTitle(): String {
        return getString(R.string.header_registration)
    }

    override fun forwardState(bundle: Bundle) {
        (activity as IRegistrationView).saveState(bundle)
    }

    override fun requestNextStep() {
        (activity as IRegistrationView).proceedWithResult()
    }

    override fun showEmailInfo() {
        // requireFragmentManager throws if the fragment is not attached.
        InfoDialog.createWithResId(R.string.text_info_dialog_verification_code)
                .show(requireFragmentManager(), InfoDialog.tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance; onCreateView calls createView on this same object
        // each time the view is rebuilt.
        layout = RegistrationEmailLayout(context!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class's returned view is discarded; the screen comes only from the layout.
        super.onCreateView(inflater, container, savedInstanceState)
        return layout.createView()
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        // Shows the up arrow, whose android.R.id.home click is handled in onOptionsItemSelected.
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            // The up arrow behaves like back, handled by the fragment's own onBackPressed.
            onBackPressed()
            return true
        } else if (id == R.id.action_next) {
            presenter.onNextClicked(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showInfoDialog(message: String) {
        // The fragment is the dialog's target, so the user's choice arrives in onConfirmResult.
        ConfirmDialog.createWithText(message, this,
                R.string.title_confirm_change_email, R.string.button_resend_email)
                .show(requireFragmentManager(), ConfirmDialog::class.java.name)
    }

    override fun showEmailError(err: String?) {
        layout.editCode.setError(err)
    }

    override fun observeSubmitClicks(): Observable<Unit> {
        // Submit means resending through the label, while observeNextClicks watches the confirm
        // button.
        return layout.txtResendEmail.clicks()
    }
}
