/*
 * Contract for a view that emits VIN text changes and confirm clicks as streams and accepts
 * commands for submit state, errors, car display and closing.
 */
package cz.elleza.screens.newcar

import cz.elleza.model.entity.CarApiEntity
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

import io.reactivex.Observable

import kotlin.Unit

interface INewCarVinView : IBaseView, IProgressView {

    fun vinChanges(): Observable<String>
    fun showError(error: String)
    fun confirmClicks(): Observable<Unit>
    fun setSubmitActive(active: Boolean)
    fun finish()
    /**
     * The car parameter is nullable, so implementations must handle null.
     */
    fun showCar(loadedEntity: CarApiEntity?)
}
