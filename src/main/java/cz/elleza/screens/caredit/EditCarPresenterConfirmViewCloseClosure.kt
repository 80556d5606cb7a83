/*
 * Closes the screen on the second of the two views passed in.
 */
package cz.elleza.screens.caredit

internal object EditCarPresenterConfirmViewCloseClosure : (IEditCarView, IEditCarView) -> Unit {
    override fun invoke(onViewReady: IEditCarView, it: IEditCarView) {
        it.closeScreen()
    }
}
