/*
 * View contract for the cost detail screen: render a combined detail and open the editor.
 */
package cz.elleza.screens.costs.detail

import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

interface ICarCostsDetailView : IBaseView, IProgressView {
    fun showCostDetail(model: CostDetail)
    fun openEditor(costId: Int)
}
