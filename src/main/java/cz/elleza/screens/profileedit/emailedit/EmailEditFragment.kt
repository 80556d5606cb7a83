/*
 * Android fragment that shows the email edit screen and acts as the IEmailEditView for
 * EmailEditPresenter. onCreateView builds EmailEditLayout, whose text field and button feed the
 * presenter's emailChanges and confirmClicks streams. The presenter answers through showEntity,
 * showError and clearError. Confirmation can start from the layout button or from the toolbar
 * confirm item, and both reach presenter.confirmEmail, which on success calls openRegistration to
 * pass the bundle to the host activity.
 */
package cz.elleza.screens.profileedit.emailedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import com.jakewharton.rxbinding3.view.clicks

import cz.elleza.R
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.registration.IRegistrationView
import cz.elleza.utils.setTextIfChanged
import cz.elleza.utils.textChanges

import io.reactivex.Observable

import nucleus5.factory.RequiresPresenter

/**
 * Nucleus uses this annotation to create the EmailEditPresenter exposed as presenter.
 */
@RequiresPresenter(EmailEditPresenter::class)
class EmailEditFragment:  BaseNucleusFragment<EmailEditPresenter>(), IEmailEditView {

    /**
     * Assigned in onCreateView; because it is lateinit, any member that reads it before then
     * throws.
     */
    lateinit var layout: EmailEditLayout

    override fun getTitle(): String {
        return getString(R.string.profile_edit_email)
    }

    /**
     * The result of super.onCreateView is discarded; the view returned is the one EmailEditLayout
     * builds.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        layout = EmailEditLayout(container!!)
        return layout.createView()
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled in onInitActionBar is handled here as a back press.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            // The confirm item inflated in showEntity runs the same check as the layout's button.
            R.id.action_confirm -> {
                presenter.confirmEmail(this@EmailEditFragment)
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Typing pushes emailChanges into the presenter's editSubject, which calls back here with the
     * new entity, so this text write sits in a loop with the field's own changes. The menu is
     * cleared before inflating so repeated calls, one per emitted entity, do not stack duplicate
     * confirm items.
     */
    override fun showEntity(entity: EditEmailEntity) {
        layout.editEmail.editText!!.setTextIfChanged(entity.email)
        toolbar?.menu?.clear()
        toolbar?.inflateMenu(R.menu.menu_confirm)
    }

    override fun emailChanges(): Observable<String> {
        return layout.editEmail.editText!!.textChanges()
    }

    override fun confirmClicks(): Observable<Unit> {
        return layout.btnConfirm.clicks()
    }

    override fun showError(err: String?) {
        layout.editEmail.setError(err)
    }

    override fun clearError() {
        layout.editEmail.setError(null)
    }

    /**
     * Requires the host activity to implement IRegistrationView, or the cast throws. The bundle
     * carries the keys set in EmailEditPresenter.confirmEmail.
     */
    override fun openRegistration(bundle: Bundle) {
        (activity as IRegistrationView).saveState(bundle)
    }
}
