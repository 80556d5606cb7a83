/*
 * Screen for picking a car manufacturer, backed by ManufacturerPresenter, which returns the chosen
 * manufacturer's id as its result.
 */
package cz.elleza.screens.caredit

import cz.elleza.R
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.views.listpick.ListPickAdapter
import cz.elleza.views.listpick.ListPickDefaultAdapter
import cz.elleza.views.listpick.ListPickFragment
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(ManufacturerPresenter::class)
class ManufacturerFragment : ListPickFragment<ManufacturerPresenter, CarManufacturer>(
    resultProperty = CarManufacturer::id
) {

    override val searchHint get() = getString(R.string.fragment_search_manufacturer)

    /**
     * Each row shows the carManufacturer text with carManufacturerIcon, and context!! throws if
     * the fragment is not attached when this runs.
     */
    override fun createAdapter(): ListPickAdapter<CarManufacturer> {
        return ListPickDefaultAdapter(
            context!!, CarManufacturer::carManufacturer, CarManufacturer::carManufacturerIcon
        )
    }

    override fun getTitle() = getString(R.string.fragment_title_vehicle_manufacturer)
}
