/*
 * Hosts the login screen. It builds its view from LoginLayout, passes user input to its
 * LoginPresenter as Rx streams, and carries out the presenter's calls for errors, dialogs and
 * navigation. The layout object is created in onCreate, but its widget fields are filled only by
 * createView in onCreateView, so the stream getters and error setters work only once the view
 * exists. The forgotten-password flow runs from the text link to the presenter, back to a text
 * dialog, and then returns its answer to the presenter through onTextEntered.
 */
package cz.elleza.screens.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import com.jakewharton.rxbinding3.view.clicks

import cz.alrenex.extensions.android.colorOf
import cz.elleza.R
import cz.elleza.screens.base.dialog.IFieldDialogListener
import cz.elleza.screens.base.dialog.StringFieldDialog
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.profile.ProfileActivity
import cz.elleza.screens.registration.RegistrationActivity
import cz.elleza.utils.textChanges

import io.reactivex.Observable

import org.jetbrains.anko.sdk21.coroutines.onClick

import nucleus5.factory.RequiresPresenter

/**
 * The annotation names the presenter class that the Nucleus base fragment supplies as presenter.
 */
@RequiresPresenter(LoginPresenter::class)
class LoginFragment : BaseNucleusFragment<LoginPresenter>(), ILoginView, IFieldDialogListener {

    companion object {
        val TAG : String = LoginFragment::class.java.name
    }

    /**
     * Its widget fields stay uninitialised until createView runs in onCreateView; reading them
     * earlier throws.
     */
    lateinit var layout : LoginLayout

    override fun onCreate(savedInstanceState : Bundle?) {
        // The theme is applied to the host activity before super.onCreate runs.
        activity?.setTheme(R.style.LoginTheme)
        super.onCreate(savedInstanceState)
        // context!! throws if the fragment is not attached at this point.
        layout = LoginLayout(context!!)
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?,
                              savedInstanceState : Bundle?): View {
        // The base view is discarded, and the layout's own root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = layout.createView()

        //set status bar color and icons
        val sdkVersion = Build.VERSION.SDK_INT
        activity?.window?.statusBarColor = context!!.colorOf(R.color.login_background)
        // The light-status-bar flag, which gives dark icons, exists only from API 23 (M), so older
        // versions keep the default icons.
        if(sdkVersion >= Build.VERSION_CODES.M) view.systemUiVisibility = (view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

        return view
    }

    override fun onInitActionBar(actionBar : ActionBar?, toolbar : Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This link calls the presenter directly instead of being exposed as an observable like
        // the login button.
        layout.txtForgotten.onClick {
            presenter.onPasswordForget()
        }
    }

    /**
     * Each subscriber receives a Unit for every tap on the confirm button.
     */
    override fun getLoginClicks() = layout.btnConfirm.clicks()

    override fun setEmailError(err : String?) {
        layout.editEmail.error = err
    }

    /**
     * Emails are trimmed, so leading or trailing spaces never reach the presenter.
     */
    override fun getEmailChanges(): Observable<String> = layout.editEmail.editText!!.textChanges().map { it.trim().toString() }

    override fun setPasswordError(err : String?) {
        layout.editPassword.error = err
    }

    /**
     * Unlike the email, the password is passed untrimmed, so its spaces count.
     */
    override fun getPasswordChanges(): Observable<String> = layout.editPassword.editText!!.textChanges()

    override fun clearErrors() {
        layout.editEmail.error = null
        layout.editPassword.error = null
    }

    override fun openProfile() {
        val intent = Intent(context, ProfileActivity::class.java)
        // NEW_TASK with CLEAR_TASK replaces the whole task with the profile screen, and finish
        // closes this activity too, so Back cannot return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context!!.startActivity(intent)
        activity!!.finish()
    }

    override fun showLoginError(errorMessage: String?) {
        // A null message falls back to the default error text before it is put into the format
        // string.
        showInfoDialog(getString(R.string.login_error_format, errorMessage ?: getString(R.string.login_error_default)))
    }

    override fun showGenericInfo() {
        showInfoDialog(getString(R.string.login_info))
    }

    override fun showForgotPasswordDialog() {
        // request id 18 is answered in onTextEntered
        StringFieldDialog.newStringDialog(18,getString(R.string.forgot_password_title), null, 4).show(childFragmentManager, StringFieldDialog.tag)
    }

    /**
     * This uses the same task-clearing flags and finish as openProfile.
     */
    override fun openRegistration() {
        val intent = Intent(context, RegistrationActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context!!.startActivity(intent)
        activity!!.finish()
    }

    override fun getTitle(): String = getString(R.string.login_title)


    /**
     * Dialog results arrive here; ids other than 18 are ignored, and the text, which may be null,
     * is passed on unchanged.
     */
    override fun onTextEntered(requestId: Int, text: String?) {
        when(requestId) {
            18 -> presenter.onForgottenPasswordConfirmed(text)
        }
    }
}
