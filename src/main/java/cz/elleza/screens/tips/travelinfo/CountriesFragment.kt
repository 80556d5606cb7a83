/*
 * Shows a searchable country list in which each entry is labelled by name, with an icon read from
 * app assets by its imgUrl. Picking a country opens the detail screen in BaseFragmentActivity and
 * passes only the country name, under CountryDetailPresenter's key.
 */
package cz.elleza.screens.tips.travelinfo

import cz.elleza.R
import cz.elleza.model.entity.CountryInfo
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.views.listpick.ListPickAdapter
import cz.elleza.views.listpick.ListPickDefaultAdapter
import cz.elleza.views.listpick.ListPickFragment
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.bundleOf

@RequiresPresenter(CountriesPresenter::class)
class CountriesFragment : ListPickFragment<CountriesPresenter, CountryInfo>(CountryInfo::name) {
	override val isSearchEnabled = true
	override fun createAdapter(): ListPickAdapter<CountryInfo> {
		return ListPickDefaultAdapter(context!!, CountryInfo::name, CountryInfo::imgUrl, ListPickDefaultAdapter.IconSourceType.ASSETS)
	}

	override fun getTitle(): String =
		getString(R.string.travel_guide)

	override fun onItemSelected(selectedItem: CountryInfo) {
		val args = bundleOf(CountryDetailPresenter.countryNameKey to selectedItem.name)
		BaseFragmentActivity.startWithArgs(context!!, CountryDetailFragment::class.java.name, args)
	}
}
