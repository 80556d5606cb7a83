/*
 * Contract that the services presenter drives: two click streams in, two screen actions out.
 */
package cz.elleza.screens.essoxservices

import cz.elleza.screens.base.IBaseView
import io.reactivex.Observable
import kotlin.Unit

interface IEssoxServicesView : IBaseView {

    fun retryClicks(): Observable<Unit>

    fun navigationClicks(): Observable<Unit>

    fun closeScreen()

    fun openServices()
}
