/*
 * Contract for the new home-service form: it fills the fields from an entity, shows or clears
 * field errors, and exposes text edits and confirm clicks as Observables.
 */
package cz.elleza.screens.homeservice

import cz.elleza.model.entity.HomeServiceApiEntity
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView
import io.reactivex.Observable

interface INewHomeServiceView : IBaseView, IProgressView {
    fun fillForm(entity: HomeServiceApiEntity)

    fun showNameError(error: String?)

    fun showEmailError(error: String?)

    fun clearErrors()

    fun confirmClicks(): Observable<Unit>

    fun showConfirmDialog()

    fun showMessage()

    fun nameChanges(): Observable<String>

    fun emailChanges(): Observable<String>

    fun phoneChanges(): Observable<String>

    fun addressChanges(): Observable<String>
}
