/*
 * An error callback that always selects tab 1 on the view, whatever the throwable.
 */
package cz.elleza.screens.profile

internal object ProfilePresenterShowDefaultScreenClosure2 : (IProfileView, Throwable) -> Unit {
    override fun invoke(sourceView: IProfileView, it: Throwable) {
        sourceView.selectTab(1)
    }
}
