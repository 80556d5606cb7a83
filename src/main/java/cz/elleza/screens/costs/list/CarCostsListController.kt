/*
 * Turns the current costs, translations and loading flag into Epoxy models: one CarCostModel per
 * cost, followed by a progress row while loading.
 */
package cz.elleza.screens.costs.list

import com.airbnb.epoxy.AutoModel
import com.airbnb.epoxy.EpoxyController
import cz.elleza.model.entity.CarCost
import cz.elleza.utils.modelBuildingProperty
import cz.elleza.views.epoxy.ProgressModel

class CarCostsListController(private val onCostClick: (CarCost) -> Unit) : EpoxyController() {

    var costs: List<CarCost> by modelBuildingProperty(this, emptyList())
    var translations: CarCostsListPresenter.CostTypesTranslations
            by modelBuildingProperty(this,
            CarCostsListPresenter.CostTypesTranslations(emptyList(), emptyList()))
    var loading: Boolean by modelBuildingProperty(this, false)

    override fun buildModels() {
        costs.forEach { cost ->
            val model = CarCostModel_()
            // The cost id is the Epoxy model id used to match rows between builds.
            model.id(cost.id)
            model.cost(cost)
            // Finds the translated name whose id equals the cost's type or category; with no
            // match, null is passed.
            model.setCostTypeTranslation(translations.types.find { it.id == cost.type }?.name)
            model.setCostTypeCategoryTranslation(translations.categories.find {
                it.id == cost.costCategory
            }?.name)
            model.setClickListener(onCostClick)
            add(model)
        }
        // Added last, so the spinner sits below the loaded costs.
        progress.addIf(loading, this)
    }

    @AutoModel
    lateinit var progress: ProgressModel
}
