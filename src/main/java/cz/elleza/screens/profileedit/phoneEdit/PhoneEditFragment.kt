/*
 * Fragment implementing the phone edit view: it builds its UI through PhoneEditLayout, exposes
 * that layout's fields and button as Rx streams, and passes the presenter's results on to the host
 * activity. The layout object is created in onCreate, and its widgets exist only after createView
 * runs in onCreateView, so the view methods rely on that order. Confirmation can arrive either as
 * the button's click stream or as the toolbar menu item, which calls the presenter directly.
 */
package cz.elleza.screens.profileedit.phoneEdit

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

@RequiresPresenter(PhoneEditPresenter :: class)
class PhoneEditFragment : BaseNucleusFragment<PhoneEditPresenter>(), IPhoneEditView{

    companion object {
        val TAG : String = PhoneEditFragment :: class.java.name
    }

    // VIEWS
    lateinit var layout : PhoneEditLayout

    //region INITIALISATION
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return layout.createView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! throws if the fragment is not attached. onCreate runs before onCreateView, so
        // layout is already set by the time createView is called.
        layout = PhoneEditLayout(context!!)
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }
    //endregion

    override fun bindPhoneEntity(entity: RegPhoneEntity) {
        layout.editCode.editText!!.setTextIfChanged(entity.code)
        layout.editNumber.editText!!.setTextIfChanged(entity.number)
        // Clearing first keeps repeated binds from stacking duplicate confirm items in the toolbar
        // menu.
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.confirm)
    }

    override fun observeNumberInput(): Observable<String> =
            layout.editNumber.editText!!.textChanges()

    override fun observeCodeInput(): Observable<String> =
            layout.editCode.editText!!.textChanges()

    override fun confirmClicks(): Observable<Unit> =
            layout.btnConfirm.clicks()

    override fun showNumberError(err: String?) {
        layout.editNumber.setError(err)
    }

    override fun showCodeError(err: String?) { layout.editCode.setError(err) }

    /**
     * The cast requires the host activity to implement IRegistrationView; with any other host this
     * throws.
     */
    override fun sendBundleToRegistration(bundle: Bundle) {
        (activity as IRegistrationView).saveState(bundle)
    }

    override fun proceedToRegistration() {
        (activity as IRegistrationView).proceedWithResult()
    }

    override fun clearErrors() {
        layout.editCode.setError(null)
        layout.editNumber.setError(null)
    }

    override fun getTitle(): String {
        return getString(R.string.editPhone)
    }

    //region OPTIONS MENU
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            // BACK BUTTON
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            // CONFIRM
            R.id.action_confirm -> {
                // Validation is requested directly here rather than through confirmClicks, which
                // covers only the on-screen button.
                presenter.validateFields(this)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
    //endregion
}
