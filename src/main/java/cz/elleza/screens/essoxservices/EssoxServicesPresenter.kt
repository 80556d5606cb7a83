/*
 * Presenter for a services screen. It reads a back-arrow flag from the arguments, and once a view
 * is attached it maps navigation clicks to closeScreen and retry clicks to openServices, each
 * through bindToView.
 */
package cz.elleza.screens.essoxservices

import android.os.Bundle
import androidx.core.os.bundleOf
import cz.elleza.screens.base.BaseRxPresenter

class EssoxServicesPresenter : BaseRxPresenter<IEssoxServicesView>() {

    var showBackArrow: Boolean = false

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        // getBoolean yields false when the key is absent, so a bundle not built by createArguments
        // leaves the flag off.
        showBackArrow = arguments.getBoolean(SHOW_BACK_ARROW_KEY)
    }

    override fun onTakeView(view: IEssoxServicesView) {
        super.onTakeView(view)

        view.navigationClicks()
                .compose(bindToView())
                .subscribe {
                    view.closeScreen()
                }

        view.retryClicks()
                .compose(bindToView())
                .subscribe {
                    view.openServices()
                }
    }

    companion object {

        fun createArguments(displayHomeAsUpIcon: Boolean): Bundle {
            return bundleOf(
                    SHOW_BACK_ARROW_KEY to displayHomeAsUpIcon
            )
        }

        private const val SHOW_BACK_ARROW_KEY = "show_back_arrow_key"
    }
}
