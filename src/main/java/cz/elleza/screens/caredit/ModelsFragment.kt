/*
 * Shows car models as a pickable list driven by ModelsPresenter. Items are keyed by their id and
 * labelled by their carModel text, and the screen has its own title and empty-list strings.
 */
package cz.elleza.screens.caredit

import cz.elleza.R
import cz.elleza.model.entity.CarModel
import cz.elleza.views.listpick.ListPickAdapter
import cz.elleza.views.listpick.ListPickDefaultAdapter
import cz.elleza.views.listpick.ListPickFragment
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(ModelsPresenter::class)
class ModelsFragment : ListPickFragment<ModelsPresenter, CarModel>(CarModel::id) {
    override val emptyText: String
        get() = getString(R.string.no_car_models_found)
    override fun getTitle(): String =
        getString(R.string.select_model)

    override fun createAdapter(): ListPickAdapter<CarModel> {
        // context!! throws if the fragment is not attached.
        return ListPickDefaultAdapter(context!!, CarModel::carModel)
    }
}
