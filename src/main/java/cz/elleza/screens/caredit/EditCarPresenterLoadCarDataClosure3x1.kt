/*
 * Ignores the first view and tells the second view to hide its progress.
 */
package cz.elleza.screens.caredit

internal object EditCarPresenterLoadCarDataClosure3x1 : (IEditCarView, IEditCarView) -> Unit {

    override operator fun invoke(view: IEditCarView, carView: IEditCarView) {
        carView.hideProgress()
    }

}
