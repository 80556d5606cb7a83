/*
 * Contract the presenter uses to update this screen: history items, car details, valuations, an
 * integer input dialog and a tacho reset.
 */
package cz.elleza.screens.tachoupdate

import cz.elleza.model.entity.CarHistoryItem
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

interface ITachoUpdateView : IBaseView, IProgressView {
    fun showHistory(items: List<CarHistoryItem>, preventAutoscroll: Boolean)
    fun showCarModel(carModel: CarViewModel)
    /**
     * error defaults to null, so callers may leave it out.
     */
    fun displayNumberFieldDialog(requestCode: Int, title: Int, value: Int, error: String? = null)
    fun setValuations(valuations: Int?)
    fun resetTacho()
}
