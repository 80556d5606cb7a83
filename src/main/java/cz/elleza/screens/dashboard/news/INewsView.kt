/*
 * Callbacks a presenter uses to toggle refresh and loading indicators and to hand over dashboard
 * items.
 */
package cz.elleza.screens.dashboard.news

import cz.elleza.model.entity.DashboardItem
import cz.elleza.screens.base.IBaseView

interface INewsView : IBaseView {
    fun showRefreshing(show: Boolean)
    fun showLoading(show: Boolean)
    fun showDashboardItems(items: List<DashboardItem>)
}
