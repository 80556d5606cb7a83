/*
 * Contract between the phone edit screen and its presenter: the view streams both text inputs and
 * confirm clicks, and the presenter drives it back with errors, the entity to show and the
 * registration hand-off.
 */
package cz.elleza.screens.profileedit.phoneEdit

import android.os.Bundle
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView
import io.reactivex.Observable

interface IPhoneEditView : IBaseView, IProgressView{

    fun observeNumberInput(): Observable<String>
    fun observeCodeInput(): Observable<String>
    fun confirmClicks(): Observable<Unit>
    fun showNumberError(err : String?)
    fun showCodeError(err: String?)
    fun clearErrors()
    fun sendBundleToRegistration(bundle : Bundle)
    fun proceedToRegistration()
    fun bindPhoneEntity(entity : RegPhoneEntity)

}
