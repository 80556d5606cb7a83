/*
 * Base dashboard view contract that adds save-error and loading calls to the base and progress
 * views.
 */
package cz.elleza.screens.dashboard

import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

interface IBaseDashboardView : IBaseView, IProgressView {

    /**
     * The message may be omitted, in which case null is passed.
     */
    fun showSaveError(message: String? = null)

    fun showLoading(show: Boolean)
}
