/*
 * Declares the login screen contract: the view offers email, password and login-button input as
 * observables, and accepts calls to show errors and dialogs and to navigate, along with the base
 * and progress view abilities.
 */
package cz.elleza.screens.login

import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

import io.reactivex.Observable

import kotlin.Unit

interface ILoginView : IBaseView, IProgressView {

    fun getLoginClicks() : Observable<Unit>

    fun setEmailError(err : String?)

    fun getEmailChanges() : Observable<String>

    fun setPasswordError(err : String?)

    fun getPasswordChanges() : Observable<String>

    fun clearErrors()

    fun openProfile()

    fun showLoginError(errorMessage: String?)

    fun showGenericInfo()

    fun showForgotPasswordDialog()

    fun openRegistration()
}
