/*
 * Hides the progress indicator on the second of the two views passed in.
 */
package cz.elleza.screens.registration

internal object RegistrationEmailPresenterSendRequestClosure3x1 : (IRegistrationEmailView, IRegistrationEmailView) -> Unit {
    override fun invoke(v1: IRegistrationEmailView, v2: IRegistrationEmailView) {
        v2.hideProgress()
    }
}
