/*
 * A two-view callback that calls showProgress on the first view and ignores the second.
 */
package cz.elleza.screens.profile

internal object ProfilePresenterInitWithBundleClosure2x1 : (IProfileView, IProfileView) -> Unit {
    override fun invoke(sourceView: IProfileView, targetView: IProfileView) {
        sourceView.showProgress()
    }
}
