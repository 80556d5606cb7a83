/*
 * Declares the one call through which the presenter shows a country's details.
 */
package cz.elleza.screens.tips.travelinfo

import cz.elleza.model.entity.CountryInfo
import cz.elleza.screens.base.IBaseView

interface ICountryDetailView : IBaseView {

    fun showCountryDetail(countryInfo: CountryInfo, description: String, moreInfoUrl: String)

}
