package cz.elleza.screens.costs.list

import com.airbnb.epoxy.AutoModel
import com.airbnb.epoxy.EpoxyController
import cz.elleza.model.entity.CarCost
import cz.elleza.utils.modelBuildingProperty
import cz.elleza.views.epoxy.ProgressModel

class CarCostsListController(private val onCostClick: (CarCost) -> Unit) : EpoxyController() {

    var costs: List<CarCost> by modelBuildingProperty(emptyList())
    var translations: CarCostsListPresenter.CostTypesTranslations
            by modelBuildingProperty(
            CarCostsListPresenter.CostTypesTranslations(emptyList(), emptyList()))
    var loading: Boolean by modelBuildingProperty(false)

    override fun buildModels() {
        costs.forEach { cost ->
            val model = CarCostModel_()
            model.id(cost.id)
            model.cost(cost)
            model.typeLabel(translations.types.find { it.id == cost.type }?.name)
            model.categoryLabel(translations.categories.find {
                it.id == cost.costCategory
            }?.name)
            model.onCostClick(onCostClick)
            add(model)
        }
        progress.addIf(loading, this)
    }

    @AutoModel
    lateinit var progress: ProgressModel
}
