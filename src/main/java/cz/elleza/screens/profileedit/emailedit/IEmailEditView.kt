/*
 * Contract that EmailEditPresenter drives: typed-email and confirm-click streams in; entity
 * display, validation errors and the registration hand-off out.
 */
package cz.elleza.screens.profileedit.emailedit

import android.os.Bundle

import cz.elleza.screens.base.IBaseView

import io.reactivex.Observable

interface IEmailEditView: IBaseView {
    fun emailChanges(): Observable<String>
    fun confirmClicks(): Observable<Unit>

    fun openRegistration(bundle: Bundle)

    fun showEntity(entity: EditEmailEntity)

    fun showError(err: String?)
    fun clearError()
}
