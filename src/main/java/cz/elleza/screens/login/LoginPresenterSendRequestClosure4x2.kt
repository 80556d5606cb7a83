/*
 * Function object bound to a LoginPresenter that shows the login email error on its second
 * ILoginView argument, ignoring the first, with the text read through the presenter's ctx.
 */
package cz.elleza.screens.login

import cz.elleza.R

class LoginPresenterSendRequestClosure4x2(private val presenter: LoginPresenter) : (ILoginView, ILoginView) -> Unit {
    private fun LoginPresenter.showLoginError(t: ILoginView, it: ILoginView) {
        it.setEmailError(ctx.getString(R.string.login_email_error))
    }

    override fun invoke(t: ILoginView, it: ILoginView) {
        presenter.showLoginError(t, it)
    }
}
