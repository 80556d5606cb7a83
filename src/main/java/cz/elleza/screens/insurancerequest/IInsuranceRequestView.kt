/*
 * View contract for the insurance request screen, adding three dialog triggers to the base and
 * progress views.
 */
package cz.elleza.screens.insurancerequest

import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

interface IInsuranceRequestView : IBaseView, IProgressView {
    fun showCarDialog()
    fun showConfirmDialog()
    fun showRequestInfoDialog()
}
