/*
 * Callbacks that a tips screen implements: filling the tip list and opening the places, guides and
 * countries screens.
 */
package cz.elleza.screens.tips

import cz.elleza.screens.base.IBaseView

interface ITipsListView : IBaseView {

    fun showGasStations()

    fun showGuidesPicker()

    fun showGuidesDetail()

    fun showCategoriesPicker()

    fun showTips(tips: List<Tip>)

    fun showCarRepairPlaces()

    fun showCountries()
}
