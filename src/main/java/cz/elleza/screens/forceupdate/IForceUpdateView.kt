/*
 * Contract between the force-update presenter and its fragment.
 */
package cz.elleza.screens.forceupdate

import cz.elleza.screens.base.IBaseView
import io.reactivex.Observable
import kotlin.Unit

interface IForceUpdateView : IBaseView {

	fun updateClicks(): Observable<Unit>

	fun closeApp()
}
