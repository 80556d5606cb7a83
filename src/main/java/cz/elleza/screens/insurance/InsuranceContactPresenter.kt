/*
 * Holds the insurance company for the contact screen. It reads the company from the fragment
 * arguments, writes it back into saved state, and pushes it to each view that attaches.
 */
package cz.elleza.screens.insurance

import android.os.Bundle
import cz.elleza.App
import cz.elleza.model.entity.InsuranceCompany
import cz.elleza.screens.base.BaseRxPresenter

class InsuranceContactPresenter : BaseRxPresenter<IInsuranceContactView>() {
  init {
    App.appComponent.injectInsuranceContact(this)
  }

  lateinit var insuranceCompany: InsuranceCompany


  override fun initWithBundle(arguments: Bundle) {
     // !! throws if the arguments lack a parcelable under companyKey.
     insuranceCompany = arguments.getParcelable<InsuranceCompany>(companyKey)!!
  }

  override fun onSave(state: Bundle?) {
    super.onSave(state)
    // Saved under the same key that initWithBundle reads.
    state?.putParcelable(companyKey, insuranceCompany)
  }

  override fun onTakeView(view: IInsuranceContactView) {
    super.onTakeView(view)

    // Runs on every attach, so a recreated view is filled again.
    view.showCompany(insuranceCompany)
  }

  companion object {
    val TAG = InsuranceContactPresenter::class.java.name
    val companyKey = "company"


  }
}
