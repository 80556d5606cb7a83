/*
 * Contract for a tabbed profile screen, letting its presenter switch content, show rating and
 * badge data, report errors and run the EULA flow.
 */
package cz.elleza.screens.profile

import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

interface IProfileView : IBaseView, IProgressView {
    fun showProfile()
    fun showBadges()
    fun showRating(rating: Int)
    fun showBadge(badge: String)
    fun selectTab(tabPosition: Int)
    fun showEditScreen()
    fun showEula(eulaLink: String)
    fun showProfileError()
    fun showEulaConfirmation(eulaLink: String)
    fun hideEula()
}
