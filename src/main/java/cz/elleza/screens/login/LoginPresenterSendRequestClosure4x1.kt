/*
 * Function object that hides progress on the second of its two ILoginView arguments and ignores
 * the first; one shared instance is kept in the companion.
 */
package cz.elleza.screens.login

class LoginPresenterSendRequestClosure4x1 : (ILoginView, ILoginView) -> Unit {
    private fun hideProgressOnView(t: ILoginView, it: ILoginView) {
        it.hideProgress()
    }

    override fun invoke(t: ILoginView, it: ILoginView) {
        hideProgressOnView(t, it)
    }

    companion object {
        val instance = LoginPresenterSendRequestClosure4x1()
    }
}
