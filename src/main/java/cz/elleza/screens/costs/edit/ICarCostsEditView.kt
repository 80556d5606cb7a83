/*
 * Declares the calls made on the cost edit screen: closing with a result, opening pickers,
 * swapping the shown CarCostScreen, and showing saved, loading, error and empty-files states.
 * Progress calls such as hideProgress come from the inherited views.
 */
package cz.elleza.screens.costs.edit

import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView
import cz.elleza.screens.costs.CostsScreenResult
import java.util.Date

interface ICarCostsEditView: IBaseView, IProgressView {

    fun closeWithResult(result: CostsScreenResult?)

    fun showDatePicker(requestCode: Int, currentValue: Date?)
    fun showTypePicker()
    fun showCarPicker()

    fun showIntegerPicker(requestCode: Int, currentValue: Int?)
    fun showFloatPicker(requestCode: Int, currentValue: Float?)
    fun showStringPicker(requestCode: Int, currentValue: String?, error: Int?)

    fun showCostScreen(costsScreen: CarCostScreen)

    fun showCostSaved()
    fun showCarCostError()
    fun showCarCostLoading()
    fun showCostFilesEmpty()
    fun showTypeSelected(typeId: String)
    fun showFilePicker()

    fun showCostSaveError()
}
