/*
 * Renders the primary registration form, with nick, email and password fields and two agreement
 * checkboxes, for RegistrationPrimFieldsPresenter. The presenter reads field values and checkbox
 * states through the read and is methods, and pushes values back with fillForm. It reports
 * validation errors per field and observes confirm-button taps as a stream. The layout object is
 * built in onCreate and its view is returned from onCreateView, so every accessor assumes onCreate
 * has run. For Facebook registration, the email and password fields are hidden and the confirm
 * button is relabelled.
 */
package cz.elleza.screens.registration

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.jakewharton.rxbinding3.view.clicks
import cz.elleza.R
import cz.elleza.screens.base.dialog.ConfirmDialog
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.main.MainActivity
import cz.elleza.utils.setCheckedIfChanged
import cz.elleza.utils.setTextIfChanged
import io.reactivex.Observable
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.support.v4.browse

@RequiresPresenter(RegistrationPrimFieldsPresenter::class)
class RegistrationPrimFieldsFragment : BaseNucleusFragment<RegistrationPrimFieldsPresenter>(), IRegistrationPrimFieldsView,
    ConfirmDialog.IConfirmDialogView {

    companion object {
        val TAG: String = RegistrationPrimFieldsFragment::class.java.name
    }

    /**
     * Created in onCreate; accessing it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var layout: RegistrationPrimFieldsLayout


    /**
     * Setting error to null removes the message from each of the three fields.
     */
    override fun clearErrors() {
        layout.editNick.error = null
        layout.editEmail.error = null
        layout.editPassword.error = null
    }

    override fun readNick(): String {
        // Each read asserts that editText is non-null and returns the current text, which may be
        // empty.
        return layout.editNick.editText!!.text.toString()
    }

    override fun readEmail(): String {
        return layout.editEmail.editText!!.text.toString()
    }

    /**
     * Hands the result to the hosting activity, which must implement IRegistrationView or the cast
     * throws.
     */
    override fun navigateNext() {
        (activity as IRegistrationView).proceedWithResult()
    }

    override fun showPasswordError(err: String?) {
        layout.editPassword.error = err
        // Only a non-null error scrolls the form to the field; null just clears the message.
        if (err != null) {
            scrollToView(layout.editPassword)
        }
    }

    override fun showNickError(err: String?) {
        layout.editNick.error = err
        if (err != null) {
            scrollToView(layout.editNick)
        }
    }

    override fun showEmailError(err: String?) {
        layout.editEmail.error = err
        if (err != null) {
            scrollToView(layout.editEmail)
        }
    }

    override fun readPassword(): String {
        return layout.editPassword.editText!!.text.toString()
    }

    override fun getTitle(): String {
        return getString(R.string.reg_fields_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! requires the fragment to be attached at this point.
        layout = RegistrationPrimFieldsLayout(context!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return layout.createView()
    }

    override fun onInitActionBar(actionBar: androidx.appcompat.app.ActionBar?, toolbar: androidx.appcompat.widget.Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Home goes through onBackPressed, while the close action submits the form to the
            // presenter for validation.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_close -> {
                presenter.validateForm(this)
                true
            }
            else ->
                super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layout.editEmail.visibility = if (!presenter.isFacebookRegistration()) View.VISIBLE
        else View.GONE

        layout.editPassword.visibility = if (presenter.isFacebookRegistration()) View.GONE
        else View.VISIBLE

        layout.btnConfirm.text = if (presenter.isFacebookRegistration()) getString(R.string.reg_fields_skip_nick)
        else getString(R.string.reg_fields_next)

        // Tapping the link part of each agreement label opens the presenter's URL in a browser; a
        // null link does nothing.
        layout.checkAgreement.setClickableText(getString(R.string.reg_form_eula_agreed), getString(R.string.reg_form_eula_link)) {
            presenter.getEulaLink()?.also { link ->
                browse(link)
            }
        }

        layout.checkAgreementPersonal.setClickableText(getString(R.string.reg_form_marketing_agreed), getString(R.string.reg_form_eula_agreed_link)) {
            presenter.getMarketingAgreementLink()?.also { link ->
                browse(link)
            }
        }
    }

    public override fun onConfirmResult(result: Boolean, requestCode: Int) {
        // requestCode is ignored, so a positive result from any confirm dialog cancels
        // registration; a negative result leaves the form as it is.
        if (result) {
            presenter.onCancelRegistration()
        }
    }

    override fun fillForm(entity: RegPrimEntity) {
        layout.editNick.editText!!.setTextIfChanged(entity.nick)
        layout.editEmail.editText!!.setTextIfChanged(entity.email)
        layout.editPassword.editText!!.setTextIfChanged(entity.password)
        layout.checkAgreement.checkBox.setCheckedIfChanged(entity.eulaAgreed)
        layout.checkAgreementPersonal.checkBox.setCheckedIfChanged(entity.privacyAgreed)
    }

    override fun showFullMessageDialog(titleRes: Int, messageRes: Int, buttonRes: Int) {
        // The button has no listener, so pressing it only dismisses the dialog.
        AlertDialog.Builder(requireContext()).setTitle(titleRes).setMessage(messageRes).setPositiveButton(buttonRes, null).show()
    }

    override fun observeSubmitClicks(): Observable<Unit> {
        // Emits Unit for each tap on the confirm button, through RxBinding.
        return layout.btnConfirm.clicks()
    }

    override fun isEulaAgreed(): Boolean {
        return layout.checkAgreement.checkBox.isChecked
    }

    override fun isPrivacyAgreed(): Boolean {
        return layout.checkAgreementPersonal.checkBox.isChecked
    }

    override fun openPrivacyPolicy() {
        val intent = Intent(context, MainActivity::class.java)
        // NEW_TASK with CLEAR_TASK replaces the whole task with MainActivity, and finishing the
        // activity ends this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context!!.startActivity(intent)
        activity!!.finish()
    }
}
