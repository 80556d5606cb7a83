/*
 * Shows an email error on the second view, using text the presenter looks up by the error
 * message's code; a null message throws.
 */
package cz.elleza.screens.registration

import cz.elleza.model.api.errorresponse.RegEmailError

internal class RegistrationEmailPresenterSendRequestClosure3x2(private val presenter: RegistrationEmailPresenter, private val error: RegEmailError)
    : (IRegistrationEmailView, IRegistrationEmailView) -> Unit {
    override fun invoke(view1: IRegistrationEmailView, view2: IRegistrationEmailView) {
        view2.showEmailError(presenter.getErrorText(error.message!!.code))
    }

}
