/*
 * Declares what the tech-detail screen's presenter can tell the screen to do and which user events
 * the screen reports back. Commands show messages of several kinds, car and technical details,
 * loading, content and empty states, and open or close pickers. Each Observable<Unit> method
 * stands for one button or control, and the presenter subscribes to it to react to clicks.
 */
package cz.elleza.screens.techdetail

import cz.elleza.model.entity.CarTechDetails
import cz.elleza.model.entity.VinAttributes
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView
import io.reactivex.Observable

interface ITechDetailView : IBaseView, IProgressView {
    fun showToast(msg: String)
    fun showSnackbar(msg: String?)
    fun showWarning(msg: String?)
    fun showInfoMessage(msg: String?)
    fun onFavoriteClicks(): Observable<Unit>
    fun showValidationError(msg: String?)
    fun showSuccessMessage(msg: String?)
    fun showErrorMessage(msg: String?)
    fun showDialogMessage(msg: String?)
    fun onEditClicks(): Observable<Unit>
    fun onSearchClicks(): Observable<Unit>
    fun onVinClicks(): Observable<Unit>
    fun onShareClicks(): Observable<Unit>
    fun onRefreshClicks(): Observable<Unit>
    fun onBodyStyleClicks(): Observable<Unit>
    fun onFuelClicks(): Observable<Unit>
    fun showNetworkError(msg: String?)
    fun showLongMessage(msg: String?)
    /**
     * The selected body style and fuel are nullable, so the details can be shown before either has
     * been picked.
     */
    fun showCarDetails(carEntity: CarTechDetails, vinAttributes: VinAttributes, selectedBodyStyle: String?, selectedFuel: String?)
    fun hideCarDetails()
    fun showTechDetails(carEntity: CarTechDetails)
    fun onBackClicks(): Observable<Unit>
    fun showEmptyState()
    fun showVin(vin: String)
    fun onSaveClicks(): Observable<Unit>
    fun onCloseClicks(): Observable<Unit>
    fun showContent()
    fun showLoading()
    fun resetForm()

    fun onRetryClicks(): Observable<Unit>
    /**
     * Each picker gets a requestId, a string resource id for its title and the current value to
     * start from, which is null when there is none.
     */
    fun openListPicker(requestId: Int, titleResId: Int, actualValue: String?)
    fun openTextPicker(requestId: Int, titleResId: Int, actualValue: String?)
    /**
     * Works like the other pickers, but the current value is an Int? instead of a String.
     */
    fun openNumberPicker(requestId: Int, titleResId: Int, actualValue: Int?)
    fun dismissPicker()
}
