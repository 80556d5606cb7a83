/*
 * Hides the second view's progress indicator and leaves the first view unused.
 */
package cz.elleza.screens.caredit

internal object EditCarPresenterLoadPreloadedDataClosure5 : (IEditCarView, IEditCarView) -> Unit {

    override operator fun invoke(view: IEditCarView, carView: IEditCarView) {
        carView.hideProgress()
    }

}
