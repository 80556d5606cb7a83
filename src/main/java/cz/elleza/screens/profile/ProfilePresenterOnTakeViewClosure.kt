/*
 * A zero-argument callback that calls hideEula on the view captured at construction.
 */
package cz.elleza.screens.profile

internal class ProfilePresenterOnTakeViewClosure(private val view: IProfileView) : () -> Unit {
    override fun invoke() {
        view.hideEula()
    }
}
