/*
 * Turns each menu click into one call on the view through onViewReady. The reject-agreement click
 * also passes along the stored user's id.
 */
package cz.elleza.screens.other

import cz.elleza.App
import cz.elleza.screens.base.BaseRxPresenter

class OtherPresenter : BaseRxPresenter<IOtherView>() {

    init {
        // Injection runs in init, so it finishes before any click method can be called.
        App.appComponent.injectOther(this)
    }

    fun profileClicked() {
        onViewReady { openProfile() }
    }

    fun alertsClicked() {
        onViewReady { openAlertSettings() }
    }

    fun tipsClicked() {
        onViewReady { openTips() }
    }

    fun aboutClicked() {
        onViewReady { openGuides() }
    }

    fun feedbackClicked() {
        onViewReady { sendFeedbackEmail() }
    }

    fun rejectAgreementClicked() {
        onViewReady { sendUserIdEmail(spInteractor.getUserEntity().id) }
    }

}
