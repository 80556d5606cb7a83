/*
 * Contract for a view that shows tip points data, with base and progress behaviour.
 */
package cz.elleza.screens.tips.guides

import cz.elleza.model.entity.TipPoints
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

interface IPointsView : IBaseView, IProgressView {
    fun showPoints(points: TipPoints)
}
