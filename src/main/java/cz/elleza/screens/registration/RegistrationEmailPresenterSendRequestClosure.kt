/*
 * Shows the progress indicator on the second of the two views and ignores the first.
 */
package cz.elleza.screens.registration

internal object RegistrationEmailPresenterSendRequestClosure : (IRegistrationEmailView, IRegistrationEmailView) -> Unit {
    override fun invoke(p1: IRegistrationEmailView, po2: IRegistrationEmailView) {
        po2.showProgress()
    }

}
