/*
 * Hides the progress indicator on the second view and leaves the first view alone.
 */
package cz.elleza.screens.caredit

internal object EditCarPresenterInitEnumsClosure3x1 : (IEditCarView, IEditCarView) -> Unit {

    override operator fun invoke(view: IEditCarView, carView: IEditCarView) {
        carView.hideProgress()
    }

}
