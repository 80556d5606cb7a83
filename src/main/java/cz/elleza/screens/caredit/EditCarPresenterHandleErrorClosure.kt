/*
 * Hides the progress indicator on the second of the two views passed in.
 */
package cz.elleza.screens.caredit

internal object EditCarPresenterHandleErrorClosure : (IEditCarView, IEditCarView) -> Unit {
    override fun invoke(onViewReady: IEditCarView, it: IEditCarView) {
        it.hideProgress()
    }
}
