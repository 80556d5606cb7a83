/*
 * Shows fuel types in a list picker with no search and no subtitle. Items are keyed by CarFuel id,
 * labelled by their fuel text, and supplied by FuelsPresenter.
 */
package cz.elleza.screens.techdetail

import cz.elleza.R
import cz.elleza.model.entity.CarFuel
import cz.elleza.views.listpick.ListPickAdapter
import cz.elleza.views.listpick.ListPickDefaultAdapter
import cz.elleza.views.listpick.ListPickFragment
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(FuelsPresenter::class)
class FuelsFragment : ListPickFragment<FuelsPresenter, CarFuel>(CarFuel::id) {

    override fun getTitle(): String =
        getString(R.string.fuel_title)

    override val subtitle: String = ""

    override val isSearchEnabled: Boolean = false

    /**
     * The fragment must be attached here, since context!! throws otherwise.
     */
    override fun createAdapter(): ListPickAdapter<CarFuel> = ListPickDefaultAdapter(context!!, CarFuel::fuel)

}
