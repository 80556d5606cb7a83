/*
 * Hosts the new home-service form as a Nucleus fragment backed by NewHomeServicePresenter.
 * onCreate builds NewHomeServiceLayout, and onCreateView hands its view tree out, so onCreate has
 * to run first. The layout's inputs are exposed as Observables through INewHomeServiceView, and
 * the presenter pushes data and errors back through fillForm and the error setters. The toolbar
 * confirm action and a yes in the discard dialog both run presenter.validateForm, while a no
 * closes the activity. Back presses go through presenter.confirmViewClose first.
 */
package cz.elleza.screens.homeservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxbinding3.view.clicks
import cz.elleza.R
import cz.elleza.model.entity.HomeServiceApiEntity
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.dialog.ConfirmDialog
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.caredit.EditCarFragment
import cz.elleza.screens.homeservice.search.SearchServiceFragment
import cz.elleza.screens.homeservice.search.SearchServicePresenter
import cz.elleza.utils.setTextIfChanged
import cz.elleza.utils.textChanges
import io.reactivex.Observable
import nucleus5.factory.RequiresPresenter

/**
 * Nucleus creates a NewHomeServicePresenter for this fragment, reachable as presenter.
 */
@RequiresPresenter(NewHomeServicePresenter::class)
class NewHomeServiceFragment : BaseNucleusFragment<NewHomeServicePresenter>(),
        INewHomeServiceView,
        ConfirmDialog.IConfirmDialogView {

    companion object {
        val TAG: String = NewHomeServiceFragment::class.java.name
        val PLACE_KEY = "place"
    }

    /**
     * Assigned in onCreate, so reading it before onCreate throws.
     */
    lateinit var layout: NewHomeServiceLayout

    override fun getTitle(): String {
        return getString(R.string.home_service_add_new)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Each call builds a fresh view tree and reassigns the layout's field references to the
        // new views.
        return layout.createView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // context!! throws if the fragment is not attached at this point.
        layout = NewHomeServiceLayout(context!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the phone field gains focus, the caret moves to the end of its text; an empty or
        // missing text gives position 0.
        layout.editPhone.editText!!.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                layout.editPhone.editText!!.setSelection(layout.editPhone.editText?.text?.length ?: 0)
        }

        layout.imgSearch.setOnClickListener {
            // The search screen gets the presenter's car id and null as its second argument, and
            // opens in a new BaseFragmentActivity.
            val args = SearchServicePresenter.createArguments(presenter.carId, null)

            BaseFragmentActivity.startWithArgs(context!!, SearchServiceFragment::class.java.name, args)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_confirm, menu)
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)

        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The menu_confirm action validates the form and reports the click as handled.
        if (item.itemId == R.id.action_confirm) {
            presenter.validateForm(this)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed(): Boolean {
        // Returns true without calling super when the presenter declines the close, so the back
        // press is consumed and the screen stays.
        if (presenter.confirmViewClose()) {
            return super.onBackPressed()
        }

        return true
    }

    override fun nameChanges(): Observable<String> {
        return layout.editName.editText!!.textChanges()
    }

    override fun emailChanges(): Observable<String> {
        return layout.editEmail.editText!!.textChanges()
    }

    override fun phoneChanges(): Observable<String> {
        return layout.editPhone.editText!!.textChanges()
    }

    override fun addressChanges(): Observable<String> {
        return layout.editAddress.editText!!.textChanges()
    }

    /**
     * Shows the confirm_message snackbar.
     */
    override fun showMessage() {
        showSnack(R.string.confirm_message)
    }

    /**
     * requestCode is ignored, so any ConfirmDialog result aimed at this fragment lands here: yes
     * validates the form, no finishes the activity.
     */
    override fun onConfirmResult(result: Boolean, requestCode: Int) {
        if (result)
            presenter.validateForm(this)
        else
            closeScreen()
    }

    fun closeScreen() {
        activity?.finish()
    }

    override fun confirmClicks(): Observable<Unit> {
        return layout.btnConfirm.clicks()
    }

    override fun showConfirmDialog() {
        // Uses EditCarFragment's REQUEST_DISCARD_CONFIRM as the request code and this fragment as
        // the result target.
        val dialog = ConfirmDialog.createWithResId(
                R.string.caredit_dialog_title,
                this,
                R.string.dialog_yes,
                R.string.dialog_no,
                EditCarFragment.REQUEST_DISCARD_CONFIRM
        )
        dialog.show(requireFragmentManager(), ConfirmDialog::class.java.name)
    }

    override fun fillForm(entity: HomeServiceApiEntity) {
        // Writes all four entity fields into the matching inputs through setTextIfChanged.
        layout.editName.editText!!.setTextIfChanged(entity.name)
        layout.editPhone.editText!!.setTextIfChanged(entity.phone)
        layout.editEmail.editText!!.setTextIfChanged(entity.email)
        layout.editAddress.editText!!.setTextIfChanged(entity.address)
    }

    override fun showNameError(error: String?) {
        layout.editName.error = error
        // A null error clears the message without scrolling; only a real error scrolls the field
        // into view.
        if (error != null)
            scrollToView(layout.editName)
    }

    override fun showEmailError(error: String?) {
        layout.editEmail.error = error
        if (error != null)
            scrollToView(layout.editEmail)
    }

    /**
     * Resets all four fields, although only name and email have their own error setters.
     */
    override fun clearErrors() {
        layout.editName.error = null
        layout.editPhone.error = null
        layout.editEmail.error = null
        layout.editAddress.error = null
    }
}
