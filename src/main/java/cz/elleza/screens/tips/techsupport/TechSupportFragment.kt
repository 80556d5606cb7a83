/*
 * Renders one TechSupport record as a column of titled rows, with views from TechSupportLayout and
 * TechSupportPresenter bound through the RequiresPresenter annotation. onCreate builds the layout
 * holder, and onCreateView calls its createView, which assigns every row property. So showData may
 * only run after onCreateView; before that, the lateinit rows throw. showData hides each row whose
 * value is null or empty, joins four address parts into one row, and makes the mail, web and phone
 * rows clickable.
 */
package cz.elleza.screens.tips.techsupport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import cz.elleza.R
import cz.elleza.model.entity.TechSupport
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.utils.appendLine
import cz.elleza.utils.callPhone
import cz.elleza.utils.openWebsite
import cz.elleza.utils.sendEmail
import cz.elleza.utils.setVisible
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.sdk21.coroutines.onClick

@RequiresPresenter(TechSupportPresenter::class)
class TechSupportFragment : BaseNucleusFragment<TechSupportPresenter>(), ITechSupportView {

    override fun getTitle(): String =
        getString(R.string.tech_support)

    companion object {
        // Exposed to Java as a static field holding the fully qualified class name.
        @JvmField
        val tag = TechSupportFragment::class.java.name
    }

    lateinit var layout: TechSupportLayout

    override fun showData(techSupport: TechSupport) {
        // Visibility and value are set separately: a row is hidden when its value is null or
        // empty, yet setValue below still runs for it.
        layout.txtManufacturer.setVisible(!techSupport.manufacturer.isNullOrEmpty())
        layout.txtSupplier.setVisible(!techSupport.supplier.isNullOrEmpty())
        layout.txtEmail.setVisible(!techSupport.mail.isNullOrEmpty())
        layout.txtWeb.setVisible(!techSupport.web.isNullOrEmpty())
        layout.txtPhone1.setVisible(!techSupport.phone1.isNullOrEmpty())
        layout.txtPhone2.setVisible(!techSupport.phone2.isNullOrEmpty())
        layout.txtFax.setVisible(!techSupport.fax.isNullOrEmpty())
        layout.txtContact.setVisible(!techSupport.contact.isNullOrEmpty())
        layout.txtCountry.setVisible(!techSupport.country.isNullOrEmpty())
        layout.txtWorkHours.setVisible(!techSupport.workHours.isNullOrEmpty())

        // Parts are joined in the order address, street, city, zip, with street, city and zip
        // going through the project's appendLine helper; each !! is reached only after its null
        // check.
        val address = StringBuilder().apply {
            if (!techSupport.address.isNullOrEmpty()) {
                append(techSupport.address)
            }
            if (!techSupport.street.isNullOrEmpty()) {
                appendLine(techSupport.street!!)
            }
            if (!techSupport.city.isNullOrEmpty()) {
                appendLine(techSupport.city!!)
            }
            if (!techSupport.zip.isNullOrEmpty()) {
                appendLine(techSupport.zip!!)
            }
        }
        // The address row shows when at least one of the four parts was non-empty.
        layout.txtAddress.setVisible(address.isNotEmpty())

        with(techSupport) {
            layout.txtManufacturer.setValue(manufacturer)
            layout.txtSupplier.setValue(supplier)
            layout.txtEmail.setValue(mail)
            // Listeners are attached only for non-null values, so an empty string still gets one
            // although its row is hidden; the lambda reads mail when tapped and passes two empty
            // strings as the other arguments.
            this.mail?.let {
                layout.txtEmail.onClick { this@TechSupportFragment.sendEmail(mail, "", "") }
            }
            layout.txtWeb.setValue(web)
            this.web?.let {
                layout.txtWeb.onClick { this@TechSupportFragment.openWebsite(web) }
            }
            layout.txtPhone1.setValue(phone1)
            this.phone1?.let {
                layout.txtPhone1.onClick { this@TechSupportFragment.callPhone(phone1) }
            }
            layout.txtPhone2.setValue(phone2)
            this.phone2?.let {
                layout.txtPhone2.onClick { this@TechSupportFragment.callPhone(phone2) }
            }
            layout.txtFax.setValue(fax)
            layout.txtContact.setValue(contact)
            layout.txtCountry.setValue(country)
            layout.txtWorkHours.setValue(workHours)
        }

        // The string template turns the builder into its text.
        layout.txtAddress.setValue("$address")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! relies on onCreate running while the fragment is attached.
        layout = TechSupportLayout(context!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The superclass view is discarded; the screen is the layout's scroll view.
        super.onCreateView(inflater, container, savedInstanceState)
        return layout.createView()
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)

        actionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
