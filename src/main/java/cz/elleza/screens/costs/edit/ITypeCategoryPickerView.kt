/*
 * Screen side of choosing a cost type or category, which shows the values and hands back the
 * chosen one.
 */
package cz.elleza.screens.costs.edit

import cz.elleza.model.entity.CostType
import cz.elleza.model.entity.CostTypeCategory
import cz.elleza.screens.base.IBaseView

interface ITypeCategoryPickerView: IBaseView {
    fun setValues(values: List<ValueWithId>, isType: Boolean)

    fun returnType(type: CostType, hasCategories: Boolean)
    fun returnCategory(category: CostTypeCategory)
}
