/*
 * Shows the contact details of one insurance company and lets the user call, email or open its web
 * page. The presenter hands the company over through showCompany once it attaches this view. The
 * fragment builds its layout object in onCreate, inflates its views in onCreateView, and then
 * fills those views in showCompany. Each contact row is shown only when its value is non-empty.
 */
package cz.elleza.screens.insurance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import cz.elleza.model.entity.InsuranceCompany
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.utils.callPhone
import cz.elleza.utils.formatSpacedNumber
import cz.elleza.utils.openWeb
import cz.elleza.utils.sendEmail
import cz.elleza.utils.visible
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.sdk21.coroutines.onClick

@RequiresPresenter(InsuranceContactPresenter::class)
class InsuranceContactFragment : BaseNucleusFragment<InsuranceContactPresenter>(), IInsuranceContactView {


  override fun getTitle(): String? {
    return null
  }

  companion object {
    val TAG = InsuranceContactFragment::class.java.name
  }

  lateinit var layout: InsuranceContactLayout

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The layout is built here, before onCreateView, so it exists when onCreateView asks it for
    // views; context!! requires the fragment to be attached.
    layout = InsuranceContactLayout(context!!)
  }


  override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
    super.onInitActionBar(actionBar, toolbar)
    actionBar?.setDisplayHomeAsUpEnabled(true)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    super.onCreateView(inflater, container, savedInstanceState)
    // createView assigns the layout's lateinit fields, so showCompany only works after this has
    // run.
    return layout.createView()
  }

  override fun showCompany(insCompany: InsuranceCompany) {
    insCompany.name?.let { setTitle(it) }

    // A row is visible only for a non-null, non-empty value; null gives null == true, which is
    // false, so the row is hidden.
    layout.txtAssistance.visible = insCompany.assistance?.isNotEmpty() == true
    layout.txtEmail.visible = insCompany.email?.isNotEmpty() == true
    layout.txtHelpCall.visible = insCompany.helpcall?.isNotEmpty() == true
    layout.txtInfolink.visible = insCompany.infolink?.isNotEmpty() == true
    layout.txtWeb.visible = insCompany.web?.isNotEmpty() == true

    // Only the three phone values are passed through formatSpacedNumber; email and web are shown
    // as stored.
    layout.txtAssistance.value = insCompany.assistance?.formatSpacedNumber()
    layout.txtEmail.value = insCompany.email
    layout.txtHelpCall.value = insCompany.helpcall?.formatSpacedNumber()
    layout.txtInfolink.value = insCompany.infolink?.formatSpacedNumber()
    layout.txtWeb.value = insCompany.web


    // The phone click handlers are set whatever the value; rows with an empty value are already
    // hidden.
    layout.txtHelpCall.onClick {
      callPhone(insCompany.helpcall)
    }
    layout.txtAssistance.onClick {
      callPhone(insCompany.assistance)
    }
    layout.txtInfolink.onClick {
      callPhone(insCompany.infolink)
    }

    // Web and email handlers are set only after a non-empty check, which is what makes the !!
    // below hold.
    if (insCompany.web?.isNotEmpty() == true) {
      layout.txtWeb.onClick {
        openWeb(insCompany.web!!)
      }
    }
    if (insCompany.email?.isNotEmpty() == true) {
      layout.txtEmail.onClick {
        sendEmail(insCompany.email!!, "", "")
      }
    }

  }
}
