package cz.elleza.screens.caredit

import cz.elleza.R
import cz.elleza.model.entity.CarKind
import cz.elleza.views.listpick.ListPickAdapter
import cz.elleza.views.listpick.ListPickDefaultAdapter
import cz.elleza.views.listpick.ListPickFragment
import nucleus5.factory.RequiresPresenter

/** Picks the car's kind; the kind's id is the result (request 14 of the car editor). */
@RequiresPresenter(KindsPresenter::class)
class KindsFragment : ListPickFragment<KindsPresenter, CarKind>(CarKind::id) {

    override fun getTitle(): String = getString(R.string.car_kind)

    override fun createAdapter(): ListPickAdapter<CarKind> = ListPickDefaultAdapter(context!!, CarKind::carKind)
}
