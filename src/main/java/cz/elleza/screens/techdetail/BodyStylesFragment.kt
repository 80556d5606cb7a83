/*
 * Shows car body styles in a list picker with no search and no subtitle. Items are keyed by
 * CarBodyStyle id, labelled by their carBodyStyle text, and supplied by BodyStylesPresenter.
 */
package cz.elleza.screens.techdetail

import cz.elleza.R
import cz.elleza.model.entity.CarBodyStyle
import cz.elleza.views.listpick.ListPickAdapter
import cz.elleza.views.listpick.ListPickDefaultAdapter
import cz.elleza.views.listpick.ListPickFragment
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(BodyStylesPresenter::class)
class BodyStylesFragment : ListPickFragment<BodyStylesPresenter, CarBodyStyle>(CarBodyStyle::id) {

    override fun getTitle(): String =
        getString(R.string.body_style_title)

    override val subtitle: String = ""

    override val isSearchEnabled: Boolean = false

    /**
     * context!! throws if the fragment is not attached when the adapter is created.
     */
    override fun createAdapter(): ListPickAdapter<CarBodyStyle> = ListPickDefaultAdapter(context!!, CarBodyStyle::carBodyStyle)

}
