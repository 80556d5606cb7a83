/*
 * A two-view callback that calls showBadges on the first view and leaves the second unused.
 */
package cz.elleza.screens.profile

internal object ProfilePresenterLogoutClosure : (IProfileView, IProfileView) -> Unit {
    override fun invoke(sourceView: IProfileView, target: IProfileView) {
        sourceView.showBadges()
    }
}
