/*
 * Navigation and email actions the Other screen's presenter triggers on its view.
 */
package cz.elleza.screens.other

import cz.elleza.screens.base.IBaseView

interface IOtherView : IBaseView {

    fun openGuides()
    fun sendFeedbackEmail()
    fun openAlertSettings()
    fun openProfile()
    fun sendUserIdEmail(userId: Int?)
    fun openTips()
}
