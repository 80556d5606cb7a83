/*
 * Declares what the car-editor presenter asks of its screen and what the screen reports back. The
 * show and display calls push the edited entity, picker results, value dialogs, the loading state
 * and per-row error texts into the view. Each get…Clicks and getVinChanges stream emits Unit once
 * per user action, for the presenter to subscribe to. The dialog calls carry a request id and a
 * title resource, so one dialog method serves several fields.
 */
package cz.elleza.screens.caredit

import cz.elleza.model.api.errorresponse.EditCarError
import cz.elleza.model.entity.CarEquipment
import cz.elleza.model.entity.CarTechDetails
import cz.elleza.model.entity.EditCarEntity
import cz.elleza.model.entity.VinAttributes
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IChoosePhotoView
import cz.elleza.screens.base.IProgressView
import io.reactivex.Observable
import java.util.Date

/**
 * The car editor. Each click stream is bound to one row of the editor layout; the field errors
 * mark the rows the server's EditCarError names.
 */
interface IEditCarView : IBaseView, IProgressView, IChoosePhotoView {

    /**
     * Fills the whole form at once from the entity, together with the edit-mode flag and the VIN
     * attributes.
     */
    fun showEditCar(entity: EditCarEntity, isEditMode: Boolean, vinAttrs: VinAttributes)

    // pickers and detail screens
    fun showSelectedKind(selectedKind: String)
    fun showSelectedManufacturer(selectedManufacturer: String)
    fun showEquipments(equipments: List<CarEquipment>)
    /**
     * The error is nullable, so the detail screen can open without any server error to show.
     */
    fun showTechDetails(carDetails: CarTechDetails, vinAttributes: VinAttributes, editCarError: EditCarError?)
    fun hideKeyboard()

    // value dialogs
    fun displayDateDialog(requestId: Int, titleResId: Int, actualValue: Date?)
    /**
     * Error and max length default to null, so most callers pass only the request id, the title
     * and the current value.
     */
    fun displayNumberfieldDialog(requestId: Int, titleResId: Int, actualValue: Int?, error: String? = null, maxLength: Int? = null)
    /**
     * Upper case is off and the length is unlimited unless the caller asks otherwise.
     */
    fun displayTextfieldDialog(requestId: Int, titleResId: Int, actualValue: String?, allCaps: Boolean = false, maxLength: Int? = null)

    // image selection mode and the image strip
    fun showLoading()
    fun hideLoading()
    fun scrollToImage(position: Int?)

    // results
    fun showPhotoPicker()
    fun showSaveSuccess()
    fun closeScreen()
    fun showCodeError(msg: String)

    // field errors
    fun showVinError(msg: String?)
    fun showYearError(msg: String?)
    fun showPriceError(msg: String?)
    fun showMileageError(msg: String?)
    fun showNameError(msg: String?)
    fun showColorError(msg: String?)
    fun showEngineError(msg: String?)
    fun showBodyError(msg: String?)
    fun showModelError(msg: String?)
    fun showTrimError(msg: String?)
    fun showPowerError(msg: String?)
    fun showGeneralError(msg: String?)

    // clicks
    fun getVinChanges(): Observable<Unit>
    /**
     * These streams carry no payload, so the presenter must read any value it needs, such as the
     * new VIN, from its own state or from the view.
     */
    fun getDeletePhotoClicks(): Observable<Unit>
    fun getAddPhotoClicks(): Observable<Unit>
    fun getSaveClicks(): Observable<Unit>
    fun getPrimaryPhotoClicks(): Observable<Unit>
    fun getCarKindClicks(): Observable<Unit>
    fun getTechDetailsClicks(): Observable<Unit>
    fun getManufacturerClicks(): Observable<Unit>
    fun getEquipmentClicks(): Observable<Unit>
    fun getDateClicks(): Observable<Unit>
    fun getBackClicks(): Observable<Unit>
    fun getImageDeleteClicks(): Observable<Unit>
    fun getKindClicks(): Observable<Unit>
    fun getCopyPhotoClicks(): Observable<Unit>
}
