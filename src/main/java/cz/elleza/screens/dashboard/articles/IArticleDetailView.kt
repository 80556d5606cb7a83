/*
 * ArticleDetailPresenter drives these: show the post, show a new rating, share a link.
 */
package cz.elleza.screens.dashboard.articles

import cz.elleza.model.entity.DashboardData
import cz.elleza.screens.base.IBaseView

interface IArticleDetailView : IBaseView {

    fun setRating(rating: Float?)

    fun showDashboardItem(item: DashboardData, userData: String)

    fun shareLink(link: String)
}
