/*
 * Declares what the email-code step's view offers: form filling with a flow mode, code errors,
 * progress, and Rx streams of code text, resend and next clicks.
 */
package cz.elleza.screens.registration

import android.os.Bundle
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView
import io.reactivex.Observable

interface IRegistrationEmailView : IBaseView, IProgressView {

    fun fillForm(entity: RegEmailEntity, flowMode: Int)

    fun forwardState(bundle: Bundle)

    fun requestNextStep()

    fun showEmailError(err: String?)

    fun observeEmail(): Observable<String>

    fun observeSubmitClicks(): Observable<Unit>

    fun showEmailInfo()

    fun observeNextClicks(): Observable<Unit>

    fun clearEmailError()
}
