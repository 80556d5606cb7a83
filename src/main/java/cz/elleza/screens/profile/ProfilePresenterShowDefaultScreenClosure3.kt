/*
 * A two-view callback that selects the tab index given at construction on the first view and
 * ignores the second.
 */
package cz.elleza.screens.profile

internal class ProfilePresenterShowDefaultScreenClosure3(private val tab: Int) : (IProfileView, IProfileView) -> Unit {
    override fun invoke(sourceView: IProfileView, targetView: IProfileView) {
        sourceView.selectTab(tab)
    }
}
