/*
 * Edit-alert screen contract: click streams for save, repeat, car pick, delete, cancel, back and
 * done, plus methods that open pickers, editors and dialogs, show the alert or messages, and close
 * or finish the screen.
 */
package cz.elleza.screens.alerts

import cz.elleza.model.entity.Alert
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView
import io.reactivex.Observable
import java.util.Date

interface IEditAlertView : IBaseView, IProgressView {
    fun onSaveClicks(): Observable<Unit>

    fun onRepeatClicks(): Observable<Unit>
    fun onCarPickClicks(): Observable<Unit>
    fun onDeleteClicks(): Observable<Unit>
    fun onCancelClicks(): Observable<Unit>
    fun onBackClicks(): Observable<Unit>
    fun onDoneClicks(): Observable<Unit>
    fun showAlertNameDialog()
    fun showDatePicker()
    /**
     * The presenter's closures pass request id 13 here and 14 to showDateEditor.
     */
    fun showNameEditor(requestId: Int, titleResId: Int, actualValue: String?)
    fun showDateEditor(requestId: Int, titleResId: Int, actualValue: Date?)
    /**
     * Items are string resource ids, such as frequency titles.
     */
    fun showFrequencyList(frequencies: List<Int>)
    fun showDeleteConfirmation()

    fun showAlert(alert: Alert, currentMode: Int, showCarPicker: Boolean)
    fun showEmptyState()
    fun showNetworkError(msg: String)
    fun showValidationError(msg: String)
    fun showWarning(msg: String)
    fun showSuccessMessage(msg: String)
    fun showInfoMessage(msg: String)
    fun closeView()
    fun finishScreen()
}
