/*
 * Presenter for the force-update screen: every update-button click from the view triggers
 * closeApp.
 */
package cz.elleza.screens.forceupdate

import cz.elleza.screens.base.BaseRxPresenter
import io.reactivex.Observable

class ForceUpdatePresenter : BaseRxPresenter<IForceUpdateView>() {

	override fun onTakeView(view: IForceUpdateView) {
		super.onTakeView(view)

		view.updateClicks()
			.compose(bindToView())
			.subscribe {
				view.closeApp()
			}
	}
}
