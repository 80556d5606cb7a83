/*
 * A list-pick screen of insurance companies, bound to InsurancesPresenter, with the insurance
 * companies string as its title and search turned off. It gives the base class each company's name
 * as a label and fills the list through a default adapter that shows each company's name and logo.
 */
package cz.elleza.screens.insuranceedit

import cz.elleza.R
import cz.elleza.model.entity.InsuranceCompany
import cz.elleza.views.listpick.ListPickAdapter
import cz.elleza.views.listpick.ListPickDefaultAdapter
import cz.elleza.views.listpick.ListPickFragment
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(InsurancesPresenter::class)
class InsurancesFragment :
  ListPickFragment<InsurancesPresenter, InsuranceCompany>({ ic -> ic.name }) {

  // Left empty because search is disabled below.
  override val searchHint = ""

  override val isSearchEnabled = false

  override fun createAdapter(): ListPickAdapter<InsuranceCompany> {
    // context!! throws when the fragment has no context, so the adapter can only be created while
    // it is attached.
    return ListPickDefaultAdapter(
      context!!,
      { c -> c.name },
      { c -> c.logo }
    )
  }

  override fun getTitle() = getString(R.string.insurance_companies)
}
