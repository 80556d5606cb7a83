/*
 * Defines the view that CostsTypeFilterPresenter drives: it gets type and category lists with an
 * optional preselected filter, and applies a chosen one.
 */
package cz.elleza.screens.costs.filter

import cz.elleza.model.entity.CarCostsTypeFilter
import cz.elleza.model.entity.CostType
import cz.elleza.model.entity.CostTypeCategory
import cz.elleza.screens.base.IBaseView

interface ICostsTypeFilterView : IBaseView {

    fun setCostTypesCategories(types: List<CostType>, categories: List<CostTypeCategory>, selection: CarCostsTypeFilter?)

    fun selectFilter(filter: CarCostsTypeFilter?)
}
