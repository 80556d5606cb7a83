/*
 * Shows a car's liability and collision insurance on one screen and sends the user's actions on to
 * other screens. A CarInsurance arrives through showInsurance, and each of its two sections
 * switches between a filled and an empty view, filling in the logo, company name, date, price with
 * currency and other texts. Button clicks are handed out as Observables through the view
 * interface, and the answers come back as showCarDetails, showRegistrationPlate or
 * showInsuranceDetails. The edit screen is opened for a result, and only an OK reply with the
 * matching request code reloads the presenter's data.
 */
package cz.elleza.screens.insurance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf

import com.jakewharton.rxbinding3.view.clicks

import cz.alrenex.extensions.android.string
import cz.elleza.R
import cz.elleza.model.entity.CarInsurance
import cz.elleza.model.entity.InsuranceCompany
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.insuranceedit.InsuranceEditFragment
import cz.elleza.screens.insuranceedit.InsuranceEditPresenter
import cz.elleza.screens.insurancerequest.InsuranceRequestFragment
import cz.elleza.utils.formatDate
import cz.elleza.utils.formatThousands
import cz.elleza.utils.loadUrlWithCallback
import cz.elleza.utils.openUrl
import cz.elleza.utils.setVisible

import io.reactivex.Observable

import nucleus5.factory.RequiresPresenter

import org.jetbrains.anko.sdk21.coroutines.onClick

@RequiresPresenter(CarInsurancePresenter::class)
class CarInsuranceFragment : BaseNucleusFragment<CarInsurancePresenter>(), ICarInsuranceView {

    companion object {
        val TAG = CarInsuranceFragment::class.java.name
        /**
         * Ties the edit screen started in showInsuranceDetails to its reply in onActivityResult;
         * both places must use this same value.
         */
        private val REQUEST_CODE = 10
    }

    /**
     * Built in onCreate, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layout: CarInsuranceLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! throws if the fragment is not attached, but onCreate runs after attachment.
        layout = CarInsuranceLayout(context!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return layout.createView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.p, menu)
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun getTitle(): String? =
        R.string.i7.let { getString(it) }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Item from R.menu.p that opens the edit screen for the presenter's car; it returns
            // true to consume the tap, and every other item falls through to false.
            R.id.l -> {
                showInsuranceDetails(presenter.carId);
                return true;
            }
        }

        return false;
    }

    override fun showInsurance(carInsurance: CarInsurance) {
        // set insurance liability
        if (carInsurance.hasLiability()) {
            layout.viewInsuranceLiabilityFilled.setVisible(true)
            layout.viewInsuranceLiabilityEmpty.setVisible(false)

            val insCompany = carInsurance.insCompany

            // company logo
            layout.imgLiabilityInsLogo.setVisible(!insCompany?.logo.isNullOrEmpty())
            if (insCompany?.logo?.isNotEmpty() == true) {
                layout.imgLiabilityInsLogo.loadUrlWithCallback(insCompany.logo!!)
            }

            // other texts
            layout.txtLiabilityInsTitle.text = insCompany?.name
            // Null dates and prices are written as empty text rather than skipped, so text from an
            // earlier showInsurance call does not stay on screen.
            if (carInsurance.insDate != null) {
                layout.txtLiabilityInsDate.text = carInsurance.insDate!!.formatDate()
            } else {
                layout.txtLiabilityInsDate.text = ""
            }
            if (carInsurance.insPrice != null) {
                val priceValue = carInsurance.insPrice?.formatThousands()
                val currency = getContext()!!.string(R.string.b6)
                // The formatted number and the currency string from R.string.b6 are joined by a
                // single space.
                layout.txtLiabilityInsPrice.text = priceValue + " " + currency
            } else {
                layout.txtLiabilityInsPrice.text = ""
            }
            layout.txtLiabilityInsFrequency.text = carInsurance.insFrequency
            layout.txtLiabilityInsLimits.text = carInsurance.insLimits

            // insurance company contact
            layout.imgLiabilityContact.onClick { carInsurance.insCompany?.let { openInsuranceContact(it) } }
        } else {
            // Only visibility changes here; the filled view's texts are left as they were.
            layout.viewInsuranceLiabilityFilled.setVisible(false)
            layout.viewInsuranceLiabilityEmpty.setVisible(true)
        }

        // set insurance collision
        if (carInsurance.hasCoverage()) {
            layout.viewInsuranceCollisionFilled.setVisible(true)
            layout.viewInsuranceCollisionEmpty.setVisible(false)

            val colCompany = carInsurance.colCompany

            // company logo
            layout.imgCollisionInsLogo.setVisible(!colCompany?.logo.isNullOrEmpty())
            if (colCompany?.logo?.isNotEmpty() == true) {
                layout.imgCollisionInsLogo.loadUrlWithCallback(colCompany.logo!!)
            }

            // other texts
            layout.txtCollisionInsTitle.text = colCompany?.name
            if (carInsurance.colDate != null) {
                layout.txtCollisionInsDate.text = carInsurance.colDate!!.formatDate()
            } else {
                layout.txtCollisionInsDate.text = ""
            }
            if (carInsurance.colPrice != null) {
                val priceValue = carInsurance.colPrice?.formatThousands()
                val currency = getContext()!!.string(R.string.b6)
                layout.txtCollisionInsPrice.text = priceValue + " " + currency
            } else {
                layout.txtCollisionInsPrice.text = ""
            }
            layout.txtCollisionInsFrequency.text = carInsurance.colFrequency
            layout.txtCollisionInsComplicity.text = carInsurance.colComplicity
            // Each extent goes on its own line; a null list sets null text.
            layout.txtCollisionInsExtent.text = carInsurance.colExtents?.joinToString("\n")

            // insurance company contact
            layout.imgCollisionContact.onClick { carInsurance.colCompany?.let { openInsuranceContact(it) } }
        } else {
            layout.viewInsuranceCollisionFilled.setVisible(false)
            layout.viewInsuranceCollisionEmpty.setVisible(true)
        }
    }

    override fun onFindEvents(): Observable<Unit> {
        // Emits once for each tap on the checkout button.
        return layout.btnCheckout.clicks()
    }

    override fun showCarDetails(carId: Int) {
        // The request screen gets the car id under the edit presenter's key.
        val args = bundleOf(InsuranceEditPresenter.CAR_ID_KEY to carId)
        val className = InsuranceRequestFragment::class.java.name
        BaseFragmentActivity.startWithArgs(getContext()!!, className, args)
    }

    override fun onDetailsEvents(): Observable<Unit> {
        // Both add buttons feed one stream, so whoever subscribes cannot tell which one was
        // tapped.
        return Observable.merge(layout.btnAddIns.clicks(), layout.btnAddCol.clicks())
    }

    override fun onStartEvents(): Observable<Unit> {
        return layout.btnRequestInsurance.clicks()
    }

    override fun showRegistrationPlate(regPlate: String?) {
        // A null plate becomes an empty string, so the query ends with "rpn=".
        openUrl("https://ic.ckp.cz/ICwww/servlet?_page=searchSPZ&IngID=1&rpn=${regPlate ?: ""}")
    }

    fun openInsuranceContact(entity: InsuranceCompany) {
        // bundleOf throws IllegalArgumentException if the entity is not a type a Bundle can hold.
        val args = bundleOf(InsuranceContactPresenter.companyKey to entity)
        val className = InsuranceContactFragment::class.java.name
        BaseFragmentActivity.startWithArgs(getContext()!!, className, args)
    }

    override fun showInsuranceDetails(carId: Int) {
        val args = bundleOf(InsuranceEditPresenter.CAR_ID_KEY to carId)
        val className = InsuranceEditFragment::class.java.name
        val extraClass = BaseFragmentActivity::class.java

        // Started for a result with REQUEST_CODE so that onActivityResult can reload the screen
        // when editing finishes.
        BaseFragmentActivity.startForResultWithArgs(
                getContext()!!,
                className,
                extraClass,
                REQUEST_CODE,
                args
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks are needed, so a cancelled edit or a reply to another request does not
        // trigger a reload.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            presenter.loadData()
        }
    }

}
