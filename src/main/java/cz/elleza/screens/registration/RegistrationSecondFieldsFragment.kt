/*
 * Hosts the second registration form (age, zip and gender) and exposes its fields to a presenter
 * as Rx streams. The layout object is built in onCreate and reused as the view in onCreateView, so
 * every field access depends on onCreate having run first. The presenter pushes stored values back
 * through fillForm and receives edits from observeAge, observeZip and observeGender. Tapping the
 * confirm menu item asks the presenter to validate. Finishing the step hands control to the
 * hosting activity.
 */
package cz.elleza.screens.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.hadisatrio.optional.Optional
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import cz.elleza.R
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.utils.checkRadioButton
import cz.elleza.utils.setTextIfChanged
import cz.elleza.utils.textChanges
import io.reactivex.Observable
import nucleus5.factory.RequiresPresenter

/**
 * The Nucleus factory creates the presenter named in this annotation, and the presenter property
 * used below relies on it.
 */
@RequiresPresenter(RegistrationSecondFieldsPresenter::class)
class RegistrationSecondFieldsFragment:BaseNucleusFragment<RegistrationSecondFieldsPresenter>(),
        IRegistrationSecondFieldsView {

    companion object {
        @JvmField
        val TAG = RegistrationSecondFieldsFragment::class.java.name
    }

    override fun getTitle(): String =
        getString(R.string.registration)

    override fun onBackPressed() = false

    lateinit var layout:RegistrationSecondFieldsLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! throws if the fragment is not attached, and the layout must exist before
        // onCreateView returns its view.
        layout = RegistrationSecondFieldsLayout(context!!)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return layout.createView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.actionConfirm ->{
                // The fragment passes itself so the presenter can call back into this view's error
                // and navigation methods.
                presenter.validateFields(this)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun clearErrors() {
        layout.editAge.error = null
        layout.editZip.error = null
    }

    override fun fillForm(entity: RegSecondEntity) {
        // Age is held as a number and turned into text, and a null age passes null through the
        // safe call.
        layout.editAge.editText!!.setTextIfChanged(entity.age?.toString())
        layout.editZip.editText!!.setTextIfChanged(entity.zip)
        // Any gender other than these two strings leaves the radio group unchanged.
        when(entity.gender){
            "male"->{
                layout.radioSex.checkRadioButton(R.id.radioMale)
            }
            "female"->{
                layout.radioSex.checkRadioButton(R.id.radioFemale)
            }
        }
    }

    override fun observeAge(): Observable<Optional<Int>> {
        return layout.editAge.editText!!.textChanges().map {
            // Empty text becomes absent, and other text is parsed, so "42" yields Optional.of(42).
            if(it.isNotEmpty()){
                Optional.of(it.toInt())
            }else{
                Optional.absent<Int>()
            }
        }
    }
    override fun observeZip(): Observable<Optional<String>> {
        return layout.editZip.editText!!.textChanges().map {
            if(it.isEmpty()){
                Optional.absent()
            }else{
                Optional.of(it)
            }
        }
    }
    override fun observeGender(): Observable<Optional<String>> {
        return layout.radioSex.checkedChanges().map {
            // The emitted id is ignored and the group is queried directly, so no selection or an
            // unknown id maps to absent.
            when(layout.radioSex.checkedRadioButtonId){
                R.id.radioMale->{
                    Optional.of("male")
                }
                R.id.radioFemale->{
                    Optional.of("female")
                }
                else ->{
                    Optional.absent<String>()
                }
            }
        }
    }
    override fun observeSubmitClicks(): Observable<Unit> {
        return layout.btnConfirm.clicks()
    }

    override fun showAgeError(err: String?) {
        layout.editAge.error = err
        err?.let {
            scrollToView(layout.editAge)
        }
    }

    override fun showZipError(err: String?) {
        layout.editZip.error = err
        err?.let {
            scrollToView(layout.editZip)
        }
    }

    override fun navigateNext() {
        (activity as IRegistrationView).proceedWithResult()
    }

}
